/*
 * Shows one news article fetched from a server by article id, with a list of related articles
 * below it. show() starts the activity with the id as an extra, onCreate reads that id and
 * prepares the views, and each onResume posts a form request through the shared RequestManager
 * client. The OkHttp callback runs off the main thread, so it reads the body there and hands
 * parsing and view updates to the UI thread. On the UI thread, populateNews chooses between the
 * article, the empty layout and an error dialog. Tapping a related article reuses this screen, and
 * onPause dismisses dialogs and cancels pending requests.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.dialog.DialogManager;
import com.lorlerex.cyta_football.dialog.InformationDialogAction;
import com.lorlerex.cyta_football.dialog.InformationDialogFragmentListener;
import com.lorlerex.cyta_football.model.NewsDetails;
import com.lorlerex.cyta_football.model.responses.NewsDetailsResponse;
import com.lorlerex.cyta_football.util.Extras;
import com.lorlerex.cyta_football.util.Statics;
import com.lorlerex.cyta_football.util.adapters.MoreNewsRecyclerAdapter;
import com.lorlerex.cyta_football.util.enums.CompetitionType;
import com.lorlerex.cyta_football.util.helpers.AnalyticsHelper;
import com.lorlerex.cyta_football.util.helpers.ConfigurationHelper;
import com.lorlerex.cyta_football.util.helpers.DateHelper;
import com.lorlerex.cyta_football.util.helpers.LogHelper;
import com.lorlerex.cyta_football.util.helpers.TypefacesHelper;
import com.lorlerex.cyta_football.util.io.RequestManager;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The dialog listener routes OK_FAILURE dialogs to ValidationActivity, and the adapter listener
 * makes related items reload this screen instead of starting a new activity.
 */
public class NewsDetailsActivity extends AppCompatActivity implements InformationDialogFragmentListener, MoreNewsRecyclerAdapter.OnNewsClickListener {


    private static final String TAG = NewsDetailsActivity.class.getSimpleName();


    /*
     *
     * BIND VIEWS
     * */

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Scrolled back to the top in onNewsClick, so a newly chosen article starts at its header.
     */
    @BindView(R.id.details_scroll_view)
    ScrollView mScrollView;
    /**
     * Holds the whole article and is hidden while loading and in the empty state.
     */
    @BindView(R.id.news_details_container)
    LinearLayout mNewsContainer;
    @BindView(R.id.news_details_category)
    TextView mNewsCategory;
    @BindView(R.id.news_details_thumb)
    ImageView mNewsImage;
    @BindView(R.id.news_details_title)
    TextView mNewsTitle;
    @BindView(R.id.news_details_date)
    TextView mNewsDate;
    @BindView(R.id.news_details_text)
    TextView mNewsText;
    @BindView(R.id.more_news_text)
    TextView mMoreNewsText;
    @BindView(R.id.more_news_recycler)
    RecyclerView mMoreNewsRecycler;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    /**
     * Bound as a plain View, and showEmptyState looks up its title and image children by id.
     */
    @BindView(R.id.layout_empty_news_details)
    View mLayoutEmpty;


    /*
    *
    * Fields
    * */
    private String articleId;
    /**
     * Holds the last parsed response. Each load replaces it on the UI thread just before
     * populateNews reads it.
     */
    private NewsDetailsResponse newsResponse;
    /**
     * One Gson instance is reused for every response parse.
     */
    private Gson gson = new Gson();

    /*
    *
    * LOAD NEWS DETAILS
    * */
    private void loadNewsDetails(final String articleId) {
        // Hides the article and shows the spinner before the request goes out. Both changes are
        // posted to the UI thread, so this works from any thread.
        showLoading();

        // Posts three form fields: the action, the menu item id of the NEWS competition type, and
        // the requested article id.
        FormBody formBody = new FormBody.Builder()
                .add("action", Statics.GET_NEWS_DETAILS)
                .add("menu_item", CompetitionType.NEWS.getCompetitionID())
                .add("article_id", articleId)
                .build();

        Request request = new Request.Builder()
                .url("https://sports-api.example/actions.asp").post(formBody)
                .build();

        // enqueue returns at once, and both callbacks below arrive on an OkHttp worker thread, not
        // the main thread.
        RequestManager.getInstance(this).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs for network errors and also for calls cancelled in onPause, which OkHttp
                // reports here. In each case the spinner goes away and the empty layout appears.
                hideProgress();
                showEmptyState();
                LogHelper.e(TAG, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // hideProgress posts its work to the UI thread, so it can be called from this
                // worker thread.
                hideProgress();
                // string() blocks until the whole body is read, so it is called here on the worker
                // thread. Only the resulting String crosses to the UI thread.
                final String responseBody = response.body().string();
                LogHelper.e(TAG, responseBody);

                // Parsing and populating run on the UI thread because populateNews changes views
                // directly.
                NewsDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Malformed JSON makes fromJson throw, and the catch below turns that
                            // into the empty state rather than a crash.
                            newsResponse = gson.fromJson(responseBody, NewsDetailsResponse.class);
                            populateNews();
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
     * Stores the article id extra, which is null if the intent lacks it. onResume loads this id.
     */
    private void extractArticleId(Intent intent) {
        articleId = intent.getStringExtra(Extras.EXTRA_ARTICLE_ID);
    }

    /*
     *
     * SETUP TOOLBAR
     * */
    private void setupToolbar() {
        // The toolbar becomes the action bar, and its default title is replaced by an inflated
        // custom view.
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // Inflated without a parent. setCustomView attaches it to the toolbar, which is why
            // getParent below returns the Toolbar.
            View customView = LayoutInflater.from(this).inflate(R.layout.custom_toolbar, null);
            TextView actionBarText = customView.findViewById(R.id.app_toolbar_text);
            actionBarText.setTypeface(TypefacesHelper.get(this, TypefacesHelper.FONT_SEMI_BOLD));
            actionBarText.setText(getString(R.string.news_header));
            ImageView actionBarBack = customView.findViewById(R.id.app_toolbar_action);
            actionBarBack.setImageResource(R.drawable.ic_back);
            getSupportActionBar().setCustomView(customView);
            // getParent is non-null only after setCustomView, so this order matters. Zeroing
            // padding and content insets lets the custom view span the full toolbar width.
            Toolbar parent = (Toolbar) customView.getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            actionBarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back icon closes this screen and returns to whatever started it.
                    NewsDetailsActivity.this.finish();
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
        // SRC_IN tints the spinner red while keeping the drawable's shape.
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_IN);
        mProgressBar.setIndeterminate(true);
        mNewsCategory.setTypeface(TypefacesHelper.get(this, TypefacesHelper.FONT_SEMI_BOLD));
        mNewsTitle.setTypeface(TypefacesHelper.get(this, TypefacesHelper.FONT_BOLD));
        mNewsDate.setTypeface(TypefacesHelper.get(this, TypefacesHelper.FONT_LIGHT));
        mNewsText.setTypeface(TypefacesHelper.get(this, TypefacesHelper.FONT_REGULAR));
        mMoreNewsText.setTypeface(TypefacesHelper.get(this, TypefacesHelper.FONT_BOLD));


        // Sets up a vertical list with dividers. Its adapter is only set later, in populateNews,
        // once related news arrives.
        mMoreNewsRecycler.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mMoreNewsRecycler.addItemDecoration(itemDecoration);


    }

    /*
    *
    * handle empty state
    * */
    private void showEmptyState() {

        // Posted to the UI thread because onFailure calls this from a worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNewsContainer.setVisibility(View.GONE);
                // The texts and image are set on every call, and only when the empty layout was
                // bound.
                if (mLayoutEmpty != null) {
                    mLayoutEmpty.setVisibility(View.VISIBLE);
                    TextView emptyText = mLayoutEmpty.findViewById(R.id.empty_title);
                    emptyText.setTypeface(TypefacesHelper.get(NewsDetailsActivity.this, TypefacesHelper.FONT_SEMI_BOLD));
                    emptyText.setText(NewsDetailsActivity.this.getString(R.string.information_no_news_available));

                    ImageView emptyImage = mLayoutEmpty.findViewById(R.id.empty_image);
                    emptyImage.setImageResource(R.drawable.ic_no_data);
                }
            }
        });


    }

    /*
  *
  * SHOW LOADING
  * */
    private void showLoading() {

        // Posted so that loadNewsDetails can call this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNewsContainer.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    /*
      * SHOW ACTIVITY
      * */
    public static void show(Context context, String articleId) {
        // Static entry point. The article id travels as an extra that extractArticleId reads back.
        Intent newsIntent = new Intent(context, NewsDetailsActivity.class);
        newsIntent.putExtra(Extras.EXTRA_ARTICLE_ID, articleId);
        context.startActivity(newsIntent);
    }

    /*
    * HIDE PROGRESS BAR
    * */
    private void hideProgress() {
        // Posted so both OkHttp callbacks can hide the spinner from their worker thread.
        NewsDetailsActivity.this.runOnUiThread(new Runnable() {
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

        // Takes the empty branch when there is no parsed response, its status is null, or the
        // status does not match SUCCESS ignoring case.
        if (newsResponse == null || newsResponse.getStatus() == null || !newsResponse.getStatus().equalsIgnoreCase(Statics.SUCCESS)) {
            showEmptyState();

            // Status "-500" shows the empty layout with no dialog; any other failing status also
            // shows an OK_FAILURE dialog whose action opens ValidationActivity. A parsed response
            // with a null status gets that dialog with the generic message.
            if (newsResponse != null && !Statics.INVALID_REQUEST.equalsIgnoreCase(newsResponse.getStatus())) {
                // The status is passed as text, which String.valueOf gives as "null" when absent.
                // ConfigurationHelper maps it to the dialog message.
                DialogManager.showInformationMessageDialogType(this, ConfigurationHelper.getDialogErrorMessage(this, String.valueOf(newsResponse.getStatus())), getString(R.string.error), InformationDialogAction.TYPE.OK_FAILURE);
            }
        } else {
            // A successful status without data or without info shows the empty layout, with no
            // dialog.
            if (newsResponse.getData() == null || newsResponse.getData().getInfo() == null) {
                // Handle Empty State Error
                showEmptyState();
            } else {

                // Hide Empty State

                if (mLayoutEmpty != null && mLayoutEmpty.getVisibility() == View.VISIBLE) {
                    // Clears an empty layout left from an earlier failed load before the article
                    // is shown.
                    mLayoutEmpty.setVisibility(View.GONE);
                }

                NewsDetails newsDetails = newsResponse.getData().getInfo();
                mNewsContainer.setVisibility(View.VISIBLE);
                mNewsCategory.setText(newsDetails.getCategory());
                // Glide loads the image asynchronously, tied to this activity's lifecycle.
                Glide.with(this).load(newsDetails.getImage()).into(mNewsImage);
                mNewsTitle.setText(newsDetails.getTitle());
                // DateHelper turns the article's timestamp into the displayed date text.
                mNewsDate.setText(DateHelper.parseTimestampDate(newsDetails.getDate()));
                mNewsText.setText(newsDetails.getText());

                // With a null or empty related list the heading and list are cleared, so no items
                // from an earlier article stay on screen.
                if (newsResponse.getData().getNews() != null && newsResponse.getData().getNews().size() > 0) {
                    mMoreNewsText.setText(getString(R.string.more_news));
                    // A new adapter is built for each load, with this activity as its click
                    // listener, so taps reach onNewsClick.
                    MoreNewsRecyclerAdapter adapter = new MoreNewsRecyclerAdapter(this, newsResponse.getData().getNews());
                    adapter.setOnNewsClickListener(this);
                    mMoreNewsRecycler.setAdapter(adapter);
                } else {
                    mMoreNewsText.setText("");
                    mMoreNewsRecycler.setAdapter(null);
                }

            }

        }
    }

    @Override
    public void onActionClicked(InformationDialogAction.TYPE type) {
        // Only OK_FAILURE acts, by opening ValidationActivity without finishing this screen. Every
        // other action is ignored.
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
        setContentView(R.layout.activity_news_details);
        // Must follow setContentView, since binding looks views up in the content just set. No
        // request starts here; the first load happens in onResume.
        ButterKnife.bind(this);
        AnalyticsHelper.logScreen(this, "News Details Screen");
        extractArticleId(getIntent());
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogHelper.d(TAG, "onDestroy");
    }

    @Override
    public void onNewsClick(String articleId) {
        if (mScrollView != null) {
            mScrollView.fullScroll(ScrollView.FOCUS_UP);
        }
        // Stored so that a later onResume refetches this article rather than the intent's.
        this.articleId = articleId;
        loadNewsDetails(articleId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogHelper.d(TAG, "onPause");
        // Dismisses open dialogs and cancels every pending call on the shared client. A cancelled
        // load still ends in onFailure, and onResume loads again.
        DialogManager.hideDialogs(this);
        RequestManager.getInstance(this).cancelAllRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogHelper.d(TAG, "onResume");
        // Runs on every resume, so returning to this screen refetches the article shown last, the
        // intent's or one chosen later through onNewsClick.
        loadNewsDetails(articleId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogHelper.d(TAG, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogHelper.d(TAG, "onStop");
    }
}
