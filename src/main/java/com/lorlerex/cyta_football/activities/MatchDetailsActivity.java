/*
 * Opens from a Match passed in the Intent and draws the header from it at once. It then posts a
 * form request for that match's details and fills four tabs from the parsed reply. onCreate fixes
 * the order: views are bound, extras are read into fields, setupViews uses the match and drawable
 * id, and only then does loadMatchDetails start the request that needs match and competitionId.
 * The OkHttp callback runs off the UI thread, so every view change is posted back to it. A network
 * error, a parse error, a failing status and missing data each end in the empty layout.
 */
package com.lorlerex.cyta_football.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.dialog.DialogManager;
import com.lorlerex.cyta_football.dialog.InformationDialogAction;
import com.lorlerex.cyta_football.dialog.InformationDialogFragmentListener;
import com.lorlerex.cyta_football.model.Match;
import com.lorlerex.cyta_football.model.MatchDetails;
import com.lorlerex.cyta_football.model.responses.MatchDetailsResponse;
import com.lorlerex.cyta_football.util.Extras;
import com.lorlerex.cyta_football.util.Statics;
import com.lorlerex.cyta_football.util.adapters.MatchDetailsPagerAdapter;
import com.lorlerex.cyta_football.util.fragments.EventsFragment;
import com.lorlerex.cyta_football.util.fragments.LineupsFragment;
import com.lorlerex.cyta_football.util.fragments.StatisticsFragment;
import com.lorlerex.cyta_football.util.fragments.VideosFragment;
import com.lorlerex.cyta_football.util.glide.GlideApp;
import com.lorlerex.cyta_football.util.helpers.AnalyticsHelper;
import com.lorlerex.cyta_football.util.helpers.ConfigurationHelper;
import com.lorlerex.cyta_football.util.helpers.DateHelper;
import com.lorlerex.cyta_football.util.helpers.LogHelper;
import com.lorlerex.cyta_football.util.helpers.TypefacesHelper;
import com.lorlerex.cyta_football.util.io.RequestManager;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows one match: a header with the teams and score, and the live events, lineups, videos and
 * statistics tabs filled from the match details reply (action 50).
 */
public class MatchDetailsActivity extends AppCompatActivity implements InformationDialogFragmentListener {


    private static final String TAG = MatchDetailsActivity.class.getSimpleName();


    /*
     *
     * BIND VIEWS
     * */

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Hidden by showEmptyState and made visible again only in populateDetails, once details have
     * arrived.
     */
    @BindView(R.id.match_details_container)
    LinearLayout mDetailsContainer;
    @BindView(R.id.home_team_name)
    TextView mHomeTeamName;
    @BindView(R.id.home_team_logo)
    ImageView mHomeTeamLogo;
    @BindView(R.id.match_score)
    TextView mMatchScore;
    @BindView(R.id.away_team_logo)
    ImageView mAwayTeamLogo;
    @BindView(R.id.away_team_name)
    TextView mAwayTeamName;
    @BindView(R.id.match_date)
    TextView mMatchDate;
    @BindView(R.id.match_details_tabs)
    TabLayout mTabLayout;
    @BindView(R.id.match_details_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    /**
     * Bound as a plain View, because showEmptyState looks up its title and image children by id.
     */
    @BindView(R.id.layout_empty_match_details)
    View mLayoutEmpty;


    /*
    *
    * Fields
    * */
    private int drawableId;
    /**
     * Sent as the competition_id form field of the details request.
     */
    private String competitionId;
    /**
     * The parcelled match. It supplies match_id, the header, and the fallback home team name used
     * by the events tab.
     */
    private Match match;
    /**
     * Written on the UI thread from the parsed reply and read only by populateDetails.
     */
    private MatchDetailsResponse detailsResponse;
    /**
     * One Gson instance is reused for each parse on this screen.
     */
    private Gson gson = new Gson();

    /*
    *
    * LOAD MATCH DETAILS
    * */
    private void loadMatchDetails() {

        // Sent as a POST form. The action field chooses the query, and match_id and competition_id
        // pick the match. For example, a match with id 7 is sent as match_id=7 by way of
        // String.valueOf.
        FormBody formBody = new FormBody.Builder()
                .add("action", Statics.GET_GAME_DETAILS)
                .add("match_id", String.valueOf(match.getMatchID()))
                .add("competition_id", competitionId)
                .build();

        // The news list posts to the same endpoint; only the form fields decide what comes back.
        Request request = new Request.Builder()
                .url("https://livesports.example/actions.asp").post(formBody)
                .build();

        // Callbacks arrive off the UI thread, so the parsed result is handed over with
        // runOnUiThread.
        RequestManager.getInstance(this).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // hideProgress and showEmptyState each post their work to the UI thread, so
                // calling them here on the background thread is allowed.
                LogHelper.e(TAG, e.toString());
                hideProgress();
                showEmptyState();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The spinner is hidden before parsing, so it disappears even when parsing later
                // fails.
                hideProgress();
                // string() reads the whole body and can consume it only once. Doing it here keeps
                // the network read on the background thread.
                final String responseBody = response.body().string();
                LogHelper.e(TAG, responseBody);

                MatchDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Gson throws on a malformed body, and the catch below turns that into
                            // the empty state. Exceptions thrown inside populateDetails are caught
                            // the same way.
                            detailsResponse = gson.fromJson(responseBody, MatchDetailsResponse.class);
                            populateDetails();
                        } catch (Exception e) {
                            LogHelper.e(TAG, e.toString());
                            showEmptyState();
                        }
                    }
                });
            }
        });
    }

    /**
     * show() always sets all three extras.
     */
    private void readIntentExtras(Intent intent) {
        // Defaults to 0 when the extra is absent. setupToolbar passes the value to
        // setImageResource as the logo.
        drawableId = intent.getIntExtra(Extras.EXTRA_DRAWABLE_ID, 0);
        competitionId = intent.getStringExtra(Extras.EXTRA_DETAILS_COMPETITION_ID);
        // setupViews and loadMatchDetails both read match, so this method must run before either
        // of them.
        match = intent.getParcelableExtra(Extras.EXTRA_MATCH);
    }

    /*
     *
     * SETUP TOOLBAR
     * */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // Inflated with no parent; setCustomView then places it inside the action bar's
            // Toolbar, which is why getParent below returns that Toolbar.
            View customToolbar = LayoutInflater.from(this).inflate(R.layout.custom_toolbar, null);
            ImageView logo = customToolbar.findViewById(R.id.app_toolbar_logo);
            logo.setImageResource(drawableId);
            ImageView action = customToolbar.findViewById(R.id.app_toolbar_action);
            action.setImageResource(R.drawable.ic_back);
            getSupportActionBar().setCustomView(customToolbar);
            // Clearing the Toolbar's padding and content insets lets the custom view span the full
            // width with no start gap.
            Toolbar parent = (Toolbar) customToolbar.getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            // The back icon closes this screen with finish() and does not navigate to a parent.
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }


    /*
    *
    * SETUP VIEWS
    * */

    private void setupViews() {
        setupToolbar();
        // Tints the indeterminate spinner red. SRC_IN keeps the drawable's shape and replaces only
        // its colour.
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_IN);
        mProgressBar.setIndeterminate(true);
        mHomeTeamName.setTypeface(TypefacesHelper.get(this, TypefacesHelper.FONT_SEMI_BOLD));
        mAwayTeamName.setTypeface(TypefacesHelper.get(this, TypefacesHelper.FONT_SEMI_BOLD));
        mMatchScore.setTypeface(TypefacesHelper.get(this, TypefacesHelper.FONT_BOLD));
        mMatchDate.setTypeface(TypefacesHelper.get(this, TypefacesHelper.FONT_LIGHT));

        // The header comes from the match that opened the screen; the date comes later with the
        // details, because the match date is not parcelled.
        if (match.getTeamNames() != null) {
            mHomeTeamName.setText(match.getTeamNames().getHomeTeam());
            mAwayTeamName.setText(match.getTeamNames().getAwayTeam());
            GlideApp.with(this).load(match.getTeamNames().getHomeTeamLogo()).placeholder(R.drawable.default_placeholder).into(mHomeTeamLogo);
            GlideApp.with(this).load(match.getTeamNames().getAwayTeamLogo()).placeholder(R.drawable.default_placeholder).into(mAwayTeamLogo);
        }
        // The score is set even without team names. For example, a parcelled match with no team
        // names keeps the layout's default names and logos but still shows its score.
        mMatchScore.setText(match.getScore());
    }

    /*
    *
    * handle empty state
    * */
    private void showEmptyState() {

        // Posted because the network callback calls this from a background thread; when called on
        // the UI thread, runOnUiThread runs the Runnable at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDetailsContainer.setVisibility(View.GONE);
                mLayoutEmpty.setVisibility(View.VISIBLE);
                // The empty layout is shared markup, so its title text, font and image are set
                // here each time it is shown.
                TextView emptyText = mLayoutEmpty.findViewById(R.id.empty_title);
                emptyText.setTypeface(TypefacesHelper.get(MatchDetailsActivity.this, TypefacesHelper.FONT_SEMI_BOLD));
                emptyText.setText(getString(R.string.information_no_data_available));

                ImageView emptyImage = mLayoutEmpty.findViewById(R.id.empty_image);
                emptyImage.setImageResource(R.drawable.ic_no_data);
            }
        });
    }

    /*
      * SHOW ACTIVITY
      * */
    public static void show(Context context, int drawableId, String competitionId, Match match) {
        // These three keys are the contract with readIntentExtras; renaming one here requires the
        // same change there.
        Intent intent = new Intent(context, MatchDetailsActivity.class);
        intent.putExtra(Extras.EXTRA_DRAWABLE_ID, drawableId);
        intent.putExtra(Extras.EXTRA_DETAILS_COMPETITION_ID, competitionId);
        intent.putExtra(Extras.EXTRA_MATCH, match);
        context.startActivity(intent);
    }

    /*
    * HIDE PROGRESS BAR
    * */
    private void hideProgress() {
        // Posted to the UI thread so that both network callbacks may call this directly.
        MatchDetailsActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }


    /*
    * POPULATE DETAILS
    * */
    private void populateDetails() {

        // Success means the status equals Statics.SUCCESS, ignoring case. A null reply or a null
        // status counts as failure.
        if (detailsResponse == null || detailsResponse.getStatus() == null || !detailsResponse.getStatus().equalsIgnoreCase(Statics.SUCCESS)) {
            showEmptyState();

            // Status "-500" shows only the empty layout; any other failing status also shows an
            // OK_FAILURE dialog whose action opens ValidationActivity.
            if (detailsResponse != null && detailsResponse.getStatus() != null && !detailsResponse.getStatus().equalsIgnoreCase(Statics.INVALID_REQUEST)) {
                // ConfigurationHelper chooses the message text from the status value, so each
                // failing status can show its own wording.
                DialogManager.showInformationMessageDialogType(this, ConfigurationHelper.getDialogErrorMessage(this, detailsResponse.getStatus()), getString(R.string.error), InformationDialogAction.TYPE.OK_FAILURE);
            }
        } else if (detailsResponse.getData() == null) {
            // A successful status without a data object shows the empty layout but no dialog.
            showEmptyState();
        } else {
            MatchDetails matchDetails = detailsResponse.getData();
            mDetailsContainer.setVisibility(View.VISIBLE);
            // DateHelper formats the start time from the reply, and the result fills the date line
            // of the header.
            mMatchDate.setText(DateHelper.parseTimestampDate(matchDetails.getStartTime()));

            // The events adapter puts an event on the home side when its team equals this name,
            // so the name is taken from the lineups of the same reply when they have one.
            String homeTeamName = match.getTeamNames() != null ? match.getTeamNames().getHomeTeam() : null;
            if (matchDetails.getMatchLineups() != null && matchDetails.getMatchLineups().getHomeTeam() != null) {
                homeTeamName = matchDetails.getMatchLineups().getHomeTeam().getTeamName();
            }

            // Tabs appear in the order of the addFragment calls: events, lineups, videos,
            // statistics. Each fragment receives its part of the reply as parsed, with no null
            // check here.
            MatchDetailsPagerAdapter adapter = new MatchDetailsPagerAdapter(getSupportFragmentManager());
            adapter.addFragment(EventsFragment.newInstance(matchDetails.getMatchEvents(), homeTeamName), Statics.EVENTS_FRAGMENT);
            adapter.addFragment(LineupsFragment.newInstance(matchDetails.getMatchLineups()), Statics.LINEUPS_FRAGMENT);
            adapter.addFragment(VideosFragment.newInstance(matchDetails.getMatchVideos()), Statics.VIDEOS_FRAGMENT);
            adapter.addFragment(StatisticsFragment.newInstance(matchDetails.getMatchStatistics()), Statics.STATISTICS_FRAGMENT);
            mViewPager.setAdapter(adapter);
            // Must follow setAdapter, because setupWithViewPager builds its tabs from the adapter
            // already set on the pager.
            mTabLayout.setupWithViewPager(mViewPager);
        }
    }

    /**
     * OK_FAILURE, from the error dialog in populateDetails, leads to ValidationActivity; other
     * actions are ignored.
     */
    @Override
    public void onActionClicked(InformationDialogAction.TYPE type) {
        switch (type) {
            case OK_FAILURE:
                ValidationActivity.show(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_details);
        // Fills the @BindView fields; every later step in onCreate touches those views, so this
        // must come right after setContentView.
        ButterKnife.bind(this);
        AnalyticsHelper.logScreen(this, "Match Details Screen");
        readIntentExtras(getIntent());
        setupViews();
        // The request starts last, after the header and spinner are ready and match and
        // competitionId have been read.
        loadMatchDetails();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogHelper.d(TAG, "onPause");
        DialogManager.hideDialogs(this);
        // Runs every time the screen leaves the foreground. Only onCreate calls loadMatchDetails,
        // so nothing in this class loads the details again on return.
        RequestManager.getInstance(this).cancelAllRequest();
    }
}
