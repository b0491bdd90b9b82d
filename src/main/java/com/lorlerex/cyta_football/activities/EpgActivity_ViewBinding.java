/*
 * Binds the seven @BindView fields of EpgActivity to views found by id, and clears them again. The
 * one-argument constructor searches from the window's decor view. Every lookup is required, so a
 * missing id or wrong view type fails at bind time with the field name in the message.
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

public class EpgActivity_ViewBinding implements Unbinder {
  private EpgActivity target;

  @UiThread
  public EpgActivity_ViewBinding(EpgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EpgActivity_ViewBinding(EpgActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mEPGContainer = Utils.findRequiredViewAsType(source, R.id.epg_view_container, "field 'mEPGContainer'", RelativeLayout.class);
    target.mEPGRecycler = Utils.findRequiredViewAsType(source, R.id.epg_recycler, "field 'mEPGRecycler'", RecyclerView.class);
    target.mAdImg = Utils.findRequiredViewAsType(source, R.id.ad_img, "field 'mAdImg'", ImageView.class);
    // mLayoutEmpty is declared as a plain View, so no type check is applied.
    target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_empty_epg, "field 'mLayoutEmpty'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  /**
   * Nulls every bound field and the target, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    EpgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSwipeRefresh = null;
    target.mEPGContainer = null;
    target.mEPGRecycler = null;
    target.mAdImg = null;
    target.mLayoutEmpty = null;
    target.mProgressBar = null;
  }
}
