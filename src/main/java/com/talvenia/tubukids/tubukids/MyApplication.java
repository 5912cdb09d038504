/*
 * Holds two values for the life of the process: the playlist IDs and the number of tabs that
 * ViewPagerAdapter reads. They are set separately, so a caller keeps the tab count within the
 * array's length.
 */
package com.talvenia.tubukids.tubukids;

import android.app.Application;

/**
 * Keeps the chosen category's shuffled playlist IDs and the tab count, for the tabs to read.
 */
public class MyApplication extends Application
{
    /**
     * Starts as an empty array so getvidList never returns null before the first set.
     */
    private String[] m_vidList = new String[0];
    private int m_nTabCount = 0;

    public void setvidList(String[] vidList) { m_vidList = vidList; }

    public String[] getvidList() { return m_vidList; }

    public void setTabCount(int nTabCount) { m_nTabCount = nTabCount; }

    public int getTabCount() { return m_nTabCount; }
}
