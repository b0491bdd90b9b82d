/*
 * Loads one season's matchdays for a competition from the server, shows them in an expandable
 * list, and hands a tapped entry's match type to the host activity. onCreate reads the arguments,
 * onCreateView binds views and casts the activity, and onActivityCreated starts the POST request.
 * The OkHttp callback runs off the main thread, so parsing, list setup and every progress or
 * empty-state change are run on the UI thread. The pending call is kept so onDestroyView can
 * cancel it before the view bindings are cleared.
 */
package com.lorlerex.cyta_football.util.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.model.SeasonMatchdays;
import com.lorlerex.cyta_football.model.SeasonMatchdaysObject;
import com.lorlerex.cyta_football.model.TournamentMatchType;
import com.lorlerex.cyta_football.model.responses.SeasonMatchdaysResponse;
import com.lorlerex.cyta_football.util.Extras;
import com.lorlerex.cyta_football.util.Statics;
import com.lorlerex.cyta_football.util.adapters.PreviousSeasonsExpandableAdapter;
import com.lorlerex.cyta_football.util.helpers.LogHelper;
import com.lorlerex.cyta_football.util.helpers.SeasonMatchdaysHelper;
import com.lorlerex.cyta_football.util.io.RequestManager;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class LeagueOverviewFragment extends Fragment {

    private static final String TAG = LeagueOverviewFragment.class.getSimpleName();

    private int seasonId;
    private String title;
    private String competitionId;
    /**
     * Set only from a non-null container in onCreateView. It is later handed to RequestManager and
     * the list adapter, and while it is null the progress bar tint is skipped.
     */
    private Context context;

    /**
     * The click listener reads this field at click time instead of capturing it, so taps resolve
     * against the latest converted season.
     */
    private SeasonMatchdays seasonMatchdays;
    private SeasonMatchdaysResponse matchdaysResponse;

    private Gson gson = new Gson();

    /**
     * The host activity, cast in onCreateView; it receives the ids of a tapped child.
     */
    private LatestMatchdayDataConnector dataConnector;

    private Unbinder unbinder;

    /**
     * Held so onDestroyView can cancel a request still in flight.
     */
    private Call matchdaysCall;

    /**
     * These fields are public so the binding class can assign them; unbind sets all three back to
     * null.
     */
    @BindView(R.id.season_matchdays_expandable)
    public ExpandableListView mExpandableListView;

    @BindView(R.id.layout_empty_fragment)
    public View mLayoutEmpty;

    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;

    public static LeagueOverviewFragment newInstance(int seasonID, String competitionID, String title){
        LeagueOverviewFragment leagueOverviewFragment = new LeagueOverviewFragment();
        Bundle args = new Bundle();
        args.putInt(Extras.BUNDLE_SEASON_ID, seasonID);
        args.putString(Extras.BUNDLE_TITLE, title);
        args.putString(Extras.BUNDLE_COMPETITION_ID, competitionID);
        leagueOverviewFragment.setArguments(args);
        return leagueOverviewFragment;
    }

    private void loadArguments(Bundle args){
        // getInt falls back to 0 and getString to null when a key is absent.
        seasonId = args.getInt(Extras.BUNDLE_SEASON_ID);
        title = args.getString(Extras.BUNDLE_TITLE);
        competitionId = args.getString(Extras.BUNDLE_COMPETITION_ID);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the bound progress bar and empty layout already exist when
        // the fetch starts touching them.
        super.onActivityCreated(savedInstanceState);
        fetchMatchdays();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogHelper.d(TAG, "onCreate");
        loadArguments(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogHelper.d(TAG, "onCreateView for season: " + seasonId);
        View view = inflater.inflate(R.layout.fragment_overview, container, false);

        unbinder = ButterKnife.bind(this, view);

        try {
            // A host that does not implement the interface fails here with a message naming the
            // activity. Casting a null activity does not throw.
            dataConnector = (LeagueOverviewFragment.LatestMatchdayDataConnector) getActivity();
        }catch (ClassCastException e){
            throw new ClassCastException(getActivity().toString()
                    + " must implement LatestMatchdayDataConnector");
        }

        if (container != null) {
            context = container.getContext();
        }

        if (context != null){
            mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.red), PorterDuff.Mode.SRC_IN);
            mProgressBar.setIndeterminate(true);
        }

        return view;
    }

    private void fetchMatchdays() {

        showProgress();

        // The GET_SEASON_MATCHDAYS action and the ids are sent as form fields; competitionId must
        // be non-null or the builder rejects it.
        FormBody requestBody = new FormBody.Builder()
                .add("action", Statics.GET_SEASON_MATCHDAYS)
                .add("season_id", String.valueOf(seasonId))
                .add("competition_id", competitionId)
                .build();

        Request request = new Request.Builder()
                .url("https://livesports.example/actions.asp")
                .post(requestBody)
                .build();

        matchdaysCall = RequestManager.getInstance(context).newCall(request);
        matchdaysCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                final String error = e.toString();
                LogHelper.e(TAG, error);

                hideProgress();

                showNoData();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Runs on OkHttp's background thread; hideProgress moves its work to the UI
                // thread.
                hideProgress();

                // The body is read here, off the main thread, because string() does a blocking
                // read and the body can be consumed only once.
                final String responseBody = response.body().string();
                LogHelper.e(TAG, responseBody);

                if (getActivity() != null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing and list setup run together on the UI thread. Any exception,
                            // such as malformed JSON, a null status or views already unbound, ends
                            // in the empty layout.
                            try {
                                matchdaysResponse = gson.fromJson(responseBody, SeasonMatchdaysResponse.class);
                                handleMatchdaysResponse();
                            }catch (Exception e){
                                LogHelper.e(TAG, e.toString());
                                showNoData();
                            }
                        }

                    });
                }


            }
        });
    }

    /**
     * Shows the empty layout when the response is null, has no data, or its status does not equal
     * Statics.SUCCESS ignoring case. When the helper returns null, neither the list nor the empty
     * layout changes.
     */
    private void handleMatchdaysResponse() {

        if (matchdaysResponse != null && matchdaysResponse.getStatus().equalsIgnoreCase(Statics.SUCCESS)) {
            if (matchdaysResponse.getData() != null) {

                SeasonMatchdaysObject seasonMatchdaysObject = matchdaysResponse.getData();
                // Converts the raw data object, together with the competition id, into the grouped
                // overview that both the adapter and the click listener use.
                seasonMatchdays = SeasonMatchdaysHelper.getSeasonMatchdays(competitionId, seasonMatchdaysObject);

                if (seasonMatchdays != null) {
                    PreviousSeasonsExpandableAdapter previousSeasonsExpandableAdapter = new PreviousSeasonsExpandableAdapter(context, seasonMatchdays);
                    mExpandableListView.setAdapter(previousSeasonsExpandableAdapter);

                    mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                        @Override
                        public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition,
                                                    int childPosition, long id) {

                            // The group index becomes a key by listing the overview map's keys in
                            // iteration order. Taps map correctly only while the adapter orders
                            // its groups the same way.
                            List<Object> keys = new ArrayList<Object>(seasonMatchdays.getSeasonOverview().keySet());
                            Object key = keys.get(groupPosition);

                            // childPosition indexes the list stored under that key. Its match type
                            // id goes to the host along with the fragment's season id and title.
                            TournamentMatchType tournamentMatchType = seasonMatchdays.getSeasonOverview().get(key).get(childPosition);
                            int matchTypeId = tournamentMatchType.getMatchTypeID();
                            dataConnector.connectWithLeagueActivity(matchTypeId, seasonId, title);
                            // Returning false reports the click as unhandled, which leaves the
                            // list's default child-click handling in place.
                            return false;
                        }
                    });
                }
            } else {
                showNoData();
            }
        } else {
            showNoData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels only this fragment's request; other fragments and the screen keep theirs.
        if (matchdaysCall != null) {
            matchdaysCall.cancel();
        }
        // unbind throws if it runs twice. It nulls the bound fields, which is why the UI runnables
        // check for null views.
        unbinder.unbind();
    }

    /**
     * Implemented by the host activity and called on the UI thread each time a matchday child is
     * tapped.
     */
    public interface LatestMatchdayDataConnector{
        void connectWithLeagueActivity(int matchTypeId, int seasonId, String title);
    }

    private void showNoData() {
        // Runs its work through runOnUiThread because it is called from the network failure
        // callback as well as from the UI-thread parser.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View layoutEmpty = mLayoutEmpty;
                    if (layoutEmpty != null) {
                        // Reveals the empty layout and fills its title and image with the no-data
                        // message and icon.
                        layoutEmpty.setVisibility(View.VISIBLE);
                        ((TextView) mLayoutEmpty.findViewById(R.id.empty_title)).setText(getString(R.string.information_no_data_available_for_season));
                        ((ImageView) mLayoutEmpty.findViewById(R.id.empty_image)).setImageResource(R.drawable.ic_no_data);
                    }
                }
            });
        }
    }

    private void showProgress() {
        // runOnUiThread runs the action at once when already on the main thread, as it is here
        // from onActivityCreated, and posts it otherwise.
        if (getActivity() != null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    ProgressBar progressBar = mProgressBar;

                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);

                    }
                }
            });

        }
    }

    private void hideProgress() {
        if (getActivity() != null){

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressBar progressBar = mProgressBar;

                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);

                    }
                }
            });

        }
    }
}
