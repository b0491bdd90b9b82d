/*
 * Assigns NewsActivity's four bound view fields from its layout and clears them on unbind. The
 * one-argument constructor searches the whole window's decor view, so setContentView must run
 * first.
 */
package com.lorlerex.cyta_football.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlerex.cyta_football.R;

public class NewsActivity_ViewBinding implements Unbinder {
    private NewsActivity target;

    @UiThread
    public NewsActivity_ViewBinding(NewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsActivity_ViewBinding(NewsActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // Throws an exception naming mNewsRecycler when the id is missing or the view is not a
        // RecyclerView.
        target.mNewsRecycler = Utils.findRequiredViewAsType(source, R.id.news_recycler, "field 'mNewsRecycler'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        // Bound as a plain View; showEmptyState looks up its title and image children itself.
        target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_empty_news, "field 'mLayoutEmpty'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsActivity target = this.target;
        // target is set to null by the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mNewsRecycler = null;
        target.mProgressBar = null;
        target.mLayoutEmpty = null;
    }
}
