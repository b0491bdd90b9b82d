/*
 * Adapts a list of MatchEvent videos to RecyclerView rows. onCreateViewHolder inflates
 * fragment_videos_row, and each ViewHolder binds its views and listens for taps on the whole row.
 * onBindViewHolder fills in the thumbnail and title for a position. The holder is an inner class,
 * so it reads the adapter's context, list and listener directly.
 */
package com.lorlerex.cyta_football.util.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.model.MatchEvent;
import com.lorlerex.cyta_football.util.glide.GlideApp;
import com.lorlerex.cyta_football.util.helpers.TypefacesHelper;

import java.util.ArrayList;

/**
 * Lists a match's videos as thumbnail and title; a tap hands the video's URL to the listener.
 */
public class VideosRecyclerAdapter extends RecyclerView.Adapter<VideosRecyclerAdapter.ViewHolder> {

    /**
     * The adapter keeps the caller's list itself, so the row count and contents follow that list's
     * current state.
     */
    private ArrayList<MatchEvent> videos;
    private OnVideoClickListener videoClickListener;
    private Context context;

    public VideosRecyclerAdapter(Context context, ArrayList<MatchEvent> videos, OnVideoClickListener videoClickListener) {
        this.context = context;
        this.videos = videos;
        this.videoClickListener = videoClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.video_thumb)
        ImageView mVideoThumb;
        @BindView(R.id.video_title)
        TextView mVideoTitle;

        ViewHolder(View itemView) {
            // The row view is stored by the superclass before the fields are bound from it.
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // The typeface is set once when the holder is created. Recycled rows keep it, so
            // onBindViewHolder doesn't set it again.
            mVideoTitle.setTypeface(TypefacesHelper.get(context, TypefacesHelper.FONT_REGULAR));
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time rather than captured at bind time, so a row that
            // has moved still opens its own video.
            videoClickListener.onVideoClick(videos.get(getAdapterPosition()).getEventURL());
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MatchEvent video = videos.get(position);

        // Glide shows the placeholder until the thumbnail loads. A new load into a recycled
        // ImageView replaces the row's earlier request.
        GlideApp
                .with(context)
                .load(video.getThumbnail())
                .placeholder(R.drawable.video_placeholder)
                .into(holder.mVideoThumb);

        holder.mVideoTitle.setText(video.getTitle());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_videos_row, parent, false);
        return new ViewHolder(v);
    }

    public interface OnVideoClickListener {
        void onVideoClick(String videoUrl);
    }
}
