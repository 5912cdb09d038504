/*
 * Fills a horizontally scrolling strip with one clickable TextView per pager page and keeps the
 * highlight in step with the pager. setViewPager must come after the pager has its adapter and
 * after setCustomTabColorizer, because marking the current tab asks the colorizer for a colour. A
 * tap moves the pager, and the pager's page-change listener calls markTab, which recolours every
 * tab and scrolls the chosen one into view. Calling setViewPager again rebuilds the strip from the
 * adapter's current count and titles.
 */
package com.talvenia.tubukids.tubukids;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The strip of page titles above the ViewPager. Tapping a title shows its page, and the selected
 * title is marked in the colorizer's colour.
 */
public class MySlidingTabLayout extends HorizontalScrollView
{
    public interface TabColorizer
    {
        int getIndicatorColor(int position);
    }

    /**
     * The scroll view's only child; its children are the tab TextViews in page order, so child i
     * belongs to page i.
     */
    private final LinearLayout mTabStrip;
    private TabColorizer mTabColorizer;
    private ViewPager mViewPager;
    /**
     * A single shared instance, so setViewPager can remove it before adding it again and the pager
     * never holds two copies.
     */
    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener()
    {
        @Override
        public void onPageSelected(int position)
        {
            markTab(position);
        }
    };

    public MySlidingTabLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabStrip = new LinearLayout(context);
        addView(mTabStrip);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer)
    {
        mTabColorizer = tabColorizer;
    }

    public void setViewPager(ViewPager viewPager)
    {
        mViewPager = viewPager;
        mTabStrip.removeAllViews();

        PagerAdapter adapter = viewPager.getAdapter();
        // 12 dp converted to pixels for the current screen; at density 3 this is 36 px on every
        // side.
        int nPadding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++)
        {
            // A final copy of the loop index, because the click listener runs later, after the
            // loop has moved on.
            final int nPosition = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(nPadding, nPadding, nPadding, nPadding);
            tab.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mViewPager.setCurrentItem(nPosition);
                }
            });
            mTabStrip.addView(tab);
        }

        // Removing before adding keeps a repeated setViewPager on the same pager from registering
        // twice, which would mark each page change twice.
        viewPager.removeOnPageChangeListener(mPageChangeListener);
        viewPager.addOnPageChangeListener(mPageChangeListener);
        // Marks the pager's current page at once; without this no tab is highlighted until the
        // first page change.
        markTab(viewPager.getCurrentItem());
    }

    private void markTab(int position)
    {
        for (int i = 0; i < mTabStrip.getChildCount(); i++)
        {
            TextView tab = (TextView)mTabStrip.getChildAt(i);
            tab.setSelected(i == position);
            // Only the selected tab asks the colorizer; the others get a transparent background
            // with black text.
            tab.setBackgroundColor(i == position ? mTabColorizer.getIndicatorColor(i) : Color.TRANSPARENT);
            tab.setTextColor(i == position ? Color.WHITE : Color.BLACK);
        }
        // The check skips scrolling when there are no tabs: position 0 is not below a child count
        // of 0. Otherwise the strip scrolls so the chosen tab's left edge lines up with the
        // strip's left edge.
        if (position < mTabStrip.getChildCount())
            smoothScrollTo(mTabStrip.getChildAt(position).getLeft(), 0);
    }
}
