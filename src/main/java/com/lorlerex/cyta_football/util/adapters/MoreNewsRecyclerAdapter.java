/*
 * Shows a list of News items as rows with a thumbnail, date, title and category, and reports the
 * news id of a tapped row to a listener. The constructor keeps the caller's list.
 * onCreateViewHolder inflates main_news_row, and each new holder binds its views and sets fonts
 * once. onBindViewHolder then fills the image and text for each position. Taps go from the holder
 * back through the adapter's list and listener, which the inner holder reads directly.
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

public class MoreNewsRecyclerAdapter extends RecyclerView.Adapter<MoreNewsRecyclerAdapter.ViewHolder> {

    /**
     * Assigned by reference, so edits the caller makes to this list show up once the adapter is
     * notified.
     */
    private ArrayList<News> newsList;
    private OnNewsClickListener newsClickListener;
    private Context context;

    /**
     * Inner rather than static, so each holder can reach the adapter's context, list and listener.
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
            // Fonts are set once per inflated row, not on each bind, and a recycled row keeps
            // them.
            mNewsTitle.setTypeface(TypefacesHelper.get(context, TypefacesHelper.FONT_BOLD));
            mNewsCategory.setTypeface(TypefacesHelper.get(context, TypefacesHelper.FONT_REGULAR));
            mNewsDate.setTypeface(TypefacesHelper.get(context, TypefacesHelper.FONT_LIGHT));
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition turns this row back into an index into newsList, and the listener
            // receives the id of the News at that index.
            newsClickListener.onNewsClick(newsList.get(getAdapterPosition()).getId());
        }
    }

    public MoreNewsRecyclerAdapter(Context context, ArrayList<News> newsList) {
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

    public interface OnNewsClickListener {
        void onNewsClick(String id);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        News news = newsList.get(position);
        // A null entry is skipped, so the row keeps whatever its last bind put there.
        if (news != null){
            // Glide shows video_placeholder until the image loads. A new load into the same
            // ImageView replaces the earlier request for that view.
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
    public MoreNewsRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_news_row, parent, false);
        return new MoreNewsRecyclerAdapter.ViewHolder(v);
    }
}
