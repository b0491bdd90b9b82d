/*
 * Fills each view field of NewsDetailsActivity from a root view and clears them again. The
 * one-argument constructor uses the window's decor view as root, and the two-argument one finds
 * each id in that root. Any view that is absent or of the wrong class is reported by Utils. unbind
 * nulls every field once, and a second call throws.
 */
package com.lorlerex.cyta_football.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlerex.cyta_football.R;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, where null marks the bindings as cleared.
     */
    private NewsDetailsActivity target;

    @UiThread
    public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
        // The decor view is the activity's whole window, so every id in the set content layout is
        // reachable from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class, and the quoted field name appears in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.details_scroll_view, "field 'mScrollView'", ScrollView.class);
        target.mNewsContainer = Utils.findRequiredViewAsType(source, R.id.news_details_container, "field 'mNewsContainer'", LinearLayout.class);
        target.mNewsCategory = Utils.findRequiredViewAsType(source, R.id.news_details_category, "field 'mNewsCategory'", TextView.class);
        target.mNewsImage = Utils.findRequiredViewAsType(source, R.id.news_details_thumb, "field 'mNewsImage'", ImageView.class);
        target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.news_details_title, "field 'mNewsTitle'", TextView.class);
        target.mNewsDate = Utils.findRequiredViewAsType(source, R.id.news_details_date, "field 'mNewsDate'", TextView.class);
        target.mNewsText = Utils.findRequiredViewAsType(source, R.id.news_details_text, "field 'mNewsText'", TextView.class);
        target.mMoreNewsText = Utils.findRequiredViewAsType(source, R.id.more_news_text, "field 'mMoreNewsText'", TextView.class);
        target.mMoreNewsRecycler = Utils.findRequiredViewAsType(source, R.id.more_news_recycler, "field 'mMoreNewsRecycler'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        // The empty layout is fetched as a plain View, without a type cast.
        target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_empty_news_details, "field 'mLayoutEmpty'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailsActivity target = this.target;
        // A second unbind call finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so later calls hit the guard above.
        this.target = null;

        target.mToolbar = null;
        target.mScrollView = null;
        target.mNewsContainer = null;
        target.mNewsCategory = null;
        target.mNewsImage = null;
        target.mNewsTitle = null;
        target.mNewsDate = null;
        target.mNewsText = null;
        target.mMoreNewsText = null;
        target.mMoreNewsRecycler = null;
        target.mProgressBar = null;
        target.mLayoutEmpty = null;
    }
}
