/*
 * Builds a screen whose match-event list travels in the fragment's arguments Bundle. newInstance
 * stores the list under Extras.BUNDLE_VIDEOS, onCreate reads it back into videos, and onCreateView
 * sets up a vertical RecyclerView whose VideosRecyclerAdapter reports taps back to onVideoClick.
 * The context field is captured in onCreateView and shared by Glide, the recycler and the click
 * handler, so the other methods depend on onCreateView having run.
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
import com.lorlerex.cyta_football.activities.VideosActivity;
import com.lorlerex.cyta_football.model.MatchEvent;
import com.lorlerex.cyta_football.util.Extras;
import com.lorlerex.cyta_football.util.adapters.VideosRecyclerAdapter;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Lists the match events handed in through newInstance and opens the video screen for the video
 * URL of a tapped item.
 */
public class VideosFragment extends Fragment implements VideosRecyclerAdapter.OnVideoClickListener {

    private Context context;
    private ArrayList<MatchEvent> videos;

    /**
     * Expects the arguments Bundle set by newInstance. A Bundle without the key leaves videos
     * null, which onCreateView treats as nothing to list.
     */
    private void restoreVideos(Bundle bundle) {
        videos = bundle.getParcelableArrayList(Extras.BUNDLE_VIDEOS);
    }

    /**
     * The list goes into the arguments Bundle rather than a field, so a fragment the framework
     * recreates still gets its data when onCreate reads it back.
     */
    public static VideosFragment newInstance(ArrayList<MatchEvent> videos) {
        VideosFragment fragment = new VideosFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(Extras.BUNDLE_VIDEOS, videos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreVideos(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);

        // The context comes only from the container. With a null container it keeps its earlier
        // value, which is null on a first call.
        if (container != null) context = container.getContext();

        ImageView imageBack = view.findViewById(R.id.videos_fragment_image_back);
        Glide.with(context)
                .load(R.drawable.back_game)
                .into(imageBack);

        // With no list under BUNDLE_VIDEOS the recycler gets no adapter and the screen shows
        // only the back image.
        if (videos != null) {
            RecyclerView videosRecycler = view.findViewById(R.id.videos_recycler);
            videosRecycler.setLayoutManager(new LinearLayoutManager(context));
            videosRecycler.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
            // Passing this as the listener sends each item tap to onVideoClick.
            videosRecycler.setAdapter(new VideosRecyclerAdapter(context, videos, this));
        }
        return view;
    }

    @Override
    public void onVideoClick(String videoUrl) {
        // The adapter that calls this exists only after onCreateView, so the saved context has
        // been set by the time a tap arrives.
        VideosActivity.show(context, videoUrl);
    }
}
