/*
 * Connects MatchDetailsActivity's view fields to the views in its layout and clears them again.
 * ButterKnife.bind(activity) constructs it through the one-argument constructor, which searches
 * the window's decor view. The two-argument constructor assigns each field by id, and unbind sets
 * every one of them back to null.
 */
package com.lorlerex.cyta_football.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlerex.cyta_football.R;

public class MatchDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; it is null afterwards, which is how a second unbind is detected.
     */
    private MatchDetailsActivity target;

    @UiThread
    public MatchDetailsActivity_ViewBinding(MatchDetailsActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the content view are
        // found. setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MatchDetailsActivity_ViewBinding(MatchDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type, so a layout change shows up at bind time rather than as a
        // null field later.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mDetailsContainer = Utils.findRequiredViewAsType(source, R.id.match_details_container, "field 'mDetailsContainer'", LinearLayout.class);
        target.mHomeTeamName = Utils.findRequiredViewAsType(source, R.id.home_team_name, "field 'mHomeTeamName'", TextView.class);
        target.mHomeTeamLogo = Utils.findRequiredViewAsType(source, R.id.home_team_logo, "field 'mHomeTeamLogo'", ImageView.class);
        target.mMatchScore = Utils.findRequiredViewAsType(source, R.id.match_score, "field 'mMatchScore'", TextView.class);
        target.mAwayTeamLogo = Utils.findRequiredViewAsType(source, R.id.away_team_logo, "field 'mAwayTeamLogo'", ImageView.class);
        target.mAwayTeamName = Utils.findRequiredViewAsType(source, R.id.away_team_name, "field 'mAwayTeamName'", TextView.class);
        target.mMatchDate = Utils.findRequiredViewAsType(source, R.id.match_date, "field 'mMatchDate'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.match_details_tabs, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.match_details_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        // mLayoutEmpty is a plain View, so only the view's presence is checked, not its type.
        target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_empty_match_details, "field 'mLayoutEmpty'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchDetailsActivity target = this.target;
        // A second call throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references stops the activity object from holding its views after unbind.
        target.mToolbar = null;
        target.mDetailsContainer = null;
        target.mHomeTeamName = null;
        target.mHomeTeamLogo = null;
        target.mMatchScore = null;
        target.mAwayTeamLogo = null;
        target.mAwayTeamName = null;
        target.mMatchDate = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mProgressBar = null;
        target.mLayoutEmpty = null;
    }
}
