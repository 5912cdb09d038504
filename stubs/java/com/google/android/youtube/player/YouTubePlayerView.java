// Stand-in for the YouTube Android Player API's player view: a plain black box where the video
// would show.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider
{
    public YouTubePlayerView(Context context)
    {
        // Accepts any context, while the real view needs a YouTubeBaseActivity.
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener)
    {
        StandInPlayer.initialize(this, listener);
    }
}
