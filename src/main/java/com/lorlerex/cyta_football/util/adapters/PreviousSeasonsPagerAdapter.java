/*
 * Gives a pager a caller-built sequence of fragments with tab titles. addFragment appends a
 * fragment and its title together, which keeps both lists the same length so that one position
 * names the same page in each. The adapter never calls notifyDataSetChanged itself.
 */
package com.lorlerex.cyta_football.util.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PreviousSeasonsPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public PreviousSeasonsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title){
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance; FragmentStatePagerAdapter calls getItem only when it has to
        // create that page's fragment.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
