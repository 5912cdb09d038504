/*
 * A list of PlaylistItems that also carries which playlist they came from and the token for the
 * next page, which the loader updates after each page arrives.
 */
package com.talvenia.tubukids.tubukids.youtube;

import com.google.api.services.youtube.model.PlaylistItem;

import java.util.ArrayList;

/**
 * The videos of one playlist loaded so far, and the token of its next page (null on the last).
 */
public class PlaylistVideos extends ArrayList<PlaylistItem>
{
    public final String playlistId;
    /**
     * Null both before the first page arrives and after the last page.
     */
    public String nextPageToken;

    public PlaylistVideos(String id)
    {
        playlistId = id;
    }
}
