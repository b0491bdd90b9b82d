/*
 * Lists news articles page by page. onCreate requests page 1; its reply builds the adapter and
 * attaches an endless-scroll listener, and that listener requests later pages whose items go to
 * the same adapter. Replies arrive on a background thread and are parsed on the UI thread into the
 * newsResponse field. Only page 1 can switch the screen to the empty layout or raise the error
 * dialog; failures on later pages are logged and leave the list as it is. Tapping a row opens that
 * article by id, and the dialog's OK_FAILURE action opens ValidationActivity.
 */
package com.lorlerex.cyta_football.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.dialog.DialogManager;
import com.lorlerex.cyta_football.dialog.InformationDialogAction;
import com.lorlerex.cyta_football.dialog.InformationDialogFragmentListener;
import com.lorlerex.cyta_football.model.responses.NewsResponse;
import com.lorlerex.cyta_football.util.Statics;
import com.lorlerex.cyta_football.util.adapters.NewsRecyclerAdapter;
import com.lorlerex.cyta_football.util.enums.CompetitionType;
import com.lorlerex.cyta_football.util.helpers.AnalyticsHelper;
import com.lorlerex.cyta_football.util.helpers.ConfigurationHelper;
import com.lorlerex.cyta_football.util.helpers.LogHelper;
import com.lorlerex.cyta_football.util.helpers.TypefacesHelper;
import com.lorlerex.cyta_football.util.io.RequestManager;
import com.lorlerex.cyta_football.util.listeners.EndlessRecyclerViewScrollListener;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class NewsActivity extends AppCompatActivity implements InformationDialogFragmentListener, NewsRecyclerAdapter.OnNewsClickListener {


    private static final String TAG = NewsActivity.class.getSimpleName();


    /*
     *
     * BIND VIEWS
     * */

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.news_recycler)
    RecyclerView mNewsRecycler;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.layout_empty_news)
    View mLayoutEmpty;


    /*
    *
    * Fields
    * */
    private NewsResponse newsResponse;
    /**
     * Null until page 1 succeeds. The scroll listener that requests later pages is added after the
     * adapter is created, so the adapter exists by the time any later page arrives.
     */
    private NewsRecyclerAdapter newsAdapter;
    /**
     * One Gson instance is reused for every page.
     */
    private Gson gson = new Gson();

    /*
    *
    * LOAD NEWS PAGE
    * */
    private void loadPage(final int page) {

        // page is sent as text, starting at 1. For example, when the listener reports page 2, the
        // form carries page=2 with the same action and menu_item.
        FormBody formBody = new FormBody.Builder()
                .add("action", Statics.GET_CATEGORY_NEWS)
                .add("menu_item", CompetitionType.NEWS.getCompetitionID())
                .add("page", String.valueOf(page))
                .build();

        // Same endpoint as the match details screen; only the form fields differ.
        Request request = new Request.Builder()
                .url("https://livesports.example/actions.asp").post(formBody)
                .build();

        // Callbacks arrive off the UI thread, so the parsed result is handed over with
        // runOnUiThread.
        RequestManager.getInstance(this).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogHelper.e(TAG, e.toString());
                // Called for every page. After the first reply the spinner is already gone, so
                // later calls change nothing.
                hideProgress();
                // A later page that fails leaves the rows already shown in place.
                if (page == 1) {
                    showEmptyState();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Hidden before parsing, so the spinner also disappears when the body turns out to
                // be malformed.
                hideProgress();
                // Reads the whole body once, here on the background thread, before handing the
                // text to the UI thread.
                final String responseBody = response.body().string();
                LogHelper.e(TAG, responseBody);

                NewsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Every page overwrites newsResponse, so after scrolling it holds the
                            // most recent page, not page 1.
                            newsResponse = gson.fromJson(responseBody, NewsResponse.class);
                            // Page 1 builds the list; later pages are appended to its adapter.
                            if (page == 1) {
                                populateNews();
                            } else if (newsResponse != null && Statics.SUCCESS.equalsIgnoreCase(newsResponse.getStatus())) {
                                newsAdapter.updateDataSet(newsResponse.getNews());
                            }
                        } catch (Exception e) {
                            LogHelper.e(TAG, e.toString());
                            if (page == 1) {
                                showEmptyState();
                            }
                        }
                    }
                });
            }
        });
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
            View customView = LayoutInflater.from(this).inflate(R.layout.custom_toolbar, null);
            TextView actionBarText = customView.findViewById(R.id.app_toolbar_text);
            actionBarText.setTypeface(TypefacesHelper.get(this, TypefacesHelper.FONT_SEMI_BOLD));
            // Unlike the match screen, this toolbar shows a text title instead of a logo.
            actionBarText.setText(getString(R.string.news_header));
            ImageView actionBarBack = customView.findViewById(R.id.app_toolbar_action);
            actionBarBack.setImageResource(R.drawable.ic_back);
            getSupportActionBar().setCustomView(customView);
            Toolbar parent = (Toolbar) customView.getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            actionBarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsActivity.this.finish();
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
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_IN);
        mProgressBar.setIndeterminate(true);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Added once, in setupViews; decorations stack in RecyclerView, so adding this again would
        // draw extra dividers.
        mNewsRecycler.addItemDecoration(itemDecoration);
    }

    /*
    *
    * handle empty state
    * */
    private void showEmptyState() {

        // Posted because the network callbacks call this from a background thread; on the UI
        // thread the Runnable runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNewsRecycler.setVisibility(View.GONE);
                mLayoutEmpty.setVisibility(View.VISIBLE);
                TextView emptyText = mLayoutEmpty.findViewById(R.id.empty_title);
                emptyText.setTypeface(TypefacesHelper.get(NewsActivity.this, TypefacesHelper.FONT_SEMI_BOLD));
                emptyText.setText(NewsActivity.this.getString(R.string.information_no_news_available));

                ImageView emptyImage = mLayoutEmpty.findViewById(R.id.empty_image);
                emptyImage.setImageResource(R.drawable.ic_no_data);
            }
        });
    }

    /*
      * SHOW ACTIVITY
      * */
    public static void show(Context context) {
        // No extras are passed; the list always starts from page 1.
        Intent newsIntent = new Intent(context, NewsActivity.class);
        context.startActivity(newsIntent);
    }

    /*
    * HIDE PROGRESS BAR
    * */
    private void hideProgress() {
        // Posted so that both network callbacks can call this directly.
        NewsActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }


    /*
    * POPULATE NEWS
    * */
    private void populateNews() {

        // Reached only for page 1, so a failing status here replaces the whole screen with the
        // empty layout.
        if (newsResponse == null || newsResponse.getStatus() == null || !newsResponse.getStatus().equalsIgnoreCase(Statics.SUCCESS)) {
            showEmptyState();

            // Status "-500" shows only the empty layout; any other failing status also shows an
            // OK_FAILURE dialog whose action opens ValidationActivity.
            if (newsResponse != null && newsResponse.getStatus() != null && !newsResponse.getStatus().equalsIgnoreCase(Statics.INVALID_REQUEST)) {
                DialogManager.showInformationMessageDialogType(this, ConfigurationHelper.getDialogErrorMessage(this, newsResponse.getStatus()), getString(R.string.error), InformationDialogAction.TYPE.OK_FAILURE);
            }
        } else if (newsResponse.getNews() == null || newsResponse.getNews().size() == 0) {
            showEmptyState();
        } else {
            // Both visibilities are set explicitly rather than relying on the layout's defaults.
            mLayoutEmpty.setVisibility(View.GONE);
            mNewsRecycler.setVisibility(View.VISIBLE);

            LinearLayoutManager linearManager = new LinearLayoutManager(this);
            // The scroll listener below receives this same manager, so it must be the one set on
            // the recycler.
            mNewsRecycler.setLayoutManager(linearManager);

            // The adapter is built from page 1's items; later pages reach it only through
            // updateDataSet.
            newsAdapter = new NewsRecyclerAdapter(this, newsResponse.getNews());
            newsAdapter.setOnNewsClickListener(this);
            mNewsRecycler.setAdapter(newsAdapter);

            // Added once, because populateNews runs only for page 1. The page number from
            // onLoadMore is passed to loadPage unchanged and becomes the form's page field.
            mNewsRecycler.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    loadPage(page);
                }
            });
        }
    }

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
    public void onNewsClick(String articleId) {
        // Only the article id is handed on; NewsDetailsActivity takes it from there.
        NewsDetailsActivity.show(this, articleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        // Binds the view fields before setupViews touches mProgressBar and mNewsRecycler.
        ButterKnife.bind(this);
        AnalyticsHelper.logScreen(this, "News Screen");
        setupViews();
        // Only the first page is requested here; the scroll listener requests the later pages.
        loadPage(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogHelper.d(TAG, "onPause");
        DialogManager.hideDialogs(this);
        // Runs each time the screen leaves the foreground. Nothing in this class requests a page
        // again on return apart from the scroll listener.
        RequestManager.getInstance(this).cancelAllRequest();
    }
}
