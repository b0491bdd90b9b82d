/*
 * Connects the two player-name TextViews of a bench ViewHolder to views found by id in the row,
 * and clears them again on unbind. The constructor writes straight into the holder's fields, and
 * unbind nulls them and may run only once.
 */
package com.lorlerex.cyta_football.util.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlerex.cyta_football.R;

public class BenchRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BenchRecyclerAdapter.ViewHolder target;

  @UiThread
  public BenchRecyclerAdapter$ViewHolder_ViewBinding(BenchRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view is not a
    // TextView, so the row layout must hold both ids.
    target.homePlayer = Utils.findRequiredViewAsType(source, R.id.home_player_name, "field 'homePlayer'", TextView.class);
    target.awayPlayer = Utils.findRequiredViewAsType(source, R.id.away_player_name, "field 'awayPlayer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BenchRecyclerAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call ends here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homePlayer = null;
    target.awayPlayer = null;
  }
}
