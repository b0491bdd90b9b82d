/*
 * Connects MainActivity's @BindView fields to views. The constructors look up each view by id
 * under a source view and store it in the matching field, and unbind sets those fields back to
 * null.
 */
package com.lorlerex.cyta_football.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlerex.cyta_football.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Without an explicit source, the views are searched under the activity window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or is of another type, and the failure message
        // names the field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.app_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_view_container, "field 'mMainContainer'", RelativeLayout.class);
        target.mMainRecycler = Utils.findRequiredViewAsType(source, R.id.main_recycler, "field 'mMainRecycler'", RecyclerView.class);
        target.mAdImg = Utils.findRequiredViewAsType(source, R.id.ad_img, "field 'mAdImg'", ImageView.class);
        // The empty-state field is declared as a plain View, so no type cast is checked for it.
        target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_empty_main, "field 'mLayoutEmpty'");
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second call throws, because the first call set target to null before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mDrawerLayout = null;
        target.mNavigationView = null;
        target.mSwipeRefresh = null;
        target.mMainContainer = null;
        target.mMainRecycler = null;
        target.mAdImg = null;
        target.mLayoutEmpty = null;
        target.mProgressBar = null;
    }
}
