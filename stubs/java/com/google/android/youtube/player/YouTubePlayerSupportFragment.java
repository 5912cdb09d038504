// Stand-in for the YouTube Android Player API's support fragment: its view is a YouTubePlayerView,
// and initialize hands the listener a StandInPlayer.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider
{
    /** The player handed out by the last initialize. */
    public StandInPlayer player;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return new YouTubePlayerView(getActivity());
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener)
    {
        // Ignores the key and never calls onInitializationFailure, both of which the real fragment
        // does.
        player = StandInPlayer.initialize(this, listener);
    }
}
