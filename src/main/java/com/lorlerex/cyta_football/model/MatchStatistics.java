/*
 * One row of match statistics: a label with a home value and an away value. All three are kept as
 * strings and bind to JSON keys of the same names, and no numbers are parsed here.
 */
package com.lorlerex.cyta_football.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchStatistics implements Parcelable {
    private String home;
    private String away;
    private String label;

    /**
     * Reads home, away, then label, matching writeToParcel. If two writes were swapped, the home
     * and away values would trade places without any error.
     */
    protected MatchStatistics(Parcel in) {
        home = in.readString();
        away = in.readString();
        label = in.readString();
    }

    public static final Creator<MatchStatistics> CREATOR = new Creator<MatchStatistics>() {
        @Override
        public MatchStatistics createFromParcel(Parcel in) {
            return new MatchStatistics(in);
        }

        @Override
        public MatchStatistics[] newArray(int size) {
            return new MatchStatistics[size];
        }
    };

    public String getAway() {
        return away;
    }

    public String getHome() {
        return home;
    }

    public String getLabel() {
        return label;
    }

    public void setAway(String away) {
        this.away = away;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes three strings in the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(home);
        dest.writeString(away);
        dest.writeString(label);
    }
}
