// Stand-in for Google Mobile Ads' interstitial: a blank ad that loads on the main thread and is
// closed as soon as it is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd
{
    private AdListener listener;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener adListener) { listener = adListener; }

    public void loadAd(AdRequest request)
    {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onAdLoaded(); });
    }

    public void show()
    {
        // Closes at once, inside show; the real ad closes only when the user dismisses it.
        if (listener != null) listener.onAdClosed();
    }
}
