/*
 * Shows one season's matchdays as an expandable list. Each group is a TournamentRoundType key of
 * the season overview map, and its children are that round's TournamentMatchType entries, shown by
 * title. The constructor copies the map's keys into roundTypes once, and every group position is
 * turned into a round through that list, so group order follows the map's key iteration order.
 * Each group view expands its own group when drawn, so every round appears open.
 */
package com.lorlerex.cyta_football.util.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.model.SeasonMatchdays;
import com.lorlerex.cyta_football.model.TournamentMatchType;
import com.lorlerex.cyta_football.util.enums.TournamentRoundType;
import com.lorlerex.cyta_football.util.helpers.TypefacesHelper;

import java.util.ArrayList;
import java.util.List;

public class PreviousSeasonsExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private SeasonMatchdays seasonMatchdays;
    /**
     * Copied once from the overview map's keys, so position i means the i-th key in the map's
     * iteration order.
     */
    private List<TournamentRoundType> roundTypes;

    public PreviousSeasonsExpandableAdapter(Context context, SeasonMatchdays seasonMatchdays){
        this.context = context;
        this.seasonMatchdays = seasonMatchdays;
        roundTypes = new ArrayList<>(seasonMatchdays.getSeasonOverview().keySet());
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The group position becomes a round, the round selects its list in the map, and
        // childPosition indexes that list.
        ArrayList<TournamentMatchType> children = seasonMatchdays.getSeasonOverview().get(getRoundType(groupPosition));
        return children.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, in line with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ArrayList<TournamentMatchType> matchTypes = seasonMatchdays.getSeasonOverview().get(getRoundType(groupPosition));
        // Inflates only when the list offers no recycled view; a reused view is refilled below in
        // the same way.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the layout_* attributes on the item's root are not
            // applied from the list.
            convertView = inflater.inflate(R.layout.fragment_overview_child_item, null);
        }

        TextView txtListChild = convertView
                .findViewById(R.id.overview_child_text);

        txtListChild.setTypeface(TypefacesHelper.get(context, TypefacesHelper.FONT_REGULAR));
        // The child text is the title of the TournamentMatchType at childPosition in this round's
        // list.
        txtListChild.setText(matchTypes.get(childPosition).getTitle());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count is the size of that round's list in the overview map.
        return seasonMatchdays.getSeasonOverview().get(getRoundType(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the round's whole list of match types, not the TournamentRoundType itself.
        return seasonMatchdays.getSeasonOverview().get(getRoundType(groupPosition));
    }

    @Override
    public int getGroupCount() {
        // Counts the map's entries, which equals the size of roundTypes as long as the map has the
        // same keys as at construction.
        return seasonMatchdays.getSeasonOverview().size();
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

        // parent is cast to ExpandableListView, so this adapter is meant only for one. Expanding
        // from inside getGroupView opens each group as it is drawn, with no tap needed.
        ExpandableListView listView = (ExpandableListView)parent;
        listView.expandGroup(groupPosition);

        TextView lblListHeader = convertView
                .findViewById(R.id.overview_header_text);

        lblListHeader.setTypeface(TypefacesHelper.get(context, TypefacesHelper.FONT_SEMI_BOLD));
        // The header is set by string resource id, taken from the round type at this position.
        lblListHeader.setText(roundTypes.get(groupPosition).getStringResource());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the ExpandableListView deliver child clicks to its child click
        // listener.
        return true;
    }

    private TournamentRoundType getRoundType(int position){
        // Every group lookup goes through here; a position outside roundTypes throws
        // IndexOutOfBoundsException.
        return roundTypes.get(position);
    }
}
