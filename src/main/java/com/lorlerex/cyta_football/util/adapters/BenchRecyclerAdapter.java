/*
 * Shows a match's home and away bench players side by side, one pair per RecyclerView row. The row
 * count is the longer of the two benches. Each bound row reads the player at that index from each
 * team and leaves a side blank when that team's bench is shorter. The ViewHolder binds its views
 * through ButterKnife and sets the regular font, reading the adapter's context, which is why it is
 * an inner class.
 */
package com.lorlerex.cyta_football.util.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.model.MatchLineups;
import com.lorlerex.cyta_football.util.helpers.TypefacesHelper;

/*
This class is responsible for the recyclerview's bench players data binding
 */

public class BenchRecyclerAdapter extends RecyclerView.Adapter<BenchRecyclerAdapter.ViewHolder>{

    private MatchLineups lineups;
    private Context context;

    public BenchRecyclerAdapter(Context context, MatchLineups lineups){
        this.lineups = lineups;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Example: 7 home and 5 away substitutes give 7 rows, and rows 5 and 6 show only the home
        // player.
        return Math.max(lineups.getHomeTeam().getTeamBench().size(), lineups.getAwayTeam().getTeamBench().size());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The index check guards the shorter bench. The shirt number goes through
        // Integer.parseInt, so a non-numeric number throws NumberFormatException. The empty-text
        // branch matters because a recycled holder still shows its previous row's name.
        if(position < lineups.getHomeTeam().getTeamBench().size())
            holder.homePlayer.setText(String.format(context.getString(R.string.player_at_lineup),
                Integer.parseInt(lineups.getHomeTeam().getTeamBench().get(position).getPlayerNumber()),
                lineups.getHomeTeam().getTeamBench().get(position).getPlayerName()));
        else
            holder.homePlayer.setText("");

        // The away side gets the same check, parse and blanking as the home side.
        if(position < lineups.getAwayTeam().getTeamBench().size())
            holder.awayPlayer.setText(String.format(context.getString(R.string.player_at_lineup),
                Integer.parseInt(lineups.getAwayTeam().getTeamBench().get(position).getPlayerNumber()),
                lineups.getAwayTeam().getTeamBench().get(position).getPlayerName()) );
        else
            holder.awayPlayer.setText("");
    }

    @Override
    public BenchRecyclerAdapter.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view itself; this is the same
        // row layout the lineups adapter uses.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_lineups_row, viewGroup, false);
        return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_player_name)
        TextView homePlayer;
        @BindView(R.id.away_player_name)
        TextView awayPlayer;

        public ViewHolder(View view){
            super(view);
            // The fields stay null until bind runs, so it must come before the setTypeface calls.
            ButterKnife.bind(this,view);

            //assign font
            homePlayer.setTypeface(TypefacesHelper.get(context,TypefacesHelper.FONT_REGULAR));
            awayPlayer.setTypeface(TypefacesHelper.get(context,TypefacesHelper.FONT_REGULAR));
        }
    }
}
