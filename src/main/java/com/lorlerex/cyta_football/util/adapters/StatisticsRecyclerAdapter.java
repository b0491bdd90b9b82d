/*
 * Lists one match's statistics as rows with a category title, an icon, and home and away values.
 * ConfigurationHelper maps each entry's label to a StatisticsType, which supplies both the title
 * and the drawable. Possession values get a percent sign appended. Rows are inflated from
 * fragment_statistics_row and get the category font once, when the holder is created.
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
import com.lorlerex.cyta_football.model.MatchStatistics;
import com.lorlerex.cyta_football.util.enums.StatisticsType;
import com.lorlerex.cyta_football.util.helpers.ConfigurationHelper;
import com.lorlerex.cyta_football.util.helpers.TypefacesHelper;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class StatisticsRecyclerAdapter extends RecyclerView.Adapter<StatisticsRecyclerAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference and never changed here, so getItemCount always reads the list's current
     * size.
     */
    private ArrayList<MatchStatistics> statistics;

    /**
     * Inner so that its constructor can use the adapter's context for the font.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.statistics_category)
        TextView statisticsCategory;

        @BindView(R.id.statistics_home)
        TextView statisticsHome;

        @BindView(R.id.statistics_image_view)
        ImageView statisticsImageView;

        @BindView(R.id.statistics_away)
        TextView statisticsAway;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the category view gets a custom font; the home and away views keep the font
            // from the layout.
            statisticsCategory.setTypeface(TypefacesHelper.get(context, TypefacesHelper.FONT_SEMI_BOLD));
        }
    }

    public StatisticsRecyclerAdapter(Context context, ArrayList<MatchStatistics> statistics) {
        this.statistics = statistics;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return statistics.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MatchStatistics statistic = statistics.get(position);
        // A null entry is skipped, so the row keeps the content from its previous bind.
        if (statistic != null){
            // getStatsEnum falls back to DEFAULT_STAT for an unknown label, so the result is never
            // null; a null label throws.
            StatisticsType statsEnum = ConfigurationHelper.getStatsEnum(statistic.getLabel());
            holder.statisticsCategory.setText(statsEnum.getStatisticsTitle());
            // Glide loads the drawable resource id into the icon, and replaces any load still
            // pending for a reused row.
            Glide.with(context).load(statsEnum.getStatisticsDrawable()).into(holder.statisticsImageView);
            if (statsEnum == StatisticsType.POSSESSION_PERCENTAGE) {
                // %% writes a literal percent sign, so a home value of "55" shows as "55%".
                holder.statisticsHome.setText(String.format("%s%%", statistic.getHome()));
                holder.statisticsAway.setText(String.format("%s%%", statistic.getAway()));
            }else {
                holder.statisticsHome.setText(statistic.getHome());
                holder.statisticsAway.setText(statistic.getAway());
            }
        }
    }

    @Override
    public StatisticsRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies layout params.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_statistics_row, parent, false);
        return new StatisticsRecyclerAdapter.ViewHolder(v);
    }
}
