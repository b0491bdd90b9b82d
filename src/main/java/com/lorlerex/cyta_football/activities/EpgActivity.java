/*
 * Fetches programme entries as XML from a URL passed in the launching Intent, and lists them with
 * an optional ad image, or shows an empty state. onResume calls loadEpg, which enqueues an OkHttp
 * request through RequestManager. The response body is read on the callback thread, then parsed
 * and shown on the UI thread. Parsing walks Results, then Res, then r elements; one small reader
 * per child tag fills a ProgrammeEntry, and skipElement drops unknown tags. The programmes and
 * adapter fields are shared by the refresh listener, the load callback and showContent.
 */
package com.lorlerex.cyta_football.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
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
import android.util.Xml;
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
import com.lorlerex.cyta_football.model.ProgrammeEntry;
import com.lorlerex.cyta_football.util.Extras;
import com.lorlerex.cyta_football.util.adapters.EpgRecyclerAdapter;
import com.lorlerex.cyta_football.util.async.AdImagesAsync;
import com.lorlerex.cyta_football.util.helpers.AnalyticsHelper;
import com.lorlerex.cyta_football.util.helpers.DateHelper;
import com.lorlerex.cyta_football.util.helpers.LogHelper;
import com.lorlerex.cyta_football.util.helpers.SharedPreferencesHelper;
import com.lorlerex.cyta_football.util.helpers.TypefacesHelper;
import com.lorlerex.cyta_football.util.helpers.UtilitiesHelper;
import com.lorlerex.cyta_football.util.io.RequestManager;
import com.bumptech.glide.Glide;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class EpgActivity extends AppCompatActivity {
    private static final String logTag = EpgActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefresh;

    @BindView(R.id.epg_view_container)
    RelativeLayout mEPGContainer;

    @BindView(R.id.epg_recycler)
    RecyclerView mEPGRecycler;

    @BindView(R.id.ad_img)
    ImageView mAdImg;

    @BindView(R.id.layout_empty_epg)
    View mLayoutEmpty;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    private EpgRecyclerAdapter adapter;
    /**
     * Null until the first successful parse, replaced by a new list on each parse, and cleared by
     * pull-to-refresh before reloading.
     */
    private List<ProgrammeEntry> programmes;

    /**
     * Read once in onCreate from the EXTRA_EPG_URL extra, then reused by every onResume and every
     * refresh.
     */
    private String epgUrl;

    /**
     * Expects the parser positioned on the root Results start tag. Every child element of each Res
     * becomes one entry, and other children of Results are skipped whole. For example,
     * <Results><Res><r>…</r><r>…</r></Res><Foo/></Results> yields two entries and skips Foo.
     */
    private List<ProgrammeEntry> parseProgrammes(XmlPullParser parser) throws IOException,
            XmlPullParserException {
        List<ProgrammeEntry> programmes = new ArrayList<ProgrammeEntry>();

        parser.require(XmlPullParser.START_TAG, null, "Results");

        // Each nested call leaves the parser on its own element's END_TAG, so the first END_TAG
        // reached at this level is the one closing Results, which ends the loop.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            String name = parser.getName();

            if (name.equals("Res")) {
                parser.require(XmlPullParser.START_TAG, null, "Res");

                while (parser.next() != XmlPullParser.END_TAG) {
                    if (parser.getEventType() != XmlPullParser.START_TAG) {
                        continue;
                    }

                    // parseProgramme requires the tag name r, so any other child of Res throws and
                    // aborts the whole parse; loadEpg then shows the empty state.
                    ProgrammeEntry programme = parseProgramme(parser);
                    programmes.add(programme);
                }
            }
            else {
                skipElement(parser);
            }
        }

        return programmes;
    }

    /**
     * Fields whose tags are absent keep the empty string, unknown children are skipped, and a
     * repeated tag keeps its last value.
     */
    private ProgrammeEntry parseProgramme(XmlPullParser parser) throws XmlPullParserException,
            IOException {
        parser.require(XmlPullParser.START_TAG, null, "r");

        String title = "";
        String channelName = "";
        String channelNumber = "";
        String channelLogo = "";
        String cause = "";
        String exclusive = "";
        String startTime = "";
        String liveStreaming = "";

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            String name = parser.getName();

            switch (name) {
                case "Title":
                    title = parseTitle(parser);
                    break;
                case "ChannelName":
                    channelName = parseChannelName(parser);
                    break;
                case "ChannelNumber":
                    channelNumber = parseChannelNumber(parser);
                    break;
                case "ChannelLogo":
                    channelLogo = parseChannelLogo(parser);
                    break;
                case "Cause":
                    cause = parseCause(parser);
                    break;
                case "Exclusive":
                    exclusive = parseExclusive(parser);
                    break;
                case "StartTime":
                    startTime = parseStartTime(parser);
                    break;
                case "LiveStreaming":
                    liveStreaming = parseLiveStreaming(parser);
                    break;
                default:
                    skipElement(parser);
                    break;
            }
        }

        // liveStreaming is passed before startTime, unlike the order of the locals above; keep
        // this argument order in step with the ProgrammeEntry constructor when adding fields.
        return new ProgrammeEntry(
                title, channelName, channelNumber, channelLogo, cause, exclusive, liveStreaming, startTime
        );
    }

    /**
     * All the field readers follow one pattern: require the start tag, read the text, then require
     * the matching end tag, so an element holding a nested child throws instead of being misread.
     */
    private String parseTitle(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "Title");
        String title = readText(parser);
        parser.require(XmlPullParser.END_TAG, null, "Title");

        return title;
    }

    private String parseChannelName(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "ChannelName");
        String channelName = readText(parser);
        parser.require(XmlPullParser.END_TAG, null, "ChannelName");

        return channelName;
    }

    private String parseChannelNumber(XmlPullParser parser) throws IOException,
            XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "ChannelNumber");
        String channelNumber = readText(parser);
        parser.require(XmlPullParser.END_TAG, null, "ChannelNumber");

        return channelNumber;
    }

    private String parseChannelLogo(XmlPullParser parser) throws IOException,
            XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "ChannelLogo");
        String channelLogo = readText(parser);
        parser.require(XmlPullParser.END_TAG, null, "ChannelLogo");

        return channelLogo;
    }

    private String parseCause(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "Cause");
        String cause = readText(parser);
        parser.require(XmlPullParser.END_TAG, null, "Cause");

        return cause;
    }

    private String parseExclusive(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "Exclusive");
        String exclusive = readText(parser);
        parser.require(XmlPullParser.END_TAG, null, "Exclusive");

        return exclusive;
    }

    private String parseStartTime(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "StartTime");
        String startTime = readText(parser);
        // The entry stores the string returned by DateHelper.parseEPGDate, not the raw text from
        // the XML.
        startTime = DateHelper.parseEPGDate(startTime);
        parser.require(XmlPullParser.END_TAG, null, "StartTime");

        return startTime;
    }

    private String parseLiveStreaming(XmlPullParser parser) throws IOException,
            XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "LiveStreaming");
        String liveStreaming = readText(parser);
        parser.require(XmlPullParser.END_TAG, null, "LiveStreaming");

        return liveStreaming;
    }

    /**
     * Advances one event. If it is text, that text is returned and nextTag moves on to the end
     * tag. For an empty element such as <Title/> the next event is already END_TAG, so the result
     * stays "" and the caller's end-tag check still passes. Text followed by a child element
     * leaves the parser on a START_TAG, and the caller's check throws.
     */
    private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }

        return result;
    }

    /**
     * Replaces the default action bar title with the custom_toolbar layout, whose icon finishes
     * the activity.
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);

            LayoutInflater inflater = LayoutInflater.from(this);
            View customView = inflater.inflate(R.layout.custom_toolbar, null);

            TextView textView = customView.findViewById(R.id.app_toolbar_text);
            textView.setTypeface(TypefacesHelper.get(this, TypefacesHelper.FONT_SEMI_BOLD));
            textView.setText(getString(R.string.epg_header));

            ImageView backButton = customView.findViewById(R.id.app_toolbar_action);
            backButton.setImageResource(R.drawable.ic_back);

            getSupportActionBar().setCustomView(customView);
            // Once setCustomView has run, the custom view's parent is the Toolbar. Clearing its
            // padding and content insets lets the custom view span the full width.
            Toolbar parent = (Toolbar) customView.getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    private void setupViews() {
        setupToolbar();

        mProgressBar.getIndeterminateDrawable().setColorFilter(
                ContextCompat.getColor(this, R.color.red),
                PorterDuff.Mode.SRC_IN
        );
        mProgressBar.setIndeterminate(true);

        mSwipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.red));
        // Clears the list the current adapter was built from and notifies it, so old rows
        // disappear while the reload runs.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (programmes != null) {
                    programmes.clear();
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                loadEpg(epgUrl);
            }
        });

        mEPGRecycler.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mEPGRecycler.addItemDecoration(itemDecoration);

        mAdImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = SharedPreferencesHelper.getAdLink(EpgActivity.this);

                // Only links beginning with "http" are opened, which also admits "https".
                if (!UtilitiesHelper.isEmpty(link) && link.startsWith("http")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Posted to the UI thread because it is also called from the OkHttp failure callback. The null
     * checks cover views that are no longer bound.
     */
    private void showEmptyState() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mEPGContainer != null &&
                        mEPGContainer.getVisibility() == View.VISIBLE) {
                    mEPGContainer.setVisibility(View.GONE);
                }

                if (mLayoutEmpty != null) {
                    mLayoutEmpty.setVisibility(View.VISIBLE);

                    TextView title = mLayoutEmpty.findViewById(R.id.empty_title);
                    title.setTypeface(TypefacesHelper.get(EpgActivity.this, TypefacesHelper.FONT_SEMI_BOLD));
                    title.setText(getString(R.string.information_no_news_available));

                    ImageView image = mLayoutEmpty.findViewById(R.id.empty_image);
                    image.setImageResource(R.drawable.ic_no_data);
                }
            }
        });
    }

    /**
     * Stops the swipe spinner and hides the initial progress bar. Nothing here shows the bar
     * again, so later loads show only the swipe indicator.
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
     * Runs on the UI thread, called from the runnable in onResponse. A null or zero-size list
     * falls through to the empty state. Each call builds a new adapter over the current list. The
     * ad image loads through Glide from the value stored in shared preferences.
     */
    private void showContent() {
        if (mLayoutEmpty != null &&
                mLayoutEmpty.getVisibility() == View.VISIBLE) {
            mLayoutEmpty.setVisibility(View.GONE);
        }

        if (programmes != null &&
                programmes.size() > 0) {
            mEPGContainer.setVisibility(View.VISIBLE);

            String ad = SharedPreferencesHelper.getAd(this);
            if (!UtilitiesHelper.isEmpty(ad)) {
                mAdImg.setVisibility(View.VISIBLE);

                Glide.with(EpgActivity.this)
                        .load(ad)
                        .into(mAdImg);
            }
            else {
                mAdImg.setVisibility(View.GONE);
            }

            adapter = new EpgRecyclerAdapter(this, this.programmes);
            mEPGRecycler.setAdapter(adapter);
        }
        else {
            showEmptyState();
        }
    }

    // Skips the current element together with all of its nested children.
    private void skipElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Tracks nesting depth until the element's own end tag. For <a><b/></a>, starting on a:
        // depth goes 1, then 2 at b's start, 1 at b's end and 0 at a's end. This leaves the parser
        // on a's END_TAG, as the field readers do. Throws IllegalStateException unless called on a
        // START_TAG.
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }

    /**
     * With namespace processing off, getName returns tag names exactly as written. A null encoding
     * lets the parser detect it, and nextTag skips the prolog to the root start tag. The finally
     * block closes the stream whether parsing succeeds or throws.
     */
    private List<ProgrammeEntry> parseXml(InputStream in) throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, null);
            parser.nextTag();

            return parseProgrammes(parser);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * Also starts AdImagesAsync on every call. An empty URL skips the request and shows the empty
     * state at once.
     */
    private void loadEpg(String epgUrl) {
        new AdImagesAsync(this).execute();

        if (!UtilitiesHelper.isEmpty(epgUrl)) {
            Request request = new Request.Builder()
                    .url(epgUrl)
                    .build();

            RequestManager.getInstance(this).newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogHelper.e(logTag, e.toString());

                    hideLoading();
                    showEmptyState();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read on the callback thread; only parsing and view updates are
                    // posted to the UI thread. The status code is not checked, so an error body
                    // that is not Results XML throws during parsing and ends in the catch below.
                    final String body = response.body().string();
                    LogHelper.e(logTag, body);

                    EpgActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                InputStream inputStream = new ByteArrayInputStream(body.getBytes());
                                programmes = parseXml(inputStream);

                                hideLoading();
                                showContent();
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
        else {
            hideLoading();
            showEmptyState();
        }
    }

    private void readEpgUrl(Intent intent) {
        epgUrl = intent.getStringExtra(Extras.EXTRA_EPG_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epg);
        ButterKnife.bind(this);

        AnalyticsHelper.logScreen(this, "E-Program Screen");

        readEpgUrl(getIntent());

        setupViews();

        new AdImagesAsync(this).execute();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Reloads the list every time the activity returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();

        loadEpg(epgUrl);
    }

    /**
     * Hides dialogs and asks RequestManager to cancel all requests when the screen leaves the
     * foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();

        DialogManager.hideDialogs(this);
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

    /**
     * The URL travels as the extra that readEpgUrl reads back.
     */
    public static void show(Context context, String epgUrl) {
        Intent intent = new Intent(context, EpgActivity.class);
        intent.putExtra(Extras.EXTRA_EPG_URL, epgUrl);
        context.startActivity(intent);
    }
}
