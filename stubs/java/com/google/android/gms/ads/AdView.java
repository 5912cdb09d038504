// Stand-in for Google Mobile Ads' banner view: it serves a blank, light grey ad of its size and
// reports it loaded on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout
{
    private AdListener listener;

    public AdView(Context context)
    {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(AdSize size)
    {
        setMinimumHeight((int)(size.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener adListener) { listener = adListener; }

    /**
     * Always reports loaded on a later main-loop turn; the real view fetches an ad and can fail.
     */
    public void loadAd(AdRequest request)
    {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onAdLoaded(); });
    }
}
