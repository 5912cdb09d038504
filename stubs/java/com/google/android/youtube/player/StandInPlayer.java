// Stand-in for the YouTube Android Player API's player: it keeps the listeners it is given and
// what it was last asked to load or cue, and plays nothing.
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class StandInPlayer implements YouTubePlayer
{
    public PlaylistEventListener playlistEventListener;
    public OnFullscreenListener fullscreenListener;
    public PlayerStateChangeListener stateChangeListener;
    /** The last load or cue request, such as "loadPlaylist PL1 2 0". */
    public String lastRequest = "";

    /** Hands the listener a new player on the main thread, as the real API does once it is ready. */
    static StandInPlayer initialize(Provider provider, OnInitializedListener listener)
    {
        StandInPlayer player = new StandInPlayer();
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(provider, player, false));
        return player;
    }

    @Override public void setPlaylistEventListener(PlaylistEventListener listener) { playlistEventListener = listener; }
    @Override public void setOnFullscreenListener(OnFullscreenListener listener) { fullscreenListener = listener; }
    @Override public void setPlayerStateChangeListener(PlayerStateChangeListener listener) { stateChangeListener = listener; }
    @Override public void setShowFullscreenButton(boolean show) {}
    @Override public void setFullscreen(boolean fullscreen) { if (fullscreenListener != null) fullscreenListener.onFullscreen(fullscreen); }
    /**
     * Only records the request; the real player also reports onLoading and onLoaded to the state
     * listener.
     */
    @Override public void loadVideo(String videoId, int timeMillis) { lastRequest = "loadVideo " + videoId + " " + timeMillis; }
    @Override public void loadVideos(List<String> videoIds) { lastRequest = "loadVideos " + videoIds; }
    @Override public void loadPlaylist(String playlistId, int startIndex, int timeMillis) { lastRequest = "loadPlaylist " + playlistId + " " + startIndex + " " + timeMillis; }
    @Override public void cuePlaylist(String playlistId) { lastRequest = "cuePlaylist " + playlistId; }
    /**
     * Fixed values; the real player reports its playlist position, play state and time.
     */
    @Override public boolean hasNext() { return false; }
    @Override public boolean isPlaying() { return false; }
    @Override public int getCurrentTimeMillis() { return 0; }
}
