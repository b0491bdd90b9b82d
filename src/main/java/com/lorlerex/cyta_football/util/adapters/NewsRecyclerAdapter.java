/*
 * Displays a growable list of News rows. updateDataSet appends to the same list the constructor
 * received and then redraws every row. Holders set their fonts once at creation, onBindViewHolder
 * fills the image and text for each position, and a tap reports the row's news id through the
 * adapter's listener.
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
import com.lorlerex.cyta_football.model.News;
import com.lorlerex.cyta_football.util.glide.GlideApp;
import com.lorlerex.cyta_football.util.helpers.DateHelper;
import com.lorlerex.cyta_football.util.helpers.TypefacesHelper;

import java.util.ArrayList;

public class NewsRecyclerAdapter extends RecyclerView.Adapter<NewsRecyclerAdapter.ViewHolder> {

    /**
     * Shared with the caller, not copied, so updateDataSet's appends also grow the caller's list.
     */
    private ArrayList<News> newsList;
    private OnNewsClickListener newsClickListener;
    private Context context;

    /**
     * Inner, not static, because setting fonts and handling clicks read the adapter's context,
     * list and listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.main_news_thumb)
        ImageView mImageThumb;
        @BindView(R.id.main_news_date)
        TextView mNewsDate;
        @BindView(R.id.main_news_title)
        TextView mNewsTitle;
        @BindView(R.id.main_news_category)
        TextView mNewsCategory;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // Fonts are applied once here and stay on the row across later rebinds.
            mNewsTitle.setTypeface(TypefacesHelper.get(context, TypefacesHelper.FONT_BOLD));
            mNewsCategory.setTypeface(TypefacesHelper.get(context, TypefacesHelper.FONT_REGULAR));
            mNewsDate.setTypeface(TypefacesHelper.get(context, TypefacesHelper.FONT_LIGHT));
        }

        /**
         * A tap while getAdapterPosition() is -1, during a pending layout change, is ignored; a
         * null listener throws on click.
         */
        @Override
        public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The reported id belongs to the News at the row's current adapter position in
            // newsList.
            newsClickListener.onNewsClick(newsList.get(getAdapterPosition()).getId());
        }
    }

    public NewsRecyclerAdapter(Context context, ArrayList<News> newsList) {
        this.newsList = newsList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    public void setOnNewsClickListener(OnNewsClickListener newsClickListener){
        this.newsClickListener = newsClickListener;
    }

    public void updateDataSet(ArrayList<News> newsSet){
        // A null set is ignored, while an empty set still triggers a full redraw. For example, 10
        // items plus a set of 5 gives getItemCount 15.
        if (newsSet != null) {
            newsList.addAll(newsSet);
            // notifyDataSetChanged rebinds every visible row, not just the appended range.
            notifyDataSetChanged();
        }
    }

    public interface OnNewsClickListener {
        void onNewsClick(String id);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        News news = newsList.get(position);
        // A null News is skipped and the row keeps its earlier content.
        if (news != null){
            // Glide shows video_placeholder while the thumbnail loads, and it replaces any earlier
            // load into this view.
            GlideApp
                    .with(context)
                    .load(news.getImage())
                    .placeholder(R.drawable.video_placeholder)
                    .into(holder.mImageThumb);

            holder.mNewsCategory.setText(news.getCategory());
            holder.mNewsTitle.setText(news.getTitle());
            holder.mNewsDate.setText(DateHelper.parseTimestampDate(news.getDate()));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_news_row, parent, false);
        return new ViewHolder(v);
    }
}
