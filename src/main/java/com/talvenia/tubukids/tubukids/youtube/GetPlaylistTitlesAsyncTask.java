/*
 * Sends one playlists.list request asking for the snippet of every ID passed to execute, on the
 * AsyncTask background thread. A failed request is logged and hands null to onPostExecute, so a
 * caller that overrides it checks for null before reading the items.
 */
package com.talvenia.tubukids.tubukids.youtube;

import android.os.AsyncTask;
import android.util.Log;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistListResponse;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

/**
 * Fetches the titles of the given playlists, in one request. The response goes to onPostExecute,
 * which the caller overrides.
 */
public class GetPlaylistTitlesAsyncTask extends AsyncTask<String, Void, PlaylistListResponse>
{
    private static final String TAG = "GetPlaylistTitles";
    /**
     * Public so that PlaylistFragment sends the same key with its playlistItems requests.
     */
    public static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";

    private final YouTube mYouTubeDataApi;

    public GetPlaylistTitlesAsyncTask(YouTube api)
    {
        mYouTubeDataApi = api;
    }

    @Override
    protected PlaylistListResponse doInBackground(String... playlistIds)
    {
        try
        {
            return mYouTubeDataApi.playlists()
                    .list(Collections.singletonList("snippet"))
                    .setId(Arrays.asList(playlistIds))
                    .setKey(YOUTUBE_API_KEY)
                    .execute();
        }
        catch (IOException e)
        {
            Log.e(TAG, "playlists.list failed", e);
            return null;
        }
    }
}
