/*
 * Shows a match's starting lineups, bench and referee. The MatchLineups object travels through the
 * argument bundle via newInstance and is read back in onCreate. onCreateView inflates the layout
 * and loads the pregame background with Glide. Only when the lineups and both teams are present
 * does it split each team's players and then fill two RecyclerViews and the referee labels.
 */
package com.lorlerex.cyta_football.util.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.model.MatchLineups;
import com.lorlerex.cyta_football.util.Extras;
import com.lorlerex.cyta_football.util.adapters.BenchRecyclerAdapter;
import com.lorlerex.cyta_football.util.adapters.LineupsRecyclerAdapter;
import com.lorlerex.cyta_football.util.helpers.TypefacesHelper;
import com.bumptech.glide.Glide;

public class LineupsFragment extends Fragment {

    /**
     * Taken from the container in onCreateView and used for Glide, typefaces, strings and both
     * adapters; it stays null without a container.
     */
    private Context context;
    private MatchLineups lineups;

    private void loadArguments(Bundle bundle) {
        lineups = bundle.getParcelable(Extras.BUNDLE_LINEUPS);
    }

    public static LineupsFragment newInstance(MatchLineups lineups) {
        LineupsFragment lineupsFragment = new LineupsFragment();
        Bundle args = new Bundle();
        args.putParcelable(Extras.BUNDLE_LINEUPS, lineups);
        lineupsFragment.setArguments(args);
        return lineupsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadArguments(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_lineups, container, false);

        if (container != null) {
            context = container.getContext();
        }

        ImageView imageBack = view.findViewById(R.id.lineups_image_back);

        Glide.with(context).load(R.drawable.back_pregame).into(imageBack);

        // If any piece is missing, all the sections are skipped, leaving the inflated layout with
        // no adapters and no label text.
        if (this.lineups != null && this.lineups.getHomeTeam() != null && this.lineups.getAwayTeam() != null) {

            // Both teams are split before either adapter is built, so both adapters see the split
            // result. The split runs again on the same held object each time the view is
            // recreated.
            this.lineups.getHomeTeam().splitTeamPlayers();
            this.lineups.getAwayTeam().splitTeamPlayers();

            TextView lineupsText = view.findViewById(R.id.lineups_text);
            // Each of the four labels gets the same semi-bold face from TypefacesHelper, fetched
            // with the fragment's context.
            lineupsText.setTypeface(TypefacesHelper.get(context, TypefacesHelper.FONT_SEMI_BOLD));
            lineupsText.setText(context.getString(R.string.lineups));
            RecyclerView lineupsRecycler = view.findViewById(R.id.lineups_recycler);
            lineupsRecycler.setLayoutManager(new LinearLayoutManager(context));
            lineupsRecycler.setAdapter(new LineupsRecyclerAdapter(context, this.lineups));

            TextView benchText = view.findViewById(R.id.bench_text);
            benchText.setTypeface(TypefacesHelper.get(context, TypefacesHelper.FONT_SEMI_BOLD));
            benchText.setText(context.getString(R.string.bench));
            RecyclerView benchRecycler = view.findViewById(R.id.bench_recycler);
            benchRecycler.setLayoutManager(new LinearLayoutManager(context));
            // The starters and bench lists use separate adapters over the same lineups object.
            benchRecycler.setAdapter(new BenchRecyclerAdapter(context, this.lineups));

            TextView refereeText = view.findViewById(R.id.referee_text);
            refereeText.setTypeface(TypefacesHelper.get(context, TypefacesHelper.FONT_SEMI_BOLD));
            refereeText.setText(context.getString(R.string.referee));

            TextView refereeView = view.findViewById(R.id.referee_view);
            refereeView.setTypeface(TypefacesHelper.get(context, TypefacesHelper.FONT_SEMI_BOLD));
            // The referee name comes straight from the lineups and is set whatever its value.
            refereeView.setText(this.lineups.getReferee());

        }

        return view;
    }

}
