/*
 * Shows one playlist's videos in a RecyclerView and fetches them ten at a time with the Data API
 * on an AsyncTask. The first page is requested the first time the view is created, and later pages
 * when the adapter reports that the last row was bound and a next-page token exists. Each page
 * that arrives is appended to the shared PlaylistVideos list, announced to the adapter, and passed
 * on to MainActivity along with this tab's position. The first page also cues the player if this
 * tab is the pager's current page, and m_bLoading keeps at most one request running.
 */
package com.talvenia.tubukids.tubukids;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.talvenia.tubukids.tubukids.youtube.GetPlaylistTitlesAsyncTask;
import com.talvenia.tubukids.tubukids.youtube.PlaylistCardAdapter;
import com.talvenia.tubukids.tubukids.youtube.PlaylistVideos;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * One tab: the videos of one playlist, loaded a page at a time from the Data API and handed on to
 * MainActivity's cache for this tab.
 */
public class PlaylistFragment extends Fragment implements PlaylistCardAdapter.Listener
{
    private static final String ARG_PLAYLIST_ID = "playlist_id";
    private static final String ARG_POSITION = "position";
    /**
     * Items per request, a long because setMaxResults takes a Long. For a 12-video playlist the
     * first request returns 10 items and a token, and the second returns 2 items and no token.
     */
    private static final long PAGE_SIZE = 10;

    /**
     * Created once per fragment instance and kept when only the view is destroyed, so a tab that
     * gets a new view shows the items it has already loaded without fetching them again.
     */
    private PlaylistVideos mPlaylistVideos;
    private PlaylistCardAdapter mPlaylistCardAdapter;
    private boolean m_bLoading = false;

    public static PlaylistFragment newInstance(String strPlaylistId, int nPosition)
    {
        Bundle args = new Bundle();
        args.putString(ARG_PLAYLIST_ID, strPlaylistId);
        args.putInt(ARG_POSITION, nPosition);
        PlaylistFragment fragment = new PlaylistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Only the first call builds the list and adapter and starts loading; later calls put the
        // existing adapter on the new RecyclerView.
        if (mPlaylistVideos == null)
        {
            mPlaylistVideos = new PlaylistVideos(getArguments().getString(ARG_PLAYLIST_ID));
            mPlaylistCardAdapter = new PlaylistCardAdapter(mPlaylistVideos, this);
            loadPage(null);
        }
        recyclerView.setAdapter(mPlaylistCardAdapter);
        return recyclerView;
    }

    @Override
    public void onLastItemShown()
    {
        // A null token means the last page has already arrived, so reaching the end of the list
        // then does nothing.
        if (mPlaylistVideos.nextPageToken != null)
            loadPage(mPlaylistVideos.nextPageToken);
    }

    @Override
    public void onVideoClicked(int position)
    {
        ((MainActivity)getActivity()).Start_MyYouTubePlay(mPlaylistVideos.get(position).getSnippet().getResourceId().getVideoId(),
                mPlaylistVideos.playlistId, 0, loadedVideoIds(0));
    }

    /**
     * Returns the video IDs of loaded items from index nFrom to the end; an nFrom equal to the
     * size gives an empty list.
     */
    private ArrayList<String> loadedVideoIds(int nFrom)
    {
        ArrayList<String> videoIds = new ArrayList<>();
        for (int i = nFrom; i < mPlaylistVideos.size(); i++)
            videoIds.add(mPlaylistVideos.get(i).getSnippet().getResourceId().getVideoId());
        return videoIds;
    }

    private void loadPage(final String strPageToken)
    {
        // A request made while another is running is dropped, not queued; binding the last row
        // again later asks once more.
        if (m_bLoading)
            return;
        m_bLoading = true;

        // Taken now on the main thread, because getActivity can return null once the fragment is
        // detached, before the background call finishes.
        final MainActivity mainActivity = (MainActivity)getActivity();
        final int nPosition = getArguments().getInt(ARG_POSITION);

        new AsyncTask<Void, Void, PlaylistItemListResponse>()
        {
            @Override
            protected PlaylistItemListResponse doInBackground(Void... voids)
            {
                // An IOException yields null, which onPostExecute treats as no page; the token
                // stays unchanged, so a later end-of-list bind retries the same page.
                try
                {
                    return mainActivity.mYoutubeDataApi.playlistItems()
                            .list(Collections.singletonList("snippet"))
                            .setPlaylistId(mPlaylistVideos.playlistId)
                            .setMaxResults(PAGE_SIZE)
                            .setPageToken(strPageToken)
                            .setKey(GetPlaylistTitlesAsyncTask.YOUTUBE_API_KEY)
                            .execute();
                }
                catch (IOException e)
                {
                    Log.e("PlaylistFragment", "playlistItems.list failed", e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(PlaylistItemListResponse response)
            {
                // Cleared before the checks, so a failed or ignored response still lets later
                // loads run.
                m_bLoading = false;
                // A tab that a new category has replaced feeds no cache.
                if (response == null || isAdded() == false)
                    return;

                // nFrom is the index of the first new item: with 10 loaded and 2 arriving, rows 10
                // and 11 are inserted and videoIds holds only those two IDs.
                int nFrom = mPlaylistVideos.size();
                mPlaylistVideos.addAll(response.getItems());
                mPlaylistVideos.nextPageToken = response.getNextPageToken();
                mPlaylistCardAdapter.notifyItemRangeInserted(nFrom, response.getItems().size());

                ArrayList<String> videoIds = loadedVideoIds(nFrom);
                // MainActivity gets the raw response, this tab's position, only the newly added
                // IDs and the playlist's total size reported by the service.
                mainActivity.Set_PlaylistItemListResponse(response, nPosition, videoIds, response.getPageInfo().getTotalResults());

                // Cues only for the first page, only when it has videos, and only if this tab is
                // the one showing, so tabs loading in the background don't take over the player.
                if (nFrom == 0 && videoIds.size() > 0 && mainActivity.pager.getCurrentItem() == nPosition)
                    mainActivity.Start_MyYouTubePlay_cueVideo(videoIds.get(0), mPlaylistVideos.playlistId);
            }
        }.execute();
    }
}
