/*
 * Shows both teams' starting lineups side by side, one player pair per RecyclerView row, using the
 * same row layout as the bench adapter. The row count is the longer lineup. Each bound row formats
 * the number and name at that index for each team and blanks a side whose lineup has run out. The
 * inner ViewHolder binds its views through ButterKnife and sets the regular font using the
 * adapter's context.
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

public class LineupsRecyclerAdapter extends RecyclerView.Adapter<LineupsRecyclerAdapter.ViewHolder>{

    private MatchLineups lineups;
    private Context context;

    public LineupsRecyclerAdapter(Context context, MatchLineups lineups){
        this.lineups = lineups;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Example: 11 home and 10 away players give 11 rows, and row 10 shows only the home
        // player.
        return Math.max(lineups.getHomeTeam().getTeamLineup().size(), lineups.getAwayTeam().getTeamLineup().size());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The index check guards the shorter lineup. Integer.parseInt throws NumberFormatException
        // on a non-numeric shirt number. Blanking clears the text left over from a recycled row.
        if(position < lineups.getHomeTeam().getTeamLineup().size())
            holder.homePlayer.setText(String.format(context.getString(R.string.player_at_lineup),
                Integer.parseInt(lineups.getHomeTeam().getTeamLineup().get(position).getPlayerNumber()),
                lineups.getHomeTeam().getTeamLineup().get(position).getPlayerName()));
        else
            holder.homePlayer.setText("");

        // The away side uses the same bounds check, parse and blanking.
        if(position < lineups.getAwayTeam().getTeamLineup().size())
            holder.awayPlayer.setText(String.format(context.getString(R.string.player_at_lineup),
                Integer.parseInt(lineups.getAwayTeam().getTeamLineup().get(position).getPlayerNumber()),
                lineups.getAwayTeam().getTeamLineup().get(position).getPlayerName()) );
        else
            holder.awayPlayer.setText("");
    }

    @Override
    public LineupsRecyclerAdapter.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_lineups_row, viewGroup, false);
        return new LineupsRecyclerAdapter.ViewHolder(v);
    }

    /**
     * The class is non-static so it can read the adapter's context for the fonts.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.home_player_name)
        TextView homePlayer;
        @BindView(R.id.away_player_name)
        TextView awayPlayer;

        public ViewHolder(View view){
            super(view);
            // The fields must be bound before the setTypeface calls, or they are still null.
            ButterKnife.bind(this,view);

            //assign fonts
            homePlayer.setTypeface(TypefacesHelper.get(context,TypefacesHelper.FONT_REGULAR));
            awayPlayer.setTypeface(TypefacesHelper.get(context,TypefacesHelper.FONT_REGULAR));
        }
    }
}
