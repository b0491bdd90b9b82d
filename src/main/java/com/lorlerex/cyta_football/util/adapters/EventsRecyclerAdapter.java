/*
 * Shows match events as rows, each drawn on either the home or the away side of a shared row
 * layout. For each position, the event's team name is compared case-insensitively with the home
 * name given to the constructor. A match shows the home container, and anything else, including a
 * null team, goes to the away side. The event type id picks the icon and the minute is put through
 * a format string. Substitutions show the incoming and outgoing players together, and the
 * ViewHolder sets the regular font using the adapter's context.
 */
package com.lorlerex.cyta_football.util.adapters;

import android.content.Context;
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
import com.lorlerex.cyta_football.model.MatchEvent;
import com.lorlerex.cyta_football.util.enums.EventType;
import com.lorlerex.cyta_football.util.helpers.TypefacesHelper;

import java.util.ArrayList;

/*
This class is responsible for the recyclerview's event data binding
 */

public class EventsRecyclerAdapter extends RecyclerView.Adapter<EventsRecyclerAdapter.ViewHolder> {

    private ArrayList<MatchEvent> events;
    private Context context;
    /**
     * If homeName is null, equalsIgnoreCase(null) returns false, so every event is drawn on the
     * away side.
     */
    private String homeTeamName;

    public EventsRecyclerAdapter(Context context, ArrayList<MatchEvent> events, String homeName){
        this.events = events;
        this.context = context;
        this.homeTeamName = homeName;
    }


    /**
     * Compares the id with each EventType's id in turn and returns the first match. Unknown ids
     * get R.drawable.empty, so a recycled icon is still replaced.
     */
    private int getEventIcon(int type){

        if(type == EventType.GOAL.getEventID())
            return R.drawable.icon_goal;
        else if(type == EventType.YELLOW_CARD.getEventID())
            return R.drawable.icon_yellow;
        else if(type == EventType.RED_CARD.getEventID())
            return R.drawable.icon_red;
        else if(type == EventType.SUBSTITUTION.getEventID())
            return R.drawable.icon_sub;
        else if(type == EventType.OWN_GOAL.getEventID())
            return R.drawable.icon_own;
        else if(type == EventType.PENALTY.getEventID())
            return R.drawable.icon_penalty_goal;
        else
            return R.drawable.empty;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final MatchEvent event = events.get(position);

        // Example: with the home name "Lions" and an event team "LIONS", the event goes to the
        // home side, while an event team "Tigers" goes to the away side.
        if(event.getEventTeam() != null && event.getEventTeam().equalsIgnoreCase(homeTeamName)){
            //home team
            holder.eventContainerHome.setVisibility(View.VISIBLE);
            // The other side is hidden on every bind because a recycled row may have shown that
            // side before.
            holder.eventContainerAway.setVisibility(View.GONE);

            holder.eventImageHome.setImageResource(getEventIcon(event.getEventID()));
            holder.eventMinuteHome.setText(String.format(context.getString(R.string.minute_of_event), event.getEventMinute()));

            // The player in and the player out are passed in that order to fill the
            // substitution_event placeholders. All other events show only the single event player.
            if(event.getEventID() == EventType.SUBSTITUTION.getEventID())
                holder.eventPlayerHome.setText(String.format(context.getString(R.string.substitution_event), event.getSubPlayerIn(), event.getSubPlayerOut()));
            else
                holder.eventPlayerHome.setText(event.getEventPlayer());

        }else{
            //away team
            holder.eventContainerHome.setVisibility(View.GONE);
            // This mirrors the home branch: the away half is shown and the home half hidden.
            holder.eventContainerAway.setVisibility(View.VISIBLE);

            holder.eventImageAway.setImageResource(getEventIcon(event.getEventID()));
            holder.eventMinuteAway.setText(String.format(context.getString(R.string.minute_of_event), event.getEventMinute()));

            if(event.getEventID() == EventType.SUBSTITUTION.getEventID())
                holder.eventPlayerAway.setText(String.format(context.getString(R.string.substitution_event), event.getSubPlayerIn(), event.getSubPlayerOut()));
            else
                holder.eventPlayerAway.setText(event.getEventPlayer());

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_events_row, viewGroup, false);
        return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.event_image_home)
        ImageView eventImageHome;
        @BindView(R.id.event_player_home)
        TextView eventPlayerHome;
        @BindView(R.id.event_minute_home)
        TextView eventMinuteHome;

        @BindView(R.id.event_image_away)
        ImageView eventImageAway;
        @BindView(R.id.event_player_away)
        TextView eventPlayerAway;
        @BindView(R.id.event_minute_away)
        TextView eventMinuteAway;

        @BindView(R.id.events_container_home)
        LinearLayout eventContainerHome;
        @BindView(R.id.events_container_away)
        LinearLayout eventContainerAway;


        ViewHolder(View view){
            super(view);
            // The bound fields are null until this call, so it must come before the fonts are set.
            ButterKnife.bind(this,view);

            //assign font
            eventPlayerHome.setTypeface(TypefacesHelper.get(context,TypefacesHelper.FONT_REGULAR));
            eventMinuteHome.setTypeface(TypefacesHelper.get(context,TypefacesHelper.FONT_REGULAR));

            eventPlayerAway.setTypeface(TypefacesHelper.get(context,TypefacesHelper.FONT_REGULAR));
            eventMinuteAway.setTypeface(TypefacesHelper.get(context,TypefacesHelper.FONT_REGULAR));
        }
    }
}
