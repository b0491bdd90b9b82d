/*
 * Resolves a video row's thumbnail and title views inside the row view given to ViewHolder. unbind
 * nulls both fields and forgets the holder, and it throws if called twice.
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

/**
 * Copies the thumbnail and title of a video row into the holder.
 */
public class VideosRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideosRecyclerAdapter.ViewHolder target;

  @UiThread
  public VideosRecyclerAdapter$ViewHolder_ViewBinding(VideosRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both views must be in fragment_videos_row with these types, or the lookup throws with the
    // quoted field name.
    target.mVideoThumb = Utils.findRequiredViewAsType(source, R.id.video_thumb, "field 'mVideoThumb'", ImageView.class);
    target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'mVideoTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideosRecyclerAdapter.ViewHolder target = this.target;
    // Fails loudly on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoThumb = null;
    target.mVideoTitle = null;
  }
}
