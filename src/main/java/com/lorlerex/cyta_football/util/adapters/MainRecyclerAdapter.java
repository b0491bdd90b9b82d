/*
 * Feeds the main screen's mixed list of events into three row kinds: videos, news, and a fallback
 * row showing a fixed image. getItemViewType maps each event's tag to a type code,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder picks the fill
 * logic by holder class. Video rows send taps to two listeners, one for the thumbnail and one for
 * the details container, and news rows send the item's id to a third. Listeners are set through
 * setters after construction, and holders call them without null checks, so they must be set
 * before any tap.
 */
package com.lorlerex.cyta_football.util.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.model.MainScreenEvent;
import com.lorlerex.cyta_football.model.Match;
import com.lorlerex.cyta_football.util.glide.GlideApp;
import com.lorlerex.cyta_football.util.helpers.ConfigurationHelper;
import com.lorlerex.cyta_football.util.helpers.DateHelper;
import com.lorlerex.cyta_football.util.helpers.TypefacesHelper;
import com.lorlerex.cyta_football.util.helpers.UtilitiesHelper;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

/**
 * RecyclerView adapter for the main screen's videos and news
 */
public class MainRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Listeners start null and are set only by the setters below. Each holder reads them at tap
     * time, so a listener set later still takes effect for rows already shown.
     */
    private OnVideoClickListener videoClickListener;
    private OnNewsClickListener newsClickListener;
    private OnMatchDetailsClickListener matchDetailsClickListener;
    private Context context;
    /**
     * Shared list read by count, type, bind and taps. updateDataSet appends to it in place, so the
     * list passed in at construction is itself changed.
     */
    private ArrayList<MainScreenEvent> events;

    public MainRecyclerAdapter(ArrayList<MainScreenEvent> events, Context context) {
        this.events = events;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Tags are compared ignoring case. "Video" gives 0, "NEW" gives 1, and any other tag, a
        // null tag or a null entry gives 2, the fallback row. These codes must match the ones
        // onCreateViewHolder tests.
        if (events != null && events.get(position) != null) {

            if ("video".equalsIgnoreCase(events.get(position).getTag())) {
                return 0;
            } else if ("new".equalsIgnoreCase(events.get(position).getTag())) {
                return 1;
            } else {
                return 2;
            }
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MainScreenEvent event = events.get(position);
        // The holder's class, not the position, decides the branch. Types and holders are paired
        // in onCreateViewHolder, so each event reaches the branch its tag chose.
        if (holder instanceof MainRecyclerAdapter.VideosViewHolder) {
            // The placeholder shows while the thumbnail loads, and it replaces the previous row's
            // image on a recycled view.
            RequestBuilder<Drawable> requestBuilder = GlideApp.with(context).load(event.getThumbnail()).placeholder(R.drawable.video_placeholder);
            MainRecyclerAdapter.VideosViewHolder videoHolder = (MainRecyclerAdapter.VideosViewHolder) holder;
            requestBuilder.into(videoHolder.mVideoThumb);

            // With no competition id the competition view is cleared, so a recycled row shows none.
            if (!UtilitiesHelper.isEmpty(event.getCompetitionId())) {
                videoHolder.mVideoCompetition.setText(context.getString(ConfigurationHelper.getCompetitionName(event.getCompetitionId())));
            } else {
                videoHolder.mVideoCompetition.setText("");
            }

            videoHolder.mVideoTitle.setText(event.getTitle());

            // The category text comes from the string resource that ConfigurationHelper maps the
            // event id to. If that resolves to empty, getVideotitle is shown instead, and if both
            // are empty the view is hidden. Every branch sets visibility, so a recycled row never
            // keeps an earlier row's state.
            String category = context.getString(ConfigurationHelper.getEventDescription(event.getEventID()));
            if (!UtilitiesHelper.isEmpty(category)) {
                videoHolder.mVideoCategory.setVisibility(View.VISIBLE);
                videoHolder.mVideoCategory.setText(category);
            } else {
                if (!UtilitiesHelper.isEmpty(event.getVideotitle())) {
                    videoHolder.mVideoCategory.setVisibility(View.VISIBLE);
                    videoHolder.mVideoCategory.setText(event.getVideotitle());
                } else {
                    videoHolder.mVideoCategory.setVisibility(View.GONE);
                }
            }

        } else if (holder instanceof MainRecyclerAdapter.NewsViewHolder) {
            RequestBuilder<Drawable> requestBuilder = GlideApp.with(context).load(event.getThumbnail()).placeholder(R.drawable.video_placeholder);
            MainRecyclerAdapter.NewsViewHolder newsHolder = (MainRecyclerAdapter.NewsViewHolder) holder;
            requestBuilder.into(newsHolder.mImageThumb);

            newsHolder.mNewsCategory.setText(event.getCategory());

            newsHolder.mNewsTitle.setText(event.getTitle());

            newsHolder.mNewsDate.setText(DateHelper.parseMainScreenEvents(event.getTime()));

        } else {

            // Any other holder is an EmptyViewHolder, so this cast relies on onCreateViewHolder
            // creating only these three holder classes.
            MainRecyclerAdapter.EmptyViewHolder emptyHolder = (MainRecyclerAdapter.EmptyViewHolder) holder;
            RequestBuilder<Drawable> requestBuilder = GlideApp.with(context).load(R.drawable.vodafone_logo_white);
            requestBuilder.into(emptyHolder.mEmptyImage);

        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 builds a video row, 1 a news row, and any other value the empty row, matching
        // getItemViewType.
        if (viewType == 0) {
            View v = LayoutInflater.from(context).inflate(R.layout.main_videos_row, parent, false);
            return new VideosViewHolder(v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(context).inflate(R.layout.main_news_row, parent, false);
            return new NewsViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.main_empty_row, parent, false);
            return new EmptyViewHolder(v);
        }
    }

    public void setOnMatchDetailsClickListener(OnMatchDetailsClickListener matchDetailsClickListener) {
        this.matchDetailsClickListener = matchDetailsClickListener;
    }

    public void setOnNewsClickListener(MainRecyclerAdapter.OnNewsClickListener clickListener) {
        newsClickListener = clickListener;
    }

    public void setOnVideoClickListener(MainRecyclerAdapter.OnVideoClickListener clickListener) {
        videoClickListener = clickListener;
    }

    /**
     * Appends instead of replacing: passing two events to a list of five gives seven rows. A null
     * argument is ignored, and no notify call is made.
     */
    public void updateDataSet(ArrayList<MainScreenEvent> events) {
        if (events != null) {
            this.events.addAll(events);
            notifyDataSetChanged();
        }

    }

    /**
     * {@link RecyclerView.ViewHolder} for video object
     */
    class VideosViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.main_video_thumb)
        ImageView mVideoThumb;
        @BindView(R.id.video_details_container)
        LinearLayout mVideoContainer;
        @BindView(R.id.main_video_competition)
        TextView mVideoCompetition;
        @BindView(R.id.main_video_title)
        TextView mVideoTitle;
        @BindView(R.id.main_video_category)
        TextView mVideoCategory;

        /**
         * The thumbnail and the details container both route taps to onClick, which tells them
         * apart by view id.
         */
        VideosViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mVideoThumb.setOnClickListener(this);
            mVideoContainer.setOnClickListener(this);
            mVideoCompetition.setTypeface(TypefacesHelper.get(context, TypefacesHelper.FONT_REGULAR));
            mVideoTitle.setTypeface(TypefacesHelper.get(context, TypefacesHelper.FONT_REGULAR));
            mVideoCategory.setTypeface(TypefacesHelper.get(context, TypefacesHelper.FONT_REGULAR));
        }

        @Override
        public void onClick(View v) {
            // A tap on the container passes the event's competition id and match to the
            // match-details listener. Any other tap, here the thumbnail, passes the video URL to
            // the video listener. Both read the event at the holder's current adapter position.
            if (v.getId() == mVideoContainer.getId()) {
                matchDetailsClickListener.onMatchDetailsClick(events.get(getAdapterPosition()).getCompetitionId(), events.get(getAdapterPosition()).getMatch());
            } else {
                videoClickListener.onVideoClick(events.get(getAdapterPosition()).getUrl());
            }
        }
    }

    /**
     * {@link RecyclerView.ViewHolder} for news objects
     */

    class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.main_news_thumb)
        ImageView mImageThumb;
        @BindView(R.id.main_news_date)
        TextView mNewsDate;
        @BindView(R.id.main_news_title)
        TextView mNewsTitle;
        @BindView(R.id.main_news_category)
        TextView mNewsCategory;

        NewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is clickable, unlike video rows, where only two child views take taps.
            itemView.setOnClickListener(this);
            mNewsTitle.setTypeface(TypefacesHelper.get(context, TypefacesHelper.FONT_BOLD));
            mNewsCategory.setTypeface(TypefacesHelper.get(context, TypefacesHelper.FONT_REGULAR));
            mNewsDate.setTypeface(TypefacesHelper.get(context, TypefacesHelper.FONT_LIGHT));
        }

        @Override
        public void onClick(View v) {
            // Sends the id of the event at the holder's current adapter position.
            newsClickListener.onNewsClick(events.get(getAdapterPosition()).getId());
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.empty_logo)
        ImageView mEmptyImage;

        EmptyViewHolder(View v) {
            super(v);
            // Only binds the image view; its image is set in onBindViewHolder.
            ButterKnife.bind(this, v);
        }
    }

    public interface OnVideoClickListener {

        void onVideoClick(String videoUrl);

    }

    public interface OnNewsClickListener {

        void onNewsClick(String id);

    }

    public interface OnMatchDetailsClickListener {

        /**
         * Receives the competition id and match of the tapped video row.
         */
        void onMatchDetailsClick(String competitionId, Match match);

    }


}
