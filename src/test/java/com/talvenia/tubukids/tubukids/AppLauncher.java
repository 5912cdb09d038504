/*
 * Robolectric test that finds the package's launcher activity through its launch intent, builds it
 * through the full lifecycle and advances the main looper by three seconds of virtual time. It
 * then walks the decor view, printing the text of every shown, non-empty TextView depth first, and
 * draws the decor view into an ARGB bitmap written out as a PNG. NATIVE graphics mode makes that
 * drawing produce real pixels.
 */
package com.talvenia.tubukids.tubukids;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The host's part of starting the app here (run.sh start): opens the launcher activity, lets its
 * looper run, prints the texts that the screen shows and writes a picture of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher
{
    @Test
    public void launch() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        // Throws a NullPointerException if the manifest declares no launcher activity, since there
        // is then no launch intent.
        String launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName();
        Activity activity = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class)).setup().get();
        // Virtual time, so the test doesn't wait in real time; three seconds is long enough for
        // the splash's 1.5 s delay and other posted work to run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));

        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Sized to the decor view as setup() laid it out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png"))
        {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Visits children in order, so the texts are printed in layout order, with a view's own text
     * before its children's.
     */
    private static void printTexts(View view)
    {
        if (view instanceof TextView && view.isShown() && ((TextView)view).getText().length() > 0)
            System.out.println(((TextView)view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
                printTexts(((ViewGroup)view).getChildAt(i));
    }
}
