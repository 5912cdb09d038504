/*
 * Turns pager positions into PlaylistFragments, each built on first request from MyApplication's
 * playlist ID at that position and then kept. The page count comes from MyApplication's tab count,
 * not from the titles array, so the count must not exceed the length of either array; otherwise
 * getItem or getPageTitle indexes past the end.
 */
package com.talvenia.tubukids.tubukids;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * One page per playlist title: page i is the tab of the i-th playlist ID that MyApplication holds.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter
{
    private final String[] mTitles;
    private final MyApplication mApplication;
    /** Tabs are kept, so a tab that the pager drops and shows again keeps what it has loaded. */
    private final Fragment[] mTabs;

    public ViewPagerAdapter(FragmentManager fm, String[] titles, Context context)
    {
        super(fm);
        mTitles = titles;
        // The context passed in must be the MyApplication instance; any other context makes this
        // cast throw.
        mApplication = (MyApplication)context;
        mTabs = new Fragment[titles.length];
    }

    @Override
    public Fragment getItem(int position)
    {
        // The fragment is built the first time a position is asked for, and the playlist ID is
        // read from MyApplication at that moment.
        if (mTabs[position] == null)
            mTabs[position] = PlaylistFragment.newInstance(mApplication.getvidList()[position], position);
        return mTabs[position];
    }

    @Override
    public int getCount() { return mApplication.getTabCount(); }

    @Override
    public CharSequence getPageTitle(int position) { return mTitles[position]; }
}
