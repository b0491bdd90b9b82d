/*
 * Fills a MainRecyclerAdapter.VideosViewHolder's thumbnail, details container and three text views
 * from its row, and nulls them on unbind. Construction runs on the UI thread, and unbind can be
 * used only once.
 */
package com.lorlerex.cyta_football.util.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlerex.cyta_football.R;

public class MainRecyclerAdapter$VideosViewHolder_ViewBinding implements Unbinder {
  private MainRecyclerAdapter.VideosViewHolder target;

  @UiThread
  public MainRecyclerAdapter$VideosViewHolder_ViewBinding(MainRecyclerAdapter.VideosViewHolder target,
      View source) {
    this.target = target;

    target.mVideoThumb = Utils.findRequiredViewAsType(source, R.id.main_video_thumb, "field 'mVideoThumb'", ImageView.class);
    // The container is looked up as a LinearLayout. If the layout gives this id to another view
    // type, the lookup throws instead of returning null.
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.video_details_container, "field 'mVideoContainer'", LinearLayout.class);
    target.mVideoCompetition = Utils.findRequiredViewAsType(source, R.id.main_video_competition, "field 'mVideoCompetition'", TextView.class);
    target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.main_video_title, "field 'mVideoTitle'", TextView.class);
    target.mVideoCategory = Utils.findRequiredViewAsType(source, R.id.main_video_category, "field 'mVideoCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local and then clearing the field frees the holder of these views
    // and makes any later unbind throw.
    MainRecyclerAdapter.VideosViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoThumb = null;
    target.mVideoContainer = null;
    target.mVideoCompetition = null;
    target.mVideoTitle = null;
    target.mVideoCategory = null;
  }
}
