/*
 * Shows live events as rows with both teams' names and logos, a start date, and a watch button
 * whose text and activated state follow the event's live status. onCreateViewHolder inflates a
 * row, and its holder binds the views and sets fonts. onBindViewHolder then fills those views from
 * the event at that position. A tap on the button reports that event's game id and live status to
 * the listener. Binding, counting and tap handling all read the same list, so the list must not
 * change without a notify call.
 */
package com.lorlerex.cyta_football.util.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.model.LiveEvent;
import com.lorlerex.cyta_football.util.enums.LiveEventType;
import com.lorlerex.cyta_football.util.helpers.DateHelper;
import com.lorlerex.cyta_football.util.helpers.TypefacesHelper;
import com.lorlerex.cyta_football.util.helpers.UtilitiesHelper;
import com.bumptech.glide.Glide;

import java.util.List;

public class LiveStreamRecyclerAdapter extends RecyclerView.Adapter<LiveStreamRecyclerAdapter.ViewHolder> {

    /**
     * Context used to load logos, resolve strings and fetch typefaces for every holder, instead of
     * the parent view's context.
     */
    private Context context;
    private List<LiveEvent> events;
    private OnLiveEventClickListener clickListener;

    public LiveStreamRecyclerAdapter(Context context, List<LiveEvent> events, OnLiveEventClickListener clickListener) {
        this.events = events;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor or to updateDataSet must be non-null, because the
        // count is read from it directly.
        return events.size();
    }

    /**
     * Replaces the list reference rather than copying it; later changes to the passed list are read
     * live but need another notify call to show.
     */
    public void updateDataSet(List<LiveEvent> events) {
        this.events = events;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        LiveEvent event = events.get(position);
        if (event != null) {
            // getHomeTeamGr is preferred; if UtilitiesHelper.isEmpty reports it empty, getHomeTeam
            // is shown instead. For example, "" and "Alpha" give "Alpha". The away name follows
            // the same rule.
            String homeTeam = UtilitiesHelper.isEmpty(event.getHomeTeamGr()) ? event.getHomeTeam() : event.getHomeTeamGr();
            holder.mLiveTextHome.setText(homeTeam);
            String awayTeam = UtilitiesHelper.isEmpty(event.getAwayTeamGr()) ? event.getAwayTeam() : event.getAwayTeamGr();
            holder.mLiveTextAway.setText(awayTeam);
            // Logos load asynchronously through Glide into recycled image views, so each new load
            // on a view replaces any earlier request for that view.
            Glide.with(context).load(event.getHomeTeamLogo()).into(holder.mLiveImageHome);
            Glide.with(context).load(event.getAwayTeamLogo()).into(holder.mLiveImageAway);
            holder.mLiveDate.setText(DateHelper.parseLiveStreamDate(event.getStartTime()));

            // Three live states are handled. Live now activates the button with the available
            // text, while expired and shortly both deactivate it with their own texts. The
            // activated flag lets the button's drawable state differ between these cases.
            switch (event.getLiveNow()) {

                case LiveEventType.LIVE_NOW:
                    holder.mWatchNow.setActivated(true);
                    holder.mWatchNow.setText(context.getString(R.string.live_available));
                    break;
                case LiveEventType.LIVE_EXPIRED:
                    holder.mWatchNow.setActivated(false);
                    holder.mWatchNow.setText(context.getString(R.string.live_expired));
                    break;
                case LiveEventType.LIVE_SHORTLY:
                    holder.mWatchNow.setActivated(false);
                    holder.mWatchNow.setText(context.getString(R.string.live_unavailable));
                    break;
            }
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies its layout params.
        View itemView = inflater.inflate(R.layout.live_row, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Inner rather than static, so the holder can reach the adapter's context, list and listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.live_image_home)
        ImageView mLiveImageHome;
        @BindView(R.id.live_text_home)
        TextView mLiveTextHome;
        @BindView(R.id.live_image_away)
        ImageView mLiveImageAway;
        @BindView(R.id.live_text_away)
        TextView mLiveTextAway;
        @BindView(R.id.live_date)
        TextView mLiveDate;
        @BindView(R.id.live_now)
        Button mWatchNow;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding comes before the font calls because it fills the fields they use. Only the
            // watch button takes taps.
            ButterKnife.bind(this, itemView);
            mLiveTextHome.setTypeface(TypefacesHelper.get(context, TypefacesHelper.FONT_REGULAR));
            mLiveTextAway.setTypeface(TypefacesHelper.get(context, TypefacesHelper.FONT_REGULAR));
            mLiveDate.setTypeface(TypefacesHelper.get(context, TypefacesHelper.FONT_LIGHT));
            mWatchNow.setTypeface(TypefacesHelper.get(context, TypefacesHelper.FONT_BOLD));
            mWatchNow.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reads the event at the current adapter position at tap time; a tap on a holder with
            // no position is ignored, and a null listener or null event throws.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            clickListener.onLiveEventClick(events.get(getAdapterPosition()).getGameId(), events.get(getAdapterPosition()).getLiveNow());
        }
    }

    public interface OnLiveEventClickListener {

        /**
         * Receives the tapped event's game id and its live status value, the same value that chose
         * the button's label.
         */
        void onLiveEventClick(String gameId, int liveNow);

    }
}
