/*
 * Shows one competition's latest matchday, grouped by match group in an expandable list, plus a
 * tabbed pager of previous seasons that the calendar image opens. onCreate reads the launch
 * extras, sets up the views and posts the overview request. Its callback parses the JSON into the
 * shared response field on the UI thread, and populateOverview builds both adapters from it. A
 * season fragment calls connectWithLeagueActivity to load one matchday, which goes through the
 * same response field and populateOverview. onPause cancels every request, and onResume re-sends
 * only the overview call, and only if it was cancelled.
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
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.dialog.DialogManager;
import com.lorlerex.cyta_football.dialog.InformationDialogAction;
import com.lorlerex.cyta_football.dialog.InformationDialogFragmentListener;
import com.lorlerex.cyta_football.model.LeagueOverview;
import com.lorlerex.cyta_football.model.Match;
import com.lorlerex.cyta_football.model.Matchday;
import com.lorlerex.cyta_football.model.responses.LeagueOverviewResponse;
import com.lorlerex.cyta_football.util.Extras;
import com.lorlerex.cyta_football.util.Statics;
import com.lorlerex.cyta_football.util.adapters.PreviousSeasonsPagerAdapter;
import com.lorlerex.cyta_football.util.adapters.TournamentOverviewExpandableAdapter;
import com.lorlerex.cyta_football.util.comparators.SeasonsComparator;
import com.lorlerex.cyta_football.util.enums.CompetitionType;
import com.lorlerex.cyta_football.util.fragments.LeagueOverviewFragment;
import com.lorlerex.cyta_football.util.helpers.AnalyticsHelper;
import com.lorlerex.cyta_football.util.helpers.ConfigurationHelper;
import com.lorlerex.cyta_football.util.helpers.LogHelper;
import com.lorlerex.cyta_football.util.helpers.TypefacesHelper;
import com.lorlerex.cyta_football.util.helpers.UtilitiesHelper;
import com.lorlerex.cyta_football.util.io.RequestManager;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class LeagueOverviewActivity extends AppCompatActivity implements LeagueOverviewFragment.LatestMatchdayDataConnector,
    InformationDialogFragmentListener {

  private static final String TAG = LeagueOverviewActivity.class.getSimpleName();

  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.latest_season_container)
  LinearLayout mLatestSeasonContainer;
  @BindView(R.id.latest_season_text)
  TextView mLatestSeasonText;
  @BindView(R.id.calendar_image)
  ImageView mCalendarView;
  @BindView(R.id.latest_week_expandable)
  ExpandableListView mLatestOverviewExpandable;
  @BindView(R.id.previous_seasons_container)
  LinearLayout mPreviousSeasonsContainer;
  @BindView(R.id.season_text)
  TextView mSeasonText;
  @BindView(R.id.previous_seasons_tabs)
  TabLayout mSeasonTabLayout;
  @BindView(R.id.previous_seasons_viewpager)
  ViewPager mPreviousSeasonsViewPager;
  @BindView(R.id.layout_empty_league)
  View mLayoutEmpty;
  @BindView(R.id.progress_bar)
  ProgressBar mProgressBar;

  /**
   * Logo resource for the toolbar, also passed on to MatchDetailsActivity; it is 0 when the launch
   * intent lacks it.
   */
  private int drawableId;
  /**
   * Sent with every request and compared with the Cypriot league id to choose how season titles
   * are shown, so it must be read from the intent before any request is built.
   */
  private String competitionId;
  private Gson gson = new Gson();
  /**
   * Last parsed reply from either request; it is written on the UI thread just before
   * populateOverview reads it.
   */
  private LeagueOverviewResponse response;
  private int selectedPosition;

  /**
   * Previous seasons in tab order; the calendar image only switches to the pager while this is
   * non-null and non-empty.
   */
  private ArrayList<Matchday> seasons;
  /**
   * Title of the season chosen in a fragment, used for the heading when a reply carries no current
   * season; it stays null until connectWithLeagueActivity runs.
   */
  private String seasonTitle;
  // The overview request; onResume sends it again when onPause cancelled it.
  private Call overviewCall;

  /**
   * Posts a form request for one matchday's games of the given season and shows the reply through
   * populateOverview. The call is not kept, so a cancellation by onPause is not retried on resume.
   * Any failure, including that cancellation, ends in the empty state.
   */
  private void loadMatchday(int matchDay, int seasonId) {
    showLoading();
    FormBody formBody = new FormBody.Builder()
        .add("action", Statics.GET_MATCHDAY_GAMES)
        .add("match_day", String.valueOf(matchDay))
        .add("competition_id", this.competitionId)
        .add("season_id", String.valueOf(seasonId))
        .build();

    Request request = new Request.Builder()
        .url("https://api.football.example/actions.asp")
        .post(formBody)
        .build();

      RequestManager
          .getInstance(this)
          .newCall(request)
          .enqueue(new okhttp3.Callback() {
          @Override
          public void onFailure(Call call, IOException e) {
            LogHelper.e(TAG, e.toString());
            hideLoading();
            showEmptyState();
          }

          @Override
          public void onResponse(Call call, Response response) throws IOException {
            hideLoading();
            final String responseBody = response.body().string();
            LogHelper.e(TAG, responseBody);
            // The body is read on the OkHttp callback thread, and only parsing and view updates
            // move to the UI thread, where populateOverview must run because it touches views.
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                try {
                  LeagueOverviewActivity.this.response = gson.fromJson(responseBody, LeagueOverviewResponse.class);
                  populateOverview();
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
   * Posts the request for the competition's latest season games. The call is kept in overviewCall
   * so onResume can tell whether onPause cancelled it.
   */
  private void loadLeagueOverview() {

    showLoading();
    FormBody formBody = new FormBody.Builder()
        .add("action", Statics.GET_LAST_SEASON_LAST_GAMES)
        .add("competition_id", competitionId)
        .build();

    Request request = new Request.Builder()
        .url("https://api.football.example/actions.asp")
        .post(formBody)
        .build();

      overviewCall = RequestManager
          .getInstance(this)
          .newCall(request);
      overviewCall.enqueue(new okhttp3.Callback() {
          @Override
          public void onFailure(Call call, IOException e) {
            LogHelper.e(TAG, e.toString());
            // A call that onPause cancelled is no failure; onResume sends it again.
            if (call.isCanceled()) {
              return;
            }
            showEmptyState();
            hideLoading();
          }

          @Override
          public void onResponse(Call call, Response response) throws IOException {
            // Any HTTP status reaches this path; whether the reply is usable is decided later by
            // the status field inside the parsed JSON.
            hideLoading();
            final String responseBody = response.body().string();
            LogHelper.e(TAG, responseBody);
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                try {
                LeagueOverviewActivity.this.response = gson.fromJson(responseBody, LeagueOverviewResponse.class);
                populateOverview();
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
   * Must run before setupViews and the first request, since the toolbar logo and the request
   * bodies read these fields.
   */
  private void readIntentExtras(Intent intent) {
    drawableId = intent.getIntExtra(Extras.EXTRA_DRAWABLE_ID, 0);
    competitionId = intent.getStringExtra(Extras.EXTRA_COMPETITION_ID);
  }

  /**
   * Launches the screen with the logo resource and competition id that readIntentExtras expects.
   */
  public static void show(Context context, int drawableId, String competitionId) {
    Intent intent = new Intent(context, LeagueOverviewActivity.class);
    intent.putExtra(Extras.EXTRA_DRAWABLE_ID, drawableId);
    intent.putExtra(Extras.EXTRA_COMPETITION_ID, competitionId);
    context.startActivity(intent);
  }

  private void setupToolbar() {
    setSupportActionBar(mToolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowCustomEnabled(true);
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      View customToolbar = LayoutInflater.from(this).inflate(R.layout.custom_toolbar, null);
      ImageView logo = customToolbar.findViewById(R.id.app_toolbar_logo);
      logo.setImageResource(drawableId);
      ImageView action = customToolbar.findViewById(R.id.app_toolbar_action);
      action.setImageResource(R.drawable.ic_back);
      getSupportActionBar().setCustomView(customToolbar);
      // The inflated view replaces the title, and the host toolbar's padding and content insets
      // are zeroed so the custom view spans its full width.
      Toolbar parent = (Toolbar) customToolbar.getParent();
      parent.setPadding(0, 0, 0, 0);
      parent.setContentInsetsAbsolute(0, 0);
      action.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          finish();
        }
      });
    }
  }

  private void setupViews() {
    setupToolbar();
    mSeasonText.setText(getString(R.string.seasons));
    mSeasonText.setTypeface(TypefacesHelper.get(this, TypefacesHelper.FONT_REGULAR));
    // Tints the spinner red; SRC_IN keeps the drawable's shape and replaces only its colour.
    mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this,R.color.red), PorterDuff.Mode.SRC_IN);
    mProgressBar.setIndeterminate(true);
  }

  /**
   * Posts to the UI thread so the network callbacks can call it directly; it clears the heading,
   * hides the match list and fills in the empty layout's title and icon.
   */
  private void showEmptyState() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        mLatestSeasonText.setText("");
        mLatestOverviewExpandable.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.VISIBLE);
        TextView title = mLayoutEmpty.findViewById(R.id.empty_title);
        title.setTypeface(TypefacesHelper.get(LeagueOverviewActivity.this, TypefacesHelper.FONT_SEMI_BOLD));
        title.setText(getString(R.string.information_no_matches_available));
        ImageView icon = mLayoutEmpty.findViewById(R.id.empty_image);
        icon.setImageResource(R.drawable.ic_no_data);
      }
    });
  }

  /**
   * Like hideLoading, it swaps the latest-season container and the spinner through runOnUiThread,
   * so either can be called from a request callback.
   */
  private void showLoading() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        mLatestSeasonContainer.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
      }
    });
  }

  private void hideLoading() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        mLatestSeasonContainer.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
      }
    });
  }

  /**
   * Must run on the UI thread. On a success status with data, it sets the heading, groups the
   * matches into the expandable list and, when seasons are present, builds one pager tab per
   * season. Otherwise it shows the empty state and, unless the status is the invalid-request one,
   * an error dialog.
   */
  private void populateOverview() {
    if (response != null) {
      if (response.getStatus().equalsIgnoreCase(Statics.SUCCESS) && response.getData() != null) {
        final LeagueOverview leagueOverview = response.getData();

        mSeasonText.setText(getString(R.string.seasons));
        if (leagueOverview.getCurrentSeason() != null) {
          try {
            // The Cypriot league title is shown as sent, or the fixed text when it is empty. Other
            // competitions send a single year that is shown as a range: title 2019 fills
            // current_season with 2018 and 2019. A non-numeric year falls back to the fixed text.
            if (competitionId.equalsIgnoreCase(CompetitionType.CYPRIOT_LEAGUE.getCompetitionID())) {
              mLatestSeasonText.setText(UtilitiesHelper.isEmpty(leagueOverview.getCurrentSeason().getTitle()) ? getString(R.string.current_season_static) : leagueOverview.getCurrentSeason().getTitle());
            } else {
              String season = leagueOverview.getCurrentSeason().getTitle();
              int year = Integer.parseInt(season);
              mLatestSeasonText.setText(String.format(getString(R.string.current_season), (year - 1), year));
            }
          } catch (NumberFormatException e) {
            LogHelper.e(TAG, e.toString());
            mLatestSeasonText.setText(R.string.current_season_static);
          }

        } else {
          // The reply has no current season, so the heading uses the title last passed to
          // connectWithLeagueActivity.
          mLatestSeasonText.setText(String.format(getString(R.string.chosen_season), seasonTitle));
        }


        if (leagueOverview.getMatches() != null) {
          // LinkedHashMap keeps groups in the order their first match appears, which becomes the
          // order of the expandable list. A one-character group such as A is wrapped in the group
          // string, and longer names are used as they are.
          LinkedHashMap<String, ArrayList<Match>> matchesByGroup = new LinkedHashMap<>();
          for (int i = 0; i < leagueOverview.getMatches().size(); i++) {
            String key;
            if (leagueOverview.getMatches().get(i).getMatchGroup().length() == 1) {
              key = String.format(getString(R.string.group), leagueOverview.getMatches().get(i).getMatchGroup());
            } else {
              key = leagueOverview.getMatches().get(i).getMatchGroup();
            }
            if (!matchesByGroup.containsKey(key)) {
              ArrayList<Match> arrayList = new ArrayList<>();
              arrayList.add(leagueOverview.getMatches().get(i));
              matchesByGroup.put(key, arrayList);
            } else {
              ArrayList<Match> arrayList = matchesByGroup.get(key);
              arrayList.add(leagueOverview.getMatches().get(i));
              matchesByGroup.put(key, arrayList);
            }
          }
          final TournamentOverviewExpandableAdapter overviewAdapter = new TournamentOverviewExpandableAdapter(this, matchesByGroup, competitionId);
          mLatestOverviewExpandable.setAdapter(overviewAdapter);
          mLatestOverviewExpandable.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
              // Opens the match at the clicked group and child in MatchDetailsActivity; returning
              // false leaves the click unconsumed.
              selectedPosition = 0;
              MatchDetailsActivity.show(LeagueOverviewActivity.this, drawableId, competitionId, overviewAdapter.getMatch(groupPosition, childPosition));
              return false;
            }
          });

          if (leagueOverview.getSeasons() != null) {
            // Sorts in place by SeasonsComparator and then reverses, so tabs run opposite to the
            // comparator's order; the same list object is kept in seasons.
            Collections.sort(leagueOverview.getSeasons(), new SeasonsComparator());
            Collections.reverse(leagueOverview.getSeasons());
            seasons = leagueOverview.getSeasons();
            PreviousSeasonsPagerAdapter adapter = new PreviousSeasonsPagerAdapter(getSupportFragmentManager());
            for (int i = 0; i < leagueOverview.getSeasons().size(); i++) {
              try {
                String season;

                // Builds the tab label. For the Cypriot league it is the second space-separated
                // word of the title, so X 2018-19 gives 2018-19. Otherwise a year such as 2019
                // gives 2018-19, using its last two digits. A title that fails to split or parse,
                // or a non-numeric id, drops only that season's tab.
                if (competitionId.equalsIgnoreCase(CompetitionType.CYPRIOT_LEAGUE.getCompetitionID())) {
                  season = leagueOverview.getSeasons().get(i).getTitle().split(" ")[1];
                } else {
                  int year = Integer.parseInt(leagueOverview.getSeasons().get(i).getTitle());
                  season = (year - 1) + "-" + String.valueOf(year).substring(2, 4);
                }

                adapter.addFragment(LeagueOverviewFragment.newInstance(Integer
                                .parseInt(leagueOverview.getSeasons().get(i).getId()),
                        competitionId,
                        season),
                        season);
              } catch (Exception e) {
                LogHelper.e(TAG, e.toString());
              }
            }
            mPreviousSeasonsViewPager.setAdapter(adapter);
            mSeasonTabLayout.setupWithViewPager(mPreviousSeasonsViewPager);
          }
        }
      } else {
        showEmptyState();
        if (response != null && !response.getStatus().equalsIgnoreCase(Statics.INVALID_REQUEST)) {
          // The message is looked up from the status; pressing OK on this dialog reaches
          // onActionClicked with OK_FAILURE.
          String errorMessage = ConfigurationHelper.getDialogErrorMessage(this, response.getStatus());
          DialogManager.showInformationMessageDialogType(this, errorMessage, getString(R.string.error), InformationDialogAction.TYPE.OK_FAILURE);
        }
      }
    }
  }

  /**
   * Called by a season fragment. It hides the pager, shows the latest-season area again and loads
   * the chosen matchday, whose heading falls back to seasonTitle.
   */
  @Override
  public void connectWithLeagueActivity(int matchTypeId, int seasonId, String seasonTitle) {
    this.seasonTitle = seasonTitle;
    mLatestSeasonContainer.setVisibility(View.VISIBLE);
    mPreviousSeasonsContainer.setVisibility(View.GONE);
    loadMatchday(matchTypeId, seasonId);
  }

  @Override
  public void onActionClicked(InformationDialogAction.TYPE dialogType) {
    // Only OK_FAILURE has an action, opening ValidationActivity; other dialog types are ignored.
    switch (dialogType) {
      case OK_FAILURE:
        ValidationActivity.show(LeagueOverviewActivity.this);
        break;
    }
  }

  @OnClick(R.id.calendar_image)
  protected void onBtnCalendarClick() {
    // With no seasons the pager would have no tabs, so the click leaves the screen as it is.
    if (seasons != null && seasons.size() > 0) {
      mLatestSeasonContainer.setVisibility(View.GONE);
      mPreviousSeasonsContainer.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_league_overview);
    ButterKnife.bind(this);
    AnalyticsHelper.logScreen(this, "League Overview Screen");
    readIntentExtras(getIntent());
    setupViews();
    loadLeagueOverview();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    LogHelper.d(TAG, "onDestroy");
  }

  @Override
  protected void onPause() {
    super.onPause();
    LogHelper.d(TAG, "onPause");
    // Cancels every request held by the shared manager, including any matchday request, and
    // dismisses open dialogs.
    DialogManager.hideDialogs(this);
    RequestManager.getInstance(this).cancelAllRequest();
  }

  @Override
  protected void onResume() {
    super.onResume();
    LogHelper.d(TAG, "onResume");
    // overviewCall is null only before the first load. A cancelled call is sent again, while one
    // that completed is not.
    if (overviewCall != null && overviewCall.isCanceled()) {
      loadLeagueOverview();
    }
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
