/*
 * Fills a MainRecyclerAdapter.NewsViewHolder's thumbnail, date, title and category views from its
 * row, and clears them on unbind. The constructor runs on the UI thread. unbind works once and
 * throws if called again.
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

public class MainRecyclerAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  private MainRecyclerAdapter.NewsViewHolder target;

  @UiThread
  public MainRecyclerAdapter$NewsViewHolder_ViewBinding(MainRecyclerAdapter.NewsViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the row or the view is not the named
    // class. The quoted text names the field in the message.
    target.mImageThumb = Utils.findRequiredViewAsType(source, R.id.main_news_thumb, "field 'mImageThumb'", ImageView.class);
    target.mNewsDate = Utils.findRequiredViewAsType(source, R.id.main_news_date, "field 'mNewsDate'", TextView.class);
    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.main_news_title, "field 'mNewsTitle'", TextView.class);
    target.mNewsCategory = Utils.findRequiredViewAsType(source, R.id.main_news_category, "field 'mNewsCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainRecyclerAdapter.NewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageThumb = null;
    target.mNewsDate = null;
    target.mNewsTitle = null;
    target.mNewsCategory = null;
  }
}
