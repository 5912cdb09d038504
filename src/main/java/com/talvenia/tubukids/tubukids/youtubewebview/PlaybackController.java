/*
 * Replaces the queue with the given items, tells the attached adapter, and loads one embed URL in
 * the WebView that starts the first item and lists the rest as its playlist. Each playNow throws
 * away the previous queue. An empty list clears the queue but loads nothing, so the WebView's page
 * stays as it was.
 */
package com.talvenia.tubukids.tubukids.youtubewebview;

import android.webkit.WebView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays VideoItems in the overlay's WebView through YouTube's embed page: the first item from its
 * start second, then the rest of the queue after it.
 */
public class PlaybackController
{
    private static final String EMBED_URL = "https://www.youtube.com/embed/";

    private final WebView mWebView;
    private final List<VideoItem> mQueue = new ArrayList<>();
    private BaseAdapter mPlaybackQueueAdapter;

    public PlaybackController(WebView webView)
    {
        mWebView = webView;
    }

    /** The adapter is told whenever the queue changes; null detaches it. */
    public void setPlaybackQueueAdapter(BaseAdapter adapter)
    {
        mPlaybackQueueAdapter = adapter;
    }

    public void playNow(VideoItem item)
    {
        List<VideoItem> queue = new ArrayList<>();
        queue.add(item);
        // A single item becomes a queue of one, so the URL gets no playlist parameter.
        playNow(queue);
    }

    public void playNow(List<VideoItem> items)
    {
        mQueue.clear();
        mQueue.addAll(items);
        // The adapter is told before the empty check, so clearing the queue still refreshes its
        // list.
        if (mPlaybackQueueAdapter != null)
            mPlaybackQueueAdapter.notifyDataSetChanged();
        if (mQueue.isEmpty())
            return;

        VideoItem first = mQueue.get(0);
        // For A starting at second 30, with B and C queued after it, the URL ends in
        // A?autoplay=1&start=30&playlist=B,C.
        StringBuilder url = new StringBuilder(EMBED_URL).append(first.getId())
                .append("?autoplay=1&start=").append(first.getStartSeconds());
        if (mQueue.size() > 1)
        {
            url.append("&playlist=");
            for (int i = 1; i < mQueue.size(); i++)
                url.append(i > 1 ? "," : "").append(mQueue.get(i).getId());
        }
        mWebView.loadUrl(url.toString());
    }
}
