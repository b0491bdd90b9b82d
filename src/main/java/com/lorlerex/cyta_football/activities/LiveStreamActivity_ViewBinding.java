/*
 * Fills LiveStreamActivity's seven view fields by id from a root view, and clears them again in
 * unbind. Each lookup is required, so a layout lacking one of these ids makes the constructor
 * throw instead of leaving a field null.
 */
package com.lorlerex.cyta_football.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlerex.cyta_football.R;

public class LiveStreamActivity_ViewBinding implements Unbinder {
  private LiveStreamActivity target;

  @UiThread
  public LiveStreamActivity_ViewBinding(LiveStreamActivity target) {
    // The decor view is used as the root so that ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveStreamActivity_ViewBinding(LiveStreamActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mLiveViewContainer = Utils.findRequiredViewAsType(source, R.id.live_view_container, "field 'mLiveViewContainer'", RelativeLayout.class);
    target.mLiveRecycler = Utils.findRequiredViewAsType(source, R.id.live_recycler, "field 'mLiveRecycler'", RecyclerView.class);
    target.mAdImg = Utils.findRequiredViewAsType(source, R.id.ad_img, "field 'mAdImg'", ImageView.class);
    // mLayoutEmpty is a plain View, so no type check or cast is needed.
    target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_empty_live, "field 'mLayoutEmpty'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveStreamActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSwipeRefresh = null;
    target.mLiveViewContainer = null;
    target.mLiveRecycler = null;
    target.mAdImg = null;
    target.mLayoutEmpty = null;
    target.mProgressBar = null;
  }
}
