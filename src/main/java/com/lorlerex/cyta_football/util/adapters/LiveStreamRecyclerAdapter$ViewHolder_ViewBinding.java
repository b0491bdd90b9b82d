/*
 * Fills the six view fields of a LiveStreamRecyclerAdapter.ViewHolder from its row view, and
 * empties them again on unbind. The constructor runs on the UI thread against a view that holds
 * every listed id. After that, unbind can be called once, because a second call finds the target
 * already cleared and throws.
 */
package com.lorlerex.cyta_football.util.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlerex.cyta_football.R;

public class LiveStreamRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private LiveStreamRecyclerAdapter.ViewHolder target;

  @UiThread
  public LiveStreamRecyclerAdapter$ViewHolder_ViewBinding(LiveStreamRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the given class.
    // The quoted field text names the field in that error.
    target.mLiveImageHome = Utils.findRequiredViewAsType(source, R.id.live_image_home, "field 'mLiveImageHome'", ImageView.class);
    target.mLiveTextHome = Utils.findRequiredViewAsType(source, R.id.live_text_home, "field 'mLiveTextHome'", TextView.class);
    target.mLiveImageAway = Utils.findRequiredViewAsType(source, R.id.live_image_away, "field 'mLiveImageAway'", ImageView.class);
    target.mLiveTextAway = Utils.findRequiredViewAsType(source, R.id.live_text_away, "field 'mLiveTextAway'", TextView.class);
    target.mLiveDate = Utils.findRequiredViewAsType(source, R.id.live_date, "field 'mLiveDate'", TextView.class);
    target.mWatchNow = Utils.findRequiredViewAsType(source, R.id.live_now, "field 'mWatchNow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveStreamRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiveImageHome = null;
    target.mLiveTextHome = null;
    target.mLiveImageAway = null;
    target.mLiveTextAway = null;
    target.mLiveDate = null;
    target.mWatchNow = null;
  }
}
