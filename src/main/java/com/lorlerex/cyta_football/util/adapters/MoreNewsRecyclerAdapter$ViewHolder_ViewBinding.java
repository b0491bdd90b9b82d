/*
 * Looks up the four row views of a news holder by resource id and stores them in the holder's
 * fields, then clears them again on request. The constructor fills the fields from the given
 * source view. unbind nulls the fields and the held target, so each binding can be released only
 * once.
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

public class MoreNewsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoreNewsRecyclerAdapter.ViewHolder target;

  @UiThread
  public MoreNewsRecyclerAdapter$ViewHolder_ViewBinding(MoreNewsRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the source has no view with this id or the view is not of
    // the given class, and the quoted field name appears in that error.
    target.mImageThumb = Utils.findRequiredViewAsType(source, R.id.main_news_thumb, "field 'mImageThumb'", ImageView.class);
    target.mNewsDate = Utils.findRequiredViewAsType(source, R.id.main_news_date, "field 'mNewsDate'", TextView.class);
    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.main_news_title, "field 'mNewsTitle'", TextView.class);
    target.mNewsCategory = Utils.findRequiredViewAsType(source, R.id.main_news_category, "field 'mNewsCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreNewsRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageThumb = null;
    target.mNewsDate = null;
    target.mNewsTitle = null;
    target.mNewsCategory = null;
  }
}
