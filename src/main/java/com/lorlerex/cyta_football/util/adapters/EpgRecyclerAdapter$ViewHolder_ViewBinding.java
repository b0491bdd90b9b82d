/*
 * Connects the thumbnail and three text views of a programme-guide ViewHolder to views found by id
 * in the row, and clears them on unbind. The constructor fills the holder's fields in place, and
 * unbind nulls all four fields and may be called only once.
 */
package com.lorlerex.cyta_football.util.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlerex.cyta_football.R;

public class EpgRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EpgRecyclerAdapter.ViewHolder target;

  @UiThread
  public EpgRecyclerAdapter$ViewHolder_ViewBinding(EpgRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so the epg_row
    // layout inflated by the adapter must contain all four ids with these view types.
    target.mEpgThumb = Utils.findRequiredViewAsType(source, R.id.epg_thumb, "field 'mEpgThumb'", ImageView.class);
    target.mEpgCause = Utils.findRequiredViewAsType(source, R.id.epg_event_cause, "field 'mEpgCause'", TextView.class);
    target.mEpgName = Utils.findRequiredViewAsType(source, R.id.epg_event_name, "field 'mEpgName'", TextView.class);
    target.mEpgDate = Utils.findRequiredViewAsType(source, R.id.epg_event_date, "field 'mEpgDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpgRecyclerAdapter.ViewHolder target = this.target;
    // After the first unbind target is null, so a repeat call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEpgThumb = null;
    target.mEpgCause = null;
    target.mEpgName = null;
    target.mEpgDate = null;
  }
}
