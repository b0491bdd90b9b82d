/*
 * Serves an ordered set of fragment pages with titles to a ViewPager. addFragment keeps two lists
 * at matching indexes, so position n gives the nth fragment and its title.
 */
package com.lorlerex.cyta_football.util.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Game details pager adapter
 */

public class MatchDetailsPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public MatchDetailsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Does not notify the pager, so pages added after the adapter is attached appear only once
     * notifyDataSetChanged is called.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
