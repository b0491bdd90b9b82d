/*
 * Shows a match's event list. newInstance packs the events and the home team name into the
 * argument bundle, and onCreate unpacks them into fields. onCreateView then inflates the layout
 * and loads the background with Glide. When events exist, it fills a vertical RecyclerView through
 * EventsRecyclerAdapter, which also gets the home team name.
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

import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.model.MatchEvent;
import com.lorlerex.cyta_football.util.Extras;
import com.lorlerex.cyta_football.util.adapters.EventsRecyclerAdapter;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class EventsFragment extends Fragment {

    /**
     * Taken from the container in onCreateView; it stays null when the view is created without a
     * container.
     */
    private Context context;
    private ArrayList<MatchEvent> events;
    private String homeTeam;

    private void loadArguments(Bundle bundle) {
        events = bundle.getParcelableArrayList(Extras.BUNDLE_EVENTS);
        homeTeam = bundle.getString(Extras.BUNDLE_HOME_TEAM);
    }

    public static EventsFragment newInstance(ArrayList<MatchEvent> events, String homeTeam) {
        EventsFragment eventsFragment = new EventsFragment();
        Bundle args = new Bundle();
        // Keeping the values in the argument bundle lets them survive the fragment being
        // recreated, because loadArguments reads them back in onCreate.
        args.putParcelableArrayList(Extras.BUNDLE_EVENTS, events);
        args.putString(Extras.BUNDLE_HOME_TEAM, homeTeam);
        eventsFragment.setArguments(args);
        return eventsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadArguments(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_events, container, false);

        if (container != null) {
            context = container.getContext();
        }

        ImageView imageBack = view.findViewById(R.id.events_image_back);
        Glide.with(context).load(R.drawable.back_live).into(imageBack);

        // A null list leaves the RecyclerView with no layout manager or adapter, so it shows
        // nothing. An empty list still gets an adapter.
        if (events != null) {

            RecyclerView matchEventsView = view.findViewById(R.id.events_recycler);

            matchEventsView.setLayoutManager(new LinearLayoutManager(context));

            matchEventsView.setAdapter(new EventsRecyclerAdapter(context, events, homeTeam));

        }

        return view;
    }

}
