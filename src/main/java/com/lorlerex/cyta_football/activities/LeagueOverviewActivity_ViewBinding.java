/*
 * Binds LeagueOverviewActivity's annotated view fields to views found under a root view and wires
 * the calendar image's click to onBtnCalendarClick. The constructor performs every lookup, and
 * unbind clears them. ButterKnife.bind in onCreate creates it after setContentView, so the ids can
 * resolve.
 */
package com.lorlerex.cyta_football.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlerex.cyta_football.R;

public class LeagueOverviewActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is null once unbound.
   */
  private LeagueOverviewActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewCalendarImage;

  @UiThread
  public LeagueOverviewActivity_ViewBinding(LeagueOverviewActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeagueOverviewActivity_ViewBinding(final LeagueOverviewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLatestSeasonContainer = Utils.findRequiredViewAsType(source, R.id.latest_season_container, "field 'mLatestSeasonContainer'", LinearLayout.class);
    target.mLatestSeasonText = Utils.findRequiredViewAsType(source, R.id.latest_season_text, "field 'mLatestSeasonText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.calendar_image, "field 'mCalendarView' and method 'onBtnCalendarClick'");
    target.mCalendarView = Utils.castView(view, R.id.calendar_image, "field 'mCalendarView'", ImageView.class);
    viewCalendarImage = view;
    // The debouncing listener drops rapid repeat clicks before calling onBtnCalendarClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnCalendarClick();
      }
    });
    target.mLatestOverviewExpandable = Utils.findRequiredViewAsType(source, R.id.latest_week_expandable, "field 'mLatestOverviewExpandable'", ExpandableListView.class);
    target.mPreviousSeasonsContainer = Utils.findRequiredViewAsType(source, R.id.previous_seasons_container, "field 'mPreviousSeasonsContainer'", LinearLayout.class);
    target.mSeasonText = Utils.findRequiredViewAsType(source, R.id.season_text, "field 'mSeasonText'", TextView.class);
    target.mSeasonTabLayout = Utils.findRequiredViewAsType(source, R.id.previous_seasons_tabs, "field 'mSeasonTabLayout'", TabLayout.class);
    target.mPreviousSeasonsViewPager = Utils.findRequiredViewAsType(source, R.id.previous_seasons_viewpager, "field 'mPreviousSeasonsViewPager'", ViewPager.class);
    target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_empty_league, "field 'mLayoutEmpty'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueOverviewActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLatestSeasonContainer = null;
    target.mLatestSeasonText = null;
    target.mCalendarView = null;
    target.mLatestOverviewExpandable = null;
    target.mPreviousSeasonsContainer = null;
    target.mSeasonText = null;
    target.mSeasonTabLayout = null;
    target.mPreviousSeasonsViewPager = null;
    target.mLayoutEmpty = null;
    target.mProgressBar = null;

    // Detaching the listener drops the reference to the activity held by its anonymous class.
    viewCalendarImage.setOnClickListener(null);
    viewCalendarImage = null;
  }
}
