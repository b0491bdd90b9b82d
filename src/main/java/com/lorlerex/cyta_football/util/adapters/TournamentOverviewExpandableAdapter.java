/*
 * Shows matches in an expandable list, grouped by the string keys of a LinkedHashMap, so groups
 * keep the map's insertion order and each key's list holds that group's matches. The constructor
 * copies the keys into groups once, and each lookup goes from group position to key, then to map
 * entry, then to list index. competitionId decides how a child row is drawn. For the Cypriot
 * league, one line is built from the match title. Otherwise the row shows team names, logos and a
 * score split from the match's score string. getMatch lets a caller fetch the match behind a
 * clicked child.
 */
package com.lorlerex.cyta_football.util.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.model.Match;
import com.lorlerex.cyta_football.util.enums.CompetitionType;
import com.lorlerex.cyta_football.util.glide.GlideApp;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class TournamentOverviewExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * The insertion order of this map decides the group positions.
     */
    private LinkedHashMap<String, ArrayList<Match>> matches;
    /**
     * Copy of the map's keys taken at construction; group positions index into this list.
     */
    private ArrayList<String> groups;
    /**
     * May be null, and null takes the team-name and logo branch in getChildView.
     */
    private String competitionId;

    public TournamentOverviewExpandableAdapter(Context context, LinkedHashMap<String, ArrayList<Match>> matches,
                                               String competitionId){
        this.context = context;
        this.matches = matches;
        this.competitionId = competitionId;
        this.groups = new ArrayList<>();
        groups.addAll(matches.keySet());
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        ArrayList<Match> children = matches.get(groups.get(groupPosition));
        return children.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions within a group, so the same id repeats across groups; hasStableIds
        // returns false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, so the fields set below overwrite what an earlier match
        // left there.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so layout_* attributes on the row's root are not
            // applied.
            convertView = inflater.inflate(R.layout.game_overview_layout, null);
        }

        final Match currentMatch = matches.get(groups.get(groupPosition)).get(childPosition);

        ImageView homeTeamImage = convertView
                .findViewById(R.id.home_team_overview_image);

        TextView homeTeamName = convertView
                .findViewById(R.id.home_team_overview_name);

        ImageView awayTeamImage = convertView
                .findViewById(R.id.away_team_overview_image);

        TextView awayTeamName = convertView
                .findViewById(R.id.away_team_overview_name);

        TextView scoreText = convertView
                .findViewById(R.id.score_overview);

        // The id check ignores case. In this branch the team name, logo and score views found
        // above are not touched.
        if (competitionId != null && competitionId.equalsIgnoreCase(CompetitionType.CYPRIOT_LEAGUE.getCompetitionID())){
            if (currentMatch.getTeamNames().getMatchTitle() != null){
                TextView cypriotMatch = convertView.findViewById(R.id.cypriotMatch);
                // Splits on hyphens: "2-1" gives "2" and "1", "3-" gives only "3" (trailing
                // empties are dropped) so away shows "?", and an empty title gives home "" and
                // away "?".
                String[] scores = currentMatch.getTeamNames().getMatchTitle().split("-");
                String homeScore = (scores.length > 0) ? scores[0] : "?";
                String awayScore = (scores.length > 1) ? scores[1] : "?";
                // R.string.score is formatted with the home score first and the away score second.
                cypriotMatch.setText(String.format(context.getString(R.string.score), homeScore, awayScore));
            }
        }else{
            homeTeamName.setText(currentMatch.getTeamNames().getHomeTeam());
            awayTeamName.setText(currentMatch.getTeamNames().getAwayTeam());

            // Each logo loads through Glide, with default_placeholder shown until the image
            // arrives.
            GlideApp
                    .with(context)
                    .load(currentMatch.getTeamNames().getHomeTeamLogo())
                    .placeholder(R.drawable.default_placeholder)
                    .into(homeTeamImage);

            GlideApp
                    .with(context)
                    .load(currentMatch.getTeamNames().getAwayTeamLogo())
                    .placeholder(R.drawable.default_placeholder)
                    .into(awayTeamImage);

            // A score such as "2:1" or "10:2" is split at its colon. A match with no score clears
            // the text, so a recycled row never keeps the previous match's score.
            if(currentMatch.getScore() != null && currentMatch.getScore().contains(":")){
                // indexOf finds the first colon, so "1:2:3" gives home "1" and away "2:3", and ":"
                // alone gives two empty strings.
                String homeScore = currentMatch.getScore().substring(0, currentMatch.getScore().indexOf(':'));
                String awayScore = currentMatch.getScore().substring(currentMatch.getScore().indexOf(':') + 1);
                scoreText.setText(String.format(context.getString(R.string.score), homeScore, awayScore));
            } else {
                scoreText.setText("");
            }
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count is the size of the list that this group's key maps to.
        return matches.get(groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The group value is the key string, which is also the header text.
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fragment_overview_parent_item, null);
        }

        ExpandableListView listView = (ExpandableListView)parent;
        // The cast assumes an ExpandableListView parent; expanding each group as it is drawn shows
        // every match without a tap.
        listView.expandGroup(groupPosition);

        TextView lblListHeader = convertView
                .findViewById(R.id.overview_header_text);

        // The header shows the group's map key as it is.
        lblListHeader.setText(groups.get(groupPosition));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // true lets child clicks reach the list's child click listener, where getMatch can resolve
        // the match.
        return true;
    }

    public Match getMatch(int groupPosition, int childPosition){
        // Does the same lookup as getChild but returns a Match, so callers need no cast.
        return matches.get(groups.get(groupPosition)).get(childPosition);
    }
}
