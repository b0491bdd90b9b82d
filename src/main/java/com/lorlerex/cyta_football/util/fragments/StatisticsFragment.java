/*
 * Shows a match's statistics as a vertical list with dividers. newInstance stores the list in the
 * argument bundle and onCreate reads it back. onCreateView inflates the layout and loads the
 * post-match background with Glide. When the list has entries, it sets up a RecyclerView with
 * StatisticsRecyclerAdapter.
 */
package com.lorlerex.cyta_football.util.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.model.MatchStatistics;
import com.lorlerex.cyta_football.util.Extras;
import com.lorlerex.cyta_football.util.adapters.StatisticsRecyclerAdapter;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class StatisticsFragment extends Fragment {

    /**
     * Taken from the container in onCreateView; it stays null when the view is created without a
     * container.
     */
    private Context context;
    private ArrayList<MatchStatistics> statistics;

    private void loadArguments(Bundle bundle) {
        // getParcelableArrayList yields null when the key is missing, and onCreateView treats that
        // the same as an empty list.
        statistics = bundle.getParcelableArrayList(Extras.BUNDLE_STATISTICS);
    }

    public static StatisticsFragment newInstance(ArrayList<MatchStatistics> statistics) {
        StatisticsFragment statisticsFragment = new StatisticsFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(Extras.BUNDLE_STATISTICS, statistics);
        statisticsFragment.setArguments(args);
        return statisticsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadArguments(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_statistics, container, false);

        if (container != null) {
            context = container.getContext();
        }

        ImageView imageBack = view.findViewById(R.id.stats_image_back);
        Glide.with(context).load(R.drawable.back_after).into(imageBack);

        // Null and empty lists both skip the RecyclerView setup. EventsFragment, by contrast,
        // still attaches an adapter to an empty list.
        if (statistics != null && statistics.size() > 0) {

            RecyclerView statisticsRecycler = view.findViewById(R.id.statistics_recycler);
            statisticsRecycler.setLayoutManager(new LinearLayoutManager(context));
            // Draws a horizontal divider line between consecutive statistic rows.
            statisticsRecycler.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            statisticsRecycler.setAdapter(new StatisticsRecyclerAdapter(context, statistics));

        }

        return view;
    }
}
