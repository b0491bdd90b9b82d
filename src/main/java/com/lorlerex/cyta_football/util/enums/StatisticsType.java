/*
 * Gives each match statistic kind a title string resource and an icon drawable resource, read back
 * through getStatisticsTitle and getStatisticsDrawable.
 */
package com.lorlerex.cyta_football.util.enums;

import com.lorlerex.cyta_football.R;

public enum StatisticsType {

    GOAL(R.string.stats_goal, R.drawable.stats_goal),
    POSSESSION_PERCENTAGE(R.string.stats_possession, R.drawable.stats_possession),
    SHOTS_GOAL(R.string.stats_shots_on_target, R.drawable.stats_shots_goal),
    SHOTS_WIDE(R.string.stats_shots_wide, R.drawable.stats_wide),
    CORNER(R.string.stats_corners, R.drawable.stats_corner),  
    OFFSIDE(R.string.stats_offside, R.drawable.stats_offside),
    YELLOW_CARD(R.string.stats_yellow, R.drawable.stats_yellowcard),
    RED_CARD(R.string.stats_red, R.drawable.stats_redcard),
    /**
     * DEFAULT_STAT reuses GOAL's title and drawable, so the two constants look the same on screen
     * and differ only in identity and ordinal.
     */
    DEFAULT_STAT(R.string.stats_goal, R.drawable.stats_goal);

    private final int titleResource;
    private final int drawableResource;

    StatisticsType(int titleResource, int drawableResource) {
        this.titleResource = titleResource;
        this.drawableResource = drawableResource;
    }

    public int getStatisticsTitle() {
        return titleResource;
    }

    public int getStatisticsDrawable() {
        return drawableResource;
    }

}
