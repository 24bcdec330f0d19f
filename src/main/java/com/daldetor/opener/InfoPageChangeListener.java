/*
 * Tracks whether the info pager shows its last page. On every page selection it stores that flag
 * on the activity and rebuilds the options menu; scroll callbacks are ignored.
 */
package com.daldetor.opener;

import android.support.v4.view.ViewPager;

final class InfoPageChangeListener implements ViewPager.OnPageChangeListener
{
    final InfoActivity activity;

    InfoPageChangeListener(final InfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int position)
    {

    }

    @Override
    public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        // Page indexes start at 0, so 4 is the fifth page.
        if (position == 4)   // final page
        {
            this.activity.lastPageSelected = true;
            this.activity.invalidateOptionsMenu();
        }
        else
        {
            this.activity.lastPageSelected = false;
            this.activity.invalidateOptionsMenu();
        }
    }
}
