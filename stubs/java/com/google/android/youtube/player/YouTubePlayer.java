// Stand-in for the YouTube Android Player API (the on-device player is a renderer and a host app
// that can't run here): the members the app calls, and nothing plays.
package com.google.android.youtube.player;

import java.util.List;

public interface YouTubePlayer
{
    void setPlaylistEventListener(PlaylistEventListener listener);
    void setOnFullscreenListener(OnFullscreenListener listener);
    void setPlayerStateChangeListener(PlayerStateChangeListener listener);
    void setShowFullscreenButton(boolean show);
    void setFullscreen(boolean fullscreen);
    /**
     * The real interface also has playback controls such as play, pause and seekToMillis, which
     * are absent here.
     */
    void loadVideo(String videoId, int timeMillis);
    void loadVideos(List<String> videoIds);
    void loadPlaylist(String playlistId, int startIndex, int timeMillis);
    void cuePlaylist(String playlistId);
    boolean hasNext();
    boolean isPlaying();
    int getCurrentTimeMillis();

    interface Provider
    {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener
    {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);
        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlaylistEventListener
    {
        void onPrevious();
        void onNext();
        void onPlaylistEnded();
    }

    interface OnFullscreenListener
    {
        void onFullscreen(boolean fullscreen);
    }

    interface PlayerStateChangeListener
    {
        void onLoading();
        void onLoaded(String videoId);
        void onAdStarted();
        void onVideoStarted();
        void onVideoEnded();
        void onError(ErrorReason reason);
    }

    enum ErrorReason
    {
        /**
         * Only four reasons here; the real enum has more, such as EMBEDDING_DISABLED and
         * BLOCKED_FOR_APP.
         */
        NETWORK_ERROR, NOT_PLAYABLE, INTERNAL_ERROR, UNKNOWN
    }
}
