/*
 * Robolectric tests that drive the main screen through its views, menu items, back presses, new
 * intents and configuration changes, on the activity and controller that AppTest provides. Results
 * are read from Robolectric shadows: started intents, the latest toast, the drawable resource a
 * background came from, and shared preferences. Delays in the app run on the main looper's virtual
 * clock, so the tests move time forward with idleFor and never really wait. Within each test the
 * steps build on one another, so their order matters.
 */
package com.talvenia.tubukids.tubukids;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Surface;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTest
{
    private DrawerLayout drawer() { return (DrawerLayout)activity.findViewById(R.id.drawer_layout); }

    /**
     * Compares backgrounds by the drawable resource id the shadow recorded when the drawable was
     * created, rather than by Drawable instance.
     */
    private int drawableId(View view) { return shadowOf(view.getBackground()).getCreatedFromResId(); }

    @Test
    public void startShowsSplashThenDrawerOnCategories()
    {
        assertTrue(activity.getApplicationContext() instanceof MyApplication);
        // Launching the main screen must queue a start of the splash; getNextStartedActivity takes
        // that intent off the shadow's queue.
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
        // Robolectric only records the start, so the splash is built by hand from the recorded
        // intent.
        Activity splashActivity = Robolectric.buildActivity(SplashScreenActivity.class, splash).setup().get();
        // Two seconds of virtual time must be enough for the splash to finish; if its delay grows
        // past that, this check fails.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splashActivity.isFinishing());

        // With no category picked yet, the drawer starts open on the category grid.
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));
        GridView grid = (GridView)activity.findViewById(R.id.side_list_dialog);
        // The grid must hold exactly 11 categories, so adding or removing one changes this number.
        assertEquals(11, grid.getAdapter().getCount());
        // getView with a null convertView inflates a new row, so the first title is read without
        // any layout pass.
        assertEquals("동요", ((TextView)grid.getAdapter().getView(0, null, grid).findViewById(R.id.sidebar_item_title)).getText());
        // 0 is only the read fallback, so this fails when ad_rate_1 was never written as well as
        // when it holds another value.
        assertEquals(100, activity.getSharedPreferences(MainActivity.SETTING_NAME, Context.MODE_PRIVATE).getInt("ad_rate_1", 0));
        assertEquals(View.GONE, activity.findViewById(R.id.miniview_switch_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.setting_text).getVisibility());
    }

    @Test
    public void closingDrawerBeforePickShowsMessageAndReopens()
    {
        // Closing the drawer before any pick must bring up the side_menu_null_error toast and
        // leave the drawer open again.
        drawer().closeDrawer(GravityCompat.START);
        slideDrawer();
        assertEquals(activity.getString(R.string.side_menu_null_error), ShadowToast.getTextOfLatestToast());
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void shuffleButtonTogglesSettingImageAndMessageAndIsRestored()
    {
        View button = activity.findViewById(R.id.shuffle_button);
        // Shuffle starts off, shown by the plain shuffle drawable.
        assertEquals(R.drawable.shuffle, drawableId(button));
        button.performClick();
        assertEquals(R.drawable.shuffle_press, drawableId(button));
        assertEquals(activity.getString(R.string.shuffle_button_text_1), ShadowToast.getTextOfLatestToast());

        // A new MainActivity built from scratch must show the pressed image, which proves the
        // shuffle choice is saved rather than kept only in the view.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.drawable.shuffle_press, drawableId(restarted.findViewById(R.id.shuffle_button)));
        // The first activity's button is clicked again to turn shuffle off.
        button.performClick();
        assertEquals(R.drawable.shuffle, drawableId(button));
        assertEquals(activity.getString(R.string.shuffle_button_text_2), ShadowToast.getTextOfLatestToast());
        // The fallback here is true, so the check passes only if false was written.
        assertFalse(activity.getSharedPreferences(MainActivity.SETTING_NAME, Context.MODE_PRIVATE).getBoolean("shuffle", true));
    }

    @Test
    public void sideMenuTopOpensStorePage()
    {
        // Tapping the top of the side menu must open the app's page in the store as an ACTION_VIEW
        // intent.
        activity.findViewById(R.id.linerlayout_sidebartop).performClick();
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.talvenia.tubukids.tubukids"), market.getData());
    }

    @Test
    public void optionsMenuOpensDrawerAndTurnsToLandscape()
    {
        // Picking the first category closes the drawer, which the settings menu item must then
        // reopen.
        pickCategory(0);
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        shadowOf(activity).clickMenuItem(R.id.menu_setting);
        slideDrawer();
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));

        // Full screen only requests sensor landscape, and Robolectric does not rotate by itself,
        // so the test switches the qualifiers and sends a configuration change to see the action
        // bar hide in landscape and come back in portrait.
        shadowOf(activity).clickMenuItem(R.id.full_screen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertFalse(activity.getSupportActionBar().isShowing());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void backClosesDrawerLeavesFullScreenTurnsToPortraitThenExitsOnSecondPress()
    {
        pickCategory(0);
        shadowOf(activity).clickMenuItem(R.id.menu_setting);
        slideDrawer();
        // The first back press only closes the open drawer.
        activity.onBackPressed();
        slideDrawer();
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));

        // Full screen is entered through the listener that the screen gave the player.
        player().fullscreenListener.onFullscreen(true);
        // Cleared first, so the null check below judges only this back press.
        ShadowToast.reset();
        activity.onBackPressed();
        assertNull(ShadowToast.getLatestToast());

        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        // With the display turned 90 degrees, back requests sensor portrait, and three seconds of
        // virtual time later the screen is free to follow the sensor again, with no exit toast
        // along the way.
        activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
        assertNull(ShadowToast.getLatestToast());

        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_0);
        // With the display upright, the first press only shows the finish toast, and the second
        // closes the activity.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.finish_button_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void intentWithVidLoadsThatVideoAfterOneSecond()
    {
        pickCategory(0);
        // vseconds is in seconds, so 30 must reach the player as 30000 milliseconds.
        controller.newIntent(new Intent().putExtra("vid", "v1a01").putExtra("vseconds", 30));
        // Nothing is loaded at 500 ms, but the load has run by 1100 ms, so the app's delay lies
        // between these two times; lastRequest may already hold an earlier request, hence the
        // startsWith check.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(player().lastRequest.startsWith("loadVideo"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("loadVideo v1a01 30000", player().lastRequest);
    }

    @Test
    public void loadedBannerTakesTheAdSlot()
    {
        // The slot shows the banner only after the AdView stub's posted onAdLoaded has run,
        // leaving exactly one child, the AdView.
        LinearLayout slot = (LinearLayout)activity.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals(1, slot.getChildCount());
        assertTrue(slot.getChildAt(0) instanceof AdView);
    }
}
