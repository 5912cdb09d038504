/*
 * Holds a video's descriptive fields plus its ID and start second. Only the ID and start second
 * have getters; PlaybackController reads them to build its URL.
 */
package com.talvenia.tubukids.tubukids.youtubewebview;

/**
 * One video for the overlay player: its ID and the second it starts at.
 */
public class VideoItem
{
    private String title;
    private String channelTitle;
    private String description;
    private String id;
    /**
     * Stays 0 unless set, so playback starts at the beginning.
     */
    private int startSeconds;

    public void setTitle(String title) { this.title = title; }

    public void setChannelTitle(String channelTitle) { this.channelTitle = channelTitle; }

    public void setDescription(String description) { this.description = description; }

    public void setId(String id) { this.id = id; }

    public String getId() { return id; }

    public void setStartSeconds(int startSeconds) { this.startSeconds = startSeconds; }

    public int getStartSeconds() { return startSeconds; }
}
