/*
 * Banner ad listener that, once the ad has loaded, detaches the banner and the given web view from
 * their current parents and then shows the banner alone in the given layout.
 */
package com.talvenia.tubukids.tubukids;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class AdLoadedListener extends AdListener
{
    final MainActivity mainActivity;
    final AdView adView;
    final WebView webView;
    final LinearLayout layout;

    AdLoadedListener(MainActivity ma, LinearLayout l, AdView av, WebView wv)
    {
        mainActivity = ma;
        layout = l;
        adView = av;
        webView = wv;
    }

    @Override
    public void onAdLoaded()
    {
        if (layout != null)
        {
            // The banner is taken out of any earlier parent first so that addView below can
            // succeed. A view that still has a parent cannot be added again.
            ViewGroup adp = (ViewGroup)adView.getParent();
            if (adp != null)
                adp.removeView(adView);

            ViewGroup webp = (ViewGroup)webView.getParent();
            if (webp != null)
                webp.removeView(webView);

            layout.addView(adView);
            layout.setVisibility(View.VISIBLE);
        }
    }
}
