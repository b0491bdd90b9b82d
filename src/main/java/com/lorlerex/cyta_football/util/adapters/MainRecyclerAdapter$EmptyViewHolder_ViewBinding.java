/*
 * Looks up the single logo image of a MainRecyclerAdapter.EmptyViewHolder in its row view, on the
 * UI thread, and clears it on unbind.
 */
package com.lorlerex.cyta_football.util.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlerex.cyta_football.R;

public class MainRecyclerAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private MainRecyclerAdapter.EmptyViewHolder target;

  @UiThread
  public MainRecyclerAdapter$EmptyViewHolder_ViewBinding(MainRecyclerAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.empty_logo, "field 'mEmptyImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainRecyclerAdapter.EmptyViewHolder target = this.target;
    // Because the target is cleared before the field, a second unbind fails at this check instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyImage = null;
  }
}
