/*
 * Connects the home and away player-name TextViews of a lineup ViewHolder to views found by id in
 * the row, and clears them on unbind. The constructor fills the fields directly, and unbind may be
 * called only once.
 */
package com.lorlerex.cyta_football.util.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlerex.cyta_football.R;

public class LineupsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LineupsRecyclerAdapter.ViewHolder target;

  @UiThread
  public LineupsRecyclerAdapter$ViewHolder_ViewBinding(LineupsRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or is not a TextView, so the inflated row must
    // contain both ids.
    target.homePlayer = Utils.findRequiredViewAsType(source, R.id.home_player_name, "field 'homePlayer'", TextView.class);
    target.awayPlayer = Utils.findRequiredViewAsType(source, R.id.away_player_name, "field 'awayPlayer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineupsRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homePlayer = null;
    target.awayPlayer = null;
  }
}
