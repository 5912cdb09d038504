/*
 * Shows the splash layout and finishes itself after a delay, revealing the activity underneath.
 */
package com.talvenia.tubukids.tubukids;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Shown over MainActivity at start, and closed after a short delay.
 */
public class SplashScreenActivity extends Activity
{
    /**
     * Milliseconds passed to postDelayed, so the splash closes 1.5 s after onCreate.
     */
    private static final int SPLASH_TIME = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // A Handler made here is bound to the main thread's looper, so finish runs on the main
        // thread.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                finish();
            }
        }, SPLASH_TIME);
    }
}
