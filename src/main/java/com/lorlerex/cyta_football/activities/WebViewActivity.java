/*
 * Reads a game id from the Intent, sets up the toolbar, spinner and WebView, then loads the stream
 * URL built from that id. The spinner stays up until the WebView reports that a page has finished
 * loading. The WebView is paused and resumed together with the activity. The screen parses no
 * reply itself; the loaded page does all the work.
 */
package com.lorlerex.cyta_football.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.dialog.DialogManager;
import com.lorlerex.cyta_football.util.Extras;
import com.lorlerex.cyta_football.util.Statics;
import com.lorlerex.cyta_football.util.helpers.AnalyticsHelper;
import com.lorlerex.cyta_football.util.helpers.LogHelper;
import com.lorlerex.cyta_football.util.helpers.TypefacesHelper;
import com.lorlerex.cyta_football.util.io.RequestManager;

/**
 * Plays the live stream of one game: the server's check_live page for the game id is loaded in a
 * WebView.
 */
public class WebViewActivity extends AppCompatActivity {

    /**
     * Log tag; loadStream logs the built URL under it.
     */
    private static final String TAG = WebViewActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    /**
     * Set once by readIntent and used only by loadStream to build the URL.
     */
    private String gameId;

    /**
     * The extra holds a game id, not a URL; loadStream turns it into the stream page's URL.
     */
    private void readIntent(Intent intent) {
        gameId = intent.getStringExtra(Extras.EXTRA_LIVE_GAME_ID);
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            View titleBarView = LayoutInflater.from(this).inflate(R.layout.custom_toolbar, null);
            TextView title = titleBarView.findViewById(R.id.app_toolbar_text);
            title.setTypeface(TypefacesHelper.get(this, TypefacesHelper.FONT_SEMI_BOLD));
            title.setText(getString(R.string.live_stream));
            ImageView backImg = titleBarView.findViewById(R.id.app_toolbar_action);
            backImg.setImageResource(R.drawable.ic_back);
            getSupportActionBar().setCustomView(titleBarView);
            Toolbar parent = (Toolbar) titleBarView.getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            backImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    private void setupViews() {
        setupToolbar();
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_IN);
        mProgressBar.setIndeterminate(true);

        // The stream page runs a script player, and links stay inside this screen.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Setting any WebViewClient keeps link taps inside this WebView. onPageFinished can fire
        // more than once per load, but once the spinner is hidden it is never shown again.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    private void loadStream() {
        // The game id fills the placeholder in Statics.CHECK_LIVE_STREAM. The result is logged at
        // debug level and then loaded.
        String streamUrl = String.format(Statics.CHECK_LIVE_STREAM, gameId);
        LogHelper.d(TAG, streamUrl);
        mWebView.loadUrl(streamUrl);
    }

    public static void show(Context context, String gameId) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // readIntent reads this same key; the game id is the only extra this screen needs.
        intent.putExtra(Extras.EXTRA_LIVE_GAME_ID, gameId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Binds mWebView and the other views before setupViews configures them.
        ButterKnife.bind(this);
        AnalyticsHelper.logScreen(this, "Live Stream Screen");
        readIntent(getIntent());
        setupViews();
        // Loading comes after setupViews, so JavaScript and the client are already in place for
        // the first page.
        loadStream();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Undoes the mWebView.onPause call in onPause, letting the page run again once the screen
        // is back in the foreground.
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogHelper.d(TAG, "onPause");
        // The player stops while the screen is in the background.
        mWebView.onPause();
        DialogManager.hideDialogs(this);
        // Also closes any dialogs and calls cancelAllRequest on the shared RequestManager, as the
        // other screens do.
        RequestManager.getInstance(this).cancelAllRequest();
    }
}
