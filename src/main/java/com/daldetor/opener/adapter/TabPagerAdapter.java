/*
 * Supplies a fixed set of pager pages, each an InfoFragment created for its position.
 */
package com.daldetor.opener.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.daldetor.opener.screens.InfoFragment;

    public final class TabPagerAdapter  extends FragmentPagerAdapter {

    /**
     * The count is fixed at five, so page positions run from 0 to 4.
     */
    private int pageCount = 5;

    public TabPagerAdapter(FragmentManager fragmentManager)
    {
        super(fragmentManager);
    }

    public final int getCount()
    {
        return pageCount;
    }

    public final Fragment getItem(int position)
    {
        return InfoFragment.newInstance(position);
    }

}
