/*
 * Creates a JavaScript-enabled WebView, adds it as a small non-focusable overlay window in the
 * bottom end corner of the screen, and gives MainActivity a PlaybackController for that WebView
 * when MainActivity.mContext holds one. A static flag marks the service as running from onCreate
 * to onDestroy, which lets checkServiceAndStart skip a second start. onDestroy removes the window
 * before destroying the WebView.
 */
package com.talvenia.tubukids.tubukids.youtubewebview;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.WebView;

import com.talvenia.tubukids.tubukids.MainActivity;

/**
 * The mini view: while it runs, a small window over other apps plays videos in a WebView. Its
 * PlaybackController is handed to the running MainActivity.
 */
public class YoutubePlayerService extends Service
{
    /**
     * Static so checkServiceAndStart can read it without an instance; it is set in onCreate and
     * cleared in onDestroy.
     */
    private static boolean m_bRunning = false;

    private WindowManager mWindowManager;
    private WebView mWebView;

    /** Starts the service unless it is already running. */
    public static void checkServiceAndStart(Activity activity)
    {
        if (m_bRunning == false)
            activity.startService(new Intent(activity, YoutubePlayerService.class));
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        m_bRunning = true;

        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Lets the embed URL's autoplay start without the user tapping the video first.
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        // From API 26, an app's overlay windows must use TYPE_APPLICATION_OVERLAY; older versions
        // use TYPE_PHONE.
        int nType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        float density = getResources().getDisplayMetrics().density;
        // A window of 240 by 135 dp, a 16:9 shape; at density 2 it is 480 by 270 px. Being not
        // focusable, it leaves key input to the window behind it.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams((int)(240 * density), (int)(135 * density), nType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        mWindowManager = (WindowManager)getSystemService(WINDOW_SERVICE);
        mWindowManager.addView(mWebView, params);

        // When mContext is null or not a MainActivity, no controller is handed out and the overlay
        // shows whatever it already has.
        if (MainActivity.mContext instanceof MainActivity)
            ((MainActivity)MainActivity.mContext).m_YoutubeWebViewController = new PlaybackController(mWebView);
    }

    @Override
    public void onDestroy()
    {
        mWindowManager.removeView(mWebView);
        mWebView.destroy();
        m_bRunning = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Returns null because the service is only started, never bound.
        return null;
    }
}
