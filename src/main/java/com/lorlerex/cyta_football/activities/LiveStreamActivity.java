/*
 * Shows live games in a pull-to-refresh list, fetched as JSON over OkHttp and parsed with Gson
 * into a LiveGamesResponse. onCreate binds the views, sets up the toolbar, list and ad banner, and
 * then starts loadLiveGames; a swipe repeats the same load. Network callbacks arrive off the main
 * thread, so view changes are posted through runOnUiThread. The result ends up either in the
 * adapter through showLiveEvents or in the empty layout. A tapped row goes to onLiveEventClick,
 * which may show a dialog whose reply comes back in onActionClicked; the two share the gameId
 * field, so the click must come first.
 */
package com.lorlerex.cyta_football.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.dialog.DialogManager;
import com.lorlerex.cyta_football.dialog.InformationDialogAction;
import com.lorlerex.cyta_football.dialog.InformationDialogFragmentListener;
import com.lorlerex.cyta_football.model.LiveEvent;
import com.lorlerex.cyta_football.model.responses.LiveGamesResponse;
import com.lorlerex.cyta_football.util.Statics;
import com.lorlerex.cyta_football.util.adapters.LiveStreamRecyclerAdapter;
import com.lorlerex.cyta_football.util.async.AdImagesAsync;
import com.lorlerex.cyta_football.util.enums.LiveEventType;
import com.lorlerex.cyta_football.util.helpers.AnalyticsHelper;
import com.lorlerex.cyta_football.util.helpers.ConfigurationHelper;
import com.lorlerex.cyta_football.util.helpers.LogHelper;
import com.lorlerex.cyta_football.util.helpers.SharedPreferencesHelper;
import com.lorlerex.cyta_football.util.helpers.TypefacesHelper;
import com.lorlerex.cyta_football.util.helpers.UtilitiesHelper;
import com.lorlerex.cyta_football.util.io.RequestManager;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A {@link android.support.v7.app.AppCompatActivity} which displays a list of live streaming games
 */

public class LiveStreamActivity extends AppCompatActivity
        implements LiveStreamRecyclerAdapter.OnLiveEventClickListener,
        InformationDialogFragmentListener {

    /**
     * Tag passed to LogHelper for each log line written by this class.
     */
    private static final String logTag = LiveStreamActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.live_view_container)
    RelativeLayout mLiveViewContainer;
    @BindView(R.id.live_recycler)
    RecyclerView mLiveRecycler;
    @BindView(R.id.ad_img)
    ImageView mAdImg;
    @BindView(R.id.layout_empty_live)
    View mLayoutEmpty;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    /**
     * Created once in onCreate and reused for every parsed response.
     */
    private Gson gson;
    /**
     * Last parsed response; showLiveEvents reads its status when the list is empty, so it must be
     * assigned before that call.
     */
    private LiveGamesResponse gamesResponse;
    /**
     * Created on the first non-empty load and afterwards only refilled through updateDataSet, so
     * the RecyclerView keeps a single adapter across refreshes.
     */
    private LiveStreamRecyclerAdapter adapter;
    /**
     * Game id of the last playable row tapped; onActionClicked reads it when the mobile-data
     * warning is confirmed.
     */
    private String gameId;

    /**
     * open {@code LiveStreamActivity}
     * @param context
     *          the context used for opening
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, LiveStreamActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the fields up in the inflated layout, so bind must follow
        // setContentView, and setupViews must follow bind.
        setContentView(R.layout.activity_live_stream);
        ButterKnife.bind(this);
        AnalyticsHelper.logScreen(this, "Live Events Screen");

        // Gson and the views must be ready before loadLiveGames, because its callback parses with
        // gson and touches the bound views.
        gson = new Gson();
        setupViews();
        loadLiveGames();
        new AdImagesAsync(this).execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Open dialogs are dismissed and RequestManager is asked to cancel its requests whenever
        // the screen leaves the foreground.
        DialogManager.hideDialogs(this);
        RequestManager.getInstance(this).cancelAllRequest();
    }

    /**
     * setup the toolbar and it's content
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The custom view inflated below takes the place of the default title.
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);

            // Inflated with a null root, so its layout params come from setCustomView.
            View titleBarView = LayoutInflater.from(this).inflate(R.layout.custom_toolbar, null);
            TextView title = titleBarView.findViewById(R.id.app_toolbar_text);
            title.setTypeface(TypefacesHelper.get(this, TypefacesHelper.FONT_SEMI_BOLD));
            title.setText(getString(R.string.live_stream));
            ImageView backImg = titleBarView.findViewById(R.id.app_toolbar_action);
            backImg.setImageResource(R.drawable.ic_back);
            getSupportActionBar().setCustomView(titleBarView);
            // The view has a parent only after setCustomView attaches it. Clearing that toolbar's
            // padding and content insets lets the custom layout reach both edges.
            Toolbar parent = (Toolbar) titleBarView.getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            backImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back icon just finishes the activity, returning to whatever started it.
                    finish();
                }
            });
        }
    }

    private void setupViews() {
        setupToolbar();
        // SRC_IN tints the spinner drawable red while keeping its shape.
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_IN);
        mProgressBar.setIndeterminate(true);
        mSwipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.red));

        // A pull reruns the whole load, ad images included; hideLoading later stops the refresh
        // spinner.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadLiveGames();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mLiveRecycler.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        mLiveRecycler.addItemDecoration(itemDecoration);
        mAdImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String adLink = SharedPreferencesHelper.getAdLink(LiveStreamActivity.this);
                // Only links that start with "http" (which also covers https) are opened with
                // ACTION_VIEW; an empty or other link makes the tap do nothing.
                if (!UtilitiesHelper.isEmpty(adLink) && adLink.startsWith("http")) {
                    Intent adLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(adLink));
                    startActivity(adLinkIntent);
                }
            }
        });
    }

    /**
     * Called from the OkHttp worker thread as well as the main thread, so it posts its work; the
     * null checks keep it from throwing if the bound fields are null.
     */
    private void showEmptyState() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLiveViewContainer != null && mLiveViewContainer.getVisibility() == View.VISIBLE)
                    mLiveViewContainer.setVisibility(View.GONE);
                if (mLayoutEmpty != null) {
                    mLayoutEmpty.setVisibility(View.VISIBLE);
                    TextView emptyText = mLayoutEmpty.findViewById(R.id.empty_title);
                    emptyText.setTypeface(TypefacesHelper.get(LiveStreamActivity.this, TypefacesHelper.FONT_SEMI_BOLD));
                    // The empty layout reuses the no-news text and image.
                    emptyText.setText(getString(R.string.information_no_news_available));
                    ImageView emptyImage = mLayoutEmpty.findViewById(R.id.empty_image);
                    emptyImage.setImageResource(R.drawable.ic_no_data);
                }
            }
        });
    }

    /**
     * load live games
     */
    private void loadLiveGames() {
        new AdImagesAsync(this).execute();

        // Each load builds a fresh GET to a fixed URL and enqueues it, so the result arrives later
        // on a worker thread.
        Request request = new Request.Builder()
                .url("https://livesports.example/live_games.asp")
                .build();
        RequestManager.getInstance(this).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on a worker thread; both helpers post to the main thread themselves.
                LogHelper.e(logTag, e.toString());
                hideLoading();
                showEmptyState();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() blocks on I/O and consumes the body, so it is read here on the worker
                // thread and only the text crosses to the main thread.
                final String answer = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogHelper.e(logTag, answer);
                        try {
                            // A null parse result changes nothing on screen and only hides
                            // loading. Any exception while parsing or displaying, including one
                            // thrown inside showLiveEvents, falls to the catch and shows the empty
                            // layout.
                            gamesResponse = gson.fromJson(answer, LiveGamesResponse.class);
                            if (gamesResponse != null) {
                                showLiveEvents(gamesResponse.getLiveEvents());
                            }
                            hideLoading();
                        } catch (Exception e) {
                            LogHelper.e(logTag, e.toString());
                            hideLoading();
                            showEmptyState();
                        }
                    }
                });
            }
        });
    }

    /**
     * Hide the loading view
     */
    private void hideLoading() {
        // Stops both the pull-to-refresh spinner and the first-load progress bar. It is posted
        // because onFailure calls it from a worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(false);
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * fill live events data with an array and display it
     * @param liveEvents
     *          array with all live events
     */
    private void showLiveEvents(ArrayList<LiveEvent> liveEvents) {
        // Runs on the main thread from the response callback, with gamesResponse already set.
        if (liveEvents != null && liveEvents.size() > 0) {
            // A refresh after a failed or empty load brings the list back in place of the empty
            // layout.
            mLiveViewContainer.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.updateDataSet(liveEvents);
            } else {
                adapter = new LiveStreamRecyclerAdapter(this, liveEvents, this);
                mLiveRecycler.setAdapter(adapter);
            }
        } else {
            showEmptyState();
            // Example: an empty list with status SUCCESS or INVALID_REQUEST shows only the empty
            // layout. Any other status also shows an error dialog with the text that
            // getDialogErrorMessage returns for it, and that dialog's OK_FAILURE reply opens
            // ValidationActivity. A null status throws here, and the caller's catch shows the
            // empty layout again.
            if (!gamesResponse.getStatus().equalsIgnoreCase(Statics.INVALID_REQUEST) && !gamesResponse.getStatus().equalsIgnoreCase(Statics.SUCCESS))
                DialogManager.showInformationMessageDialogType(this, ConfigurationHelper.getDialogErrorMessage(this, gamesResponse.getStatus()), getString(R.string.error), InformationDialogAction.TYPE.OK_FAILURE);
        }
    }


    @Override
    public void onLiveEventClick(String gameId, int liveEventStatus) {
        // Only events with status 1 can be played. The game id is stored so the OK_SUCCESS dialog
        // callback can open the same stream later.
        if (liveEventStatus == LiveEventType.LIVE_NOW) {
            this.gameId = gameId;
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // isConnectedOrConnecting also treats a network that is still connecting as connected.
            boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

            if (isConnected) {
                // Wi-Fi opens the stream at once. Mobile data first asks through a dialog, and its
                // OK_SUCCESS reply opens the stored game id. A connected network of any other type
                // does nothing.
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    WebViewActivity.show(this, gameId);
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    DialogManager.showInformationMessageDialogType(this, getString(R.string.information_no_stream_via_wifi), getString(R.string.info), InformationDialogAction.TYPE.OK_SUCCESS);
                }
            } else {
                // With no active network, the user is offered the data and settings dialog
                // instead.
                DialogManager.showDataAndSettingsDialog(this);
            }
        } else {
            // Rows that are not live get an info dialog of type CANCEL, and onActionClicked
            // ignores that type.
            DialogManager.showInformationMessageDialogType(this, getString(R.string.information_not_available), getString(R.string.info), InformationDialogAction.TYPE.CANCEL);
        }
    }

    @Override
    public void onActionClicked(InformationDialogAction.TYPE type) {
        // CANCEL matches no case, so it does nothing.
        switch (type) {
            case OK_SUCCESS:
                // gameId is set only in onLiveEventClick, just before the dialog that leads
                // here is shown.
                WebViewActivity.show(this, gameId);
                break;
            case OK_FAILURE:
                // Reached from the error dialog shown by showLiveEvents for an unexpected status.
                ValidationActivity.show(this);
                break;
        }
    }
}
