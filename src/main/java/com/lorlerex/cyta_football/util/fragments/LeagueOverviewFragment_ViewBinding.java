/*
 * Attaches a LeagueOverviewFragment's three view fields to views found by id in the given root.
 * The empty layout is kept as a plain View; the progress bar and expandable list are cast to their
 * types. unbind nulls those fields and drops the target, so it can succeed only once.
 */
package com.lorlerex.cyta_football.util.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlerex.cyta_football.R;

public class LeagueOverviewFragment_ViewBinding implements Unbinder {
    private LeagueOverviewFragment target;

    @UiThread
    public LeagueOverviewFragment_ViewBinding(LeagueOverviewFragment target, View source) {
        this.target = target;

        target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_empty_fragment, "field 'mLayoutEmpty'");
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.season_matchdays_expandable, "field 'mExpandableListView'", ExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeagueOverviewFragment target = this.target;
        // A second unbind finds the target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutEmpty = null;
        target.mProgressBar = null;
        target.mExpandableListView = null;
    }
}
