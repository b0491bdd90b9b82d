/*
 * Binds the four row views of a NewsRecyclerAdapter holder to its fields by resource id, and
 * releases them again. The constructor expects the inflated row as its source. unbind nulls each
 * field and drops the holder reference.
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

public class NewsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsRecyclerAdapter.ViewHolder target;

  @UiThread
  public NewsRecyclerAdapter$ViewHolder_ViewBinding(NewsRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row lacks that id or the view has a different
    // type, so a layout mismatch shows up as soon as the holder is created.
    target.mImageThumb = Utils.findRequiredViewAsType(source, R.id.main_news_thumb, "field 'mImageThumb'", ImageView.class);
    target.mNewsDate = Utils.findRequiredViewAsType(source, R.id.main_news_date, "field 'mNewsDate'", TextView.class);
    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.main_news_title, "field 'mNewsTitle'", TextView.class);
    target.mNewsCategory = Utils.findRequiredViewAsType(source, R.id.main_news_category, "field 'mNewsCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the null check above and
    // throws.
    this.target = null;

    target.mImageThumb = null;
    target.mNewsDate = null;
    target.mNewsTitle = null;
    target.mNewsCategory = null;
  }
}
