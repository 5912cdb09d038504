/*
 * Binds each PlaylistItem of a shared PlaylistVideos list to a row showing its title and default
 * thumbnail. The adapter only reads the list; whoever appends to it must report the inserted range
 * afterwards. Taps report the row's current position to the Listener, and binding the last row
 * asks the Listener for more.
 */
package com.talvenia.tubukids.tubukids.youtube;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.api.services.youtube.model.PlaylistItem;
import com.squareup.picasso.Picasso;
import com.talvenia.tubukids.tubukids.R;

/**
 * Lists a playlist's videos, each with its thumbnail and title.
 */
public class PlaylistCardAdapter extends RecyclerView.Adapter<PlaylistCardAdapter.ViewHolder>
{
    public interface Listener
    {
        void onVideoClicked(int position);
        /** Called when the last loaded video is shown. */
        void onLastItemShown();
    }

    /**
     * The same list object the caller fills, so getItemCount follows it without copying.
     */
    private final PlaylistVideos mPlaylistVideos;
    private final Listener mListener;

    public PlaylistCardAdapter(PlaylistVideos playlistVideos, Listener listener)
    {
        mPlaylistVideos = playlistVideos;
        mListener = listener;
    }

    /**
     * Looks up the thumbnail and title once per inflated row, so binding doesn't search the view
     * tree each time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder
    {
        final ImageView mThumbnail;
        final TextView mTitle;

        ViewHolder(View v)
        {
            super(v);
            mThumbnail = (ImageView)v.findViewById(R.id.video_thumbnail);
            mTitle = (TextView)v.findViewById(R.id.video_title);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position)
    {
        PlaylistItem item = mPlaylistVideos.get(position);
        holder.mTitle.setText(item.getSnippet().getTitle());
        // Uses the default-size thumbnail's URL, showing the launcher icon until the image loads.
        Picasso.with(holder.itemView.getContext()).load(item.getSnippet().getThumbnails().getDefault().getUrl())
                .placeholder(R.mipmap.ic_launcher).into(holder.mThumbnail);
        // A new listener is set on every bind; getAdapterPosition is read at tap time, so a row
        // shifted by later inserts reports where it is now.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mListener.onVideoClicked(holder.getAdapterPosition());
            }
        });

        // Fires on every bind of the final row, including rebinds while a page is still loading,
        // so the Listener must tolerate repeats. With 10 items it fires when position 9 is bound.
        if (position == mPlaylistVideos.size() - 1)
            mListener.onLastItemShown();
    }

    @Override
    public int getItemCount() { return mPlaylistVideos.size(); }
}
