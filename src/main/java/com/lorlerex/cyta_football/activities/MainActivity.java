/*
 * Runs the home screen: a navigation drawer, an ad banner and a list of main-screen events loaded
 * page by page by posting a form to a remote action URL. loadPage sends the request through the
 * shared RequestManager client. Its callback parses the JSON into setupResponse on the UI thread.
 * Page 1 then builds the screen through populateScreen, while later pages are appended to the
 * existing adapter. populateScreen attaches the endless-scroll and pull-to-refresh listeners,
 * which call loadPage again. onPause cancels requests and onResume resends the cancelled page,
 * while drawer entries and list clicks open other activities.
 */
package com.lorlerex.cyta_football.activities;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.internal.NavigationMenuView;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landevan.locpush.Locpush;
import com.landevan.locpush.OnUuidChangeListener;
import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.dialog.DialogManager;
import com.lorlerex.cyta_football.dialog.InformationDialogAction;
import com.lorlerex.cyta_football.dialog.InformationDialogFragmentListener;
import com.lorlerex.cyta_football.model.Match;
import com.lorlerex.cyta_football.model.NavigationItem;
import com.lorlerex.cyta_football.model.responses.SetupResponse;
import com.lorlerex.cyta_football.util.Statics;
import com.lorlerex.cyta_football.util.adapters.MainRecyclerAdapter;
import com.lorlerex.cyta_football.util.async.AdImagesAsync;
import com.lorlerex.cyta_football.util.helpers.AnalyticsHelper;
import com.lorlerex.cyta_football.util.helpers.ConfigurationHelper;
import com.lorlerex.cyta_football.util.helpers.LogHelper;
import com.lorlerex.cyta_football.util.helpers.SharedPreferencesHelper;
import com.lorlerex.cyta_football.util.helpers.UtilitiesHelper;
import com.lorlerex.cyta_football.util.io.RequestManager;
import com.lorlerex.cyta_football.util.listeners.EndlessRecyclerViewScrollListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as its own listener for drawer selections, the adapter's video, news and match clicks, the
 * information dialog's button and the push library's uuid updates.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        MainRecyclerAdapter.OnVideoClickListener, MainRecyclerAdapter.OnNewsClickListener, MainRecyclerAdapter.OnMatchDetailsClickListener, InformationDialogFragmentListener, OnUuidChangeListener {
    //region Views
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.app_drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefresh;

    @BindView(R.id.main_view_container)
    RelativeLayout mMainContainer;

    @BindView(R.id.main_recycler)
    RecyclerView mMainRecycler;

    @BindView(R.id.ad_img)
    ImageView mAdImg;

    /**
     * showEmptyView fills this view's empty_title text and empty_image image.
     */
    @BindView(R.id.layout_empty_main)
    View mLayoutEmpty;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    //endregion

    //region Static Fields
    private static final String TAG = MainActivity.class.getSimpleName();
    //endregion

    //region Private Fields
    private SetupResponse setupResponse;
    /**
     * Created only by populateScreen for a successful page 1 that has events. Later pages append
     * to it, and they can only be requested by the scroll listener attached after it is set.
     */
    private MainRecyclerAdapter mainRecyclerAdapter;
    /**
     * Last value passed to onUuidChanged, and null before the first one arrives. A long press on
     * the drawer header image copies it to the clipboard.
     */
    private String uuid;
    private ClipboardManager clipboardManager;
    // The last page request and its page; onResume sends it again when onPause cancelled it.
    private Call pageCall;
    /**
     * Updated before every enqueue, so onResume resends the most recent page: 3 if scrolling had
     * just asked for page 3, or 1 after a refresh.
     */
    private int loadingPage;

    /**
     * One Gson instance serves every response of this activity.
     */
    private Gson gson = new Gson();
    //endregion

    //region Private Methods
    private void loadPage(final int page) {
        // Starts the ad image task on every load, including scroll loads and refreshes, not only
        // the first one.
        new AdImagesAsync(this).execute();

        // Sends the start-info action with the page as text; page 2 is sent as "2".
        FormBody formBody = new FormBody.Builder()
                .add("action", Statics.GET_START_INFO)
                .add("page", String.valueOf(page))
                .build();

        Request request = new Request.Builder()
                .url("https://livesports.example/actions.asp")
                .post(formBody)
                .build();

        loadingPage = page;
        // A newer loadPage replaces this reference, so onResume can only resend the latest
        // request.
        pageCall = RequestManager.getInstance(this).newCall(request);
        pageCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                LogHelper.e(TAG, exception.toString());
                // A call that onPause cancelled is no failure; onResume sends it again.
                if (call.isCanceled()) {
                    return;
                }
                // Any other failure stops both spinners and swaps the list for the no-data view.
                // This also happens on a later page, hiding the rows already shown.
                hideLoading();
                showEmptyView();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp runs this callback off the UI thread, which is why hideLoading and the
                // parsing below post to it. The spinners stop before the body is read.
                hideLoading();

                // The body can only be read once, so the same string is used both for logging and
                // for parsing.
                final String responseBody = response.body().string();

                // Log the body in chunks of 1024 characters
                int maxLogSize = 1024;
                int length = responseBody.length();
                int end;
                // A 2500-character body is logged as 0–1024, 1024–2048 and 2048–2500. An empty
                // body logs nothing because the loop never runs.
                for (int start = 0; start < length; start = end) {
                    end = start + maxLogSize;
                    if (end < length) {
                        Log.e(TAG, responseBody.substring(start, end));
                    } else {
                        Log.e(TAG, responseBody.substring(start, length));
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Every page overwrites setupResponse, so it always holds the last
                            // page received. Any exception from parsing or from building the
                            // screen is caught below and shows the empty view.
                            setupResponse = gson.fromJson(responseBody, SetupResponse.class);
                            // Page 1 (first load or pull-to-refresh) rebuilds the screen. Other
                            // pages only append their events, and a page without events changes
                            // nothing.
                            if (page == 1) {
                                populateScreen();
                            } else {
                                if (setupResponse != null && setupResponse.getMainScreenEvents() != null) {
                                    mainRecyclerAdapter.updateDataSet(setupResponse.getMainScreenEvents());
                                }
                            }

                        } catch (Exception exception) {
                            Log.e(TAG, exception.toString());
                            showEmptyView();
                        }
                    }
                });
            }
        });
    }

    /**
     * Hides the title and shows an inflated custom view with a logo and a drawer button.
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            View customNav = LayoutInflater.from(this).inflate(R.layout.custom_toolbar, null);
            ImageView toolbarLogo = customNav.findViewById(R.id.app_toolbar_logo);
            toolbarLogo.setImageResource(R.drawable.vodafone_logo_red);

            ImageView toolbarAction = customNav.findViewById(R.id.app_toolbar_action);
            toolbarAction.setImageResource(R.drawable.icon_drawer);

            getSupportActionBar().setCustomView(customNav);

            // The custom view's parent is the toolbar. Zeroing its padding and content insets lets
            // the custom view use the toolbar's full width.
            Toolbar parent = (Toolbar) customNav.getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);

            toolbarAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
            });
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK empties the existing task, so this screen becomes its only
     * activity. NEW_TASK also lets the call come from a context that is not an activity.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Uses bound views, so it must run after ButterKnife.bind, as onCreate does.
     */
    private void setupViews() {
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Registers for uuid updates, which arrive in onUuidChanged.
        Locpush.with(this).subscribeUuid(this);//Put the listener.

        setupToolbar();

        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_IN);
        mProgressBar.setIndeterminate(true);

        // Reads the platform's status bar height and uses it as the header image's top margin, so
        // the image starts below the status bar.
        int statusbarHeight = getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
        View navigationHeader = LayoutInflater.from(this).inflate(R.layout.drawer_header_layout, null);
        ImageView headerImage = navigationHeader.findViewById(R.id.drawer_header_image);
        headerImage.setLongClickable(true);
        headerImage.setOnLongClickListener(view -> {
            ClipData clipData = ClipData.newPlainText("uuid", uuid);//Clip that holds the uuid.
            clipboardManager.setPrimaryClip(clipData);//Placing the clip on the clipboard.
            Toast.makeText(MainActivity.this, R.string.uuid_copy, Toast.LENGTH_SHORT).show();
            return true;
        });

        // The cast requires the header layout to place the image inside a LinearLayout.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) headerImage.getLayoutParams();
        linearLayoutParams.setMargins(0, statusbarHeight, 0, 0);

        mNavigationView.addHeaderView(navigationHeader);
        // A null tint keeps each menu icon's own colours.
        mNavigationView.setItemIconTintList(null);
        mNavigationView.setNavigationItemSelectedListener(this);

        // Takes the NavigationView's first child as its menu list, so dividers can be drawn
        // between entries.
        NavigationMenuView navigationMenuView = ((NavigationMenuView) mNavigationView.getChildAt(0));
        navigationMenuView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        mSwipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.red));

        mAdImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String adLink = SharedPreferencesHelper.getAdLink(MainActivity.this);
                if (!UtilitiesHelper.isEmpty(adLink)) {
                    // Only links starting with "http" are opened, which covers https. Empty or
                    // other links make the banner do nothing.
                    if (adLink.startsWith("http")) {
                        Intent adIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(adLink));
                        startActivity(adIntent);
                    }
                }
            }
        });
    }

    /**
     * Posts to the UI thread, so both the network callbacks and UI code can call it. It hides the
     * list container and shows the no-data message and image.
     */
    private void showEmptyView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mMainContainer != null && mMainContainer.getVisibility() == View.VISIBLE) {
                    mMainContainer.setVisibility(View.GONE);
                }

                if (mLayoutEmpty != null) {
                    mLayoutEmpty.setVisibility(View.VISIBLE);

                    TextView tvMessage = mLayoutEmpty.findViewById(R.id.empty_title);
                    tvMessage.setText(getString(R.string.information_no_data_available));

                    ImageView imgView = mLayoutEmpty.findViewById(R.id.empty_image);
                    imgView.setImageResource(R.drawable.ic_no_data);
                }
            }
        });
    }

    /**
     * Posted to the UI thread for the same reason as showEmptyView. It ends both the
     * pull-to-refresh spinner and the first-load progress bar.
     */
    private void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(false);
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs on the UI thread, only for page 1.
     */
    private void populateScreen() {
        String adUrl = SharedPreferencesHelper.getAd(this);
        if (!UtilitiesHelper.isEmpty(adUrl)) {
            mAdImg.setVisibility(View.VISIBLE);

            Glide.with(this).load(adUrl).into(mAdImg);

        } else {
            mAdImg.setVisibility(View.GONE);
        }

        if (mLayoutEmpty != null) {
            mLayoutEmpty.setVisibility(View.GONE);
        }

        // Only a success status shows the list. Any other status, or no parsed response, leads to
        // the empty view.
        if (setupResponse != null && setupResponse.getStatus().equalsIgnoreCase(Statics.SUCCESS)) {
            mMainContainer.setVisibility(View.VISIBLE);

            if (setupResponse.getNavigationItems() != null && setupResponse.getNavigationItems().size() > 0) {
                Menu navigationMenu = mNavigationView.getMenu();

                for (NavigationItem cNavigationItem : setupResponse.getNavigationItems()) {
                    if (!cNavigationItem.isActive()) {
                        // Inactive entries are removed by the menu ID mapped from their code.
                        // Nothing here adds them back, so an entry stays removed after a refresh.
                        navigationMenu.removeItem(ConfigurationHelper.getMenuID(cNavigationItem.getCode()));
                    }
                }
            }

            // When there are no events, the adapter and listeners are left as they were.
            if (setupResponse.getMainScreenEvents() != null && setupResponse.getMainScreenEvents().size() > 0) {
                final LinearLayoutManager linearManager = new LinearLayoutManager(this);
                mMainRecycler.setLayoutManager(linearManager);

                DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
                // A repeated page-1 load keeps the one divider decoration and replaces the scroll
                // listener, so each page is asked for once.
                if (mMainRecycler.getItemDecorationCount() == 0) {
                    mMainRecycler.addItemDecoration(itemDecoration);
                }

                // A new adapter on each page-1 load means a refresh replaces earlier pages instead
                // of adding to them.
                mainRecyclerAdapter = new MainRecyclerAdapter(setupResponse.getMainScreenEvents(), this);
                mainRecyclerAdapter.setOnVideoClickListener(this);
                mainRecyclerAdapter.setOnNewsClickListener(this);
                mainRecyclerAdapter.setOnMatchDetailsClickListener(this);
                mMainRecycler.setAdapter(mainRecyclerAdapter);

                mMainRecycler.clearOnScrollListeners();
                mMainRecycler.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount) {
                        // Requests the page number that the scroll listener reports.
                        loadPage(page);
                    }
                });

                // Refresh always reloads from page 1, which leads back into this method.
                mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadPage(1);
                    }
                });
            }
        } else {
            showEmptyView();

            // Statuses other than invalid-request also show an error dialog. Its OK_FAILURE button
            // is handled in onActionClicked. A null response shows only the empty view.
            if (setupResponse != null && !setupResponse.getStatus().equalsIgnoreCase(Statics.INVALID_REQUEST)) {
                DialogManager.showInformationMessageDialogType(this, ConfigurationHelper.getDialogErrorMessage(this, setupResponse.getStatus()), getString(R.string.error), InformationDialogAction.TYPE.OK_FAILURE);
            }
        }
    }
    //endregion

    //region Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Binding must come before setupViews and loadPage, because both use the bound views.
        ButterKnife.bind(this);

        Locpush.with(this).triggerDelegatedAction();

        AnalyticsHelper.logScreen(this, "Main Screen");

        setupViews();

        // onCreate starts both the page-1 load and another ad image task, so the task runs twice
        // when the screen opens.
        loadPage(1);

        new AdImagesAsync(this).execute();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the call has not been cancelled, so nothing is resent. Only a
        // request cancelled by onPause is sent again, with its page number.
        if (pageCall != null && pageCall.isCanceled()) {
            loadPage(loadingPage);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Dialogs are closed when the screen loses focus.
        DialogManager.hideDialogs(this);

        // A page request still in flight is cancelled here and sent again by onResume.
        RequestManager.getInstance(this).cancelAllRequest();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    //endregion

    //region Interface Methods
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.drawer_home:
                // The drawer is closed both here and after the switch.
                mDrawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.drawer_news:
                NewsActivity.show(this);
                break;
            case R.id.drawer_live:
                // Tries the store app's details page first and falls back to the web page when no
                // app handles that link.
                try {
                    Intent cytaIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=cy.com.cyta.cytavisiongo&hl=en"));
                    startActivity(cytaIntent);
                } catch (ActivityNotFoundException exception) {
                    Intent cytaIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=cy.com.cyta.cytavisiongo&hl=en"));
                    startActivity(cytaIntent);
                }
                break;
            case R.id.drawer_epg:
                // Stays empty if no response has loaded or no entry has the EPG code. When several
                // entries match, the last one wins, and only the most recently loaded page is
                // searched.
                String epgUrl = "";
                if (setupResponse != null && setupResponse.getNavigationItems() != null) {
                    for (NavigationItem cNavigationItem : setupResponse.getNavigationItems()) {
                        if (cNavigationItem.getCode().equalsIgnoreCase(Statics.EPG_ID)) {
                            epgUrl = cNavigationItem.getUrl();
                        }
                    }
                }
                EpgActivity.show(this, epgUrl);
                break;
            default:
                // Every other menu ID opens the league overview, with the logo and competition
                // that ConfigurationHelper maps from that ID.
                LeagueOverviewActivity.show(this, ConfigurationHelper.getLogoID(item.getItemId()), ConfigurationHelper.getCompetitionID(item.getItemId()));
                break;
        }

        mDrawerLayout.closeDrawer(GravityCompat.START);
        // Returning false leaves the tapped item unhighlighted.
        return false;
    }

    @Override
    public void onVideoClick(String videoUrl) {
        VideosActivity.show(this, videoUrl);
    }

    @Override
    public void onNewsClick(String newsID) {
        NewsDetailsActivity.show(this, newsID);
    }

    @Override
    public void onMatchDetailsClick(String competitionID, Match currentMatch) {
        // The logo is looked up from the competition ID passed by the adapter.
        MatchDetailsActivity.show(this, ConfigurationHelper.getLogoIDByCompetitionID(competitionID), competitionID, currentMatch);
    }

    @Override
    public void onActionClicked(InformationDialogAction.TYPE actionType) {
        // Only OK_FAILURE, the type used by populateScreen's error dialog, leads anywhere; it
        // opens the validation screen.
        switch (actionType) {
            case OK_FAILURE:
                ValidationActivity.show(this);
                break;
        }
    }

    @Override
    public void onUuidChanged(@NonNull String uuid) {
        // Called by the push library with a non-null uuid. The value is kept for the header
        // long-press copy.
        this.uuid = uuid;
    }

    //endregion
}
