/*
 * Connects a statistics row holder to its category, home, icon and away views by resource id, and
 * disconnects it later. Construction fills the four fields from the row view. unbind clears those
 * fields along with the holder reference.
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

public class StatisticsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StatisticsRecyclerAdapter.ViewHolder target;

  @UiThread
  public StatisticsRecyclerAdapter$ViewHolder_ViewBinding(StatisticsRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order, and the first id missing from the row, or found on a view of
    // another type, throws with that field's name in the message.
    target.statisticsCategory = Utils.findRequiredViewAsType(source, R.id.statistics_category, "field 'statisticsCategory'", TextView.class);
    target.statisticsHome = Utils.findRequiredViewAsType(source, R.id.statistics_home, "field 'statisticsHome'", TextView.class);
    target.statisticsImageView = Utils.findRequiredViewAsType(source, R.id.statistics_image_view, "field 'statisticsImageView'", ImageView.class);
    target.statisticsAway = Utils.findRequiredViewAsType(source, R.id.statistics_away, "field 'statisticsAway'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsRecyclerAdapter.ViewHolder target = this.target;
    // Releasing is one-shot: once target is null, any further unbind throws IllegalStateException
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes the check above catch a repeated call.
    this.target = null;

    target.statisticsCategory = null;
    target.statisticsHome = null;
    target.statisticsImageView = null;
    target.statisticsAway = null;
  }
}
