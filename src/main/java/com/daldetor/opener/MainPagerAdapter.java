/*
 * Supplies FeatureActivity's pages. The count and titles come from the feature_tabs string array.
 * Each position maps to a fragment built with the static FeatureActivity.entryId, read when that
 * page is made.
 */
package com.daldetor.opener;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.daldetor.opener.screens.AdditionalFeatureFragment;
import com.daldetor.opener.screens.AppListFragment;
import com.daldetor.opener.screens.CallFeatureFragment;
import com.daldetor.opener.screens.FeatureListFragment;
import com.daldetor.opener.screens.ShortcutFragment;

/**
 * The five tabs of FeatureActivity, each made for FeatureActivity.entryId.
 */
final class MainPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;

    MainPagerAdapter(FragmentManager fragmentManager, FeatureActivity activity) {
        super(fragmentManager);
        // Read once; the array's length sets how many tabs exist and its entries give their
        // titles.
        titles = activity.getResources().getStringArray(R.array.feature_tabs);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 3 map to fixed fragments. Position 4 and any higher one get
        // AdditionalFeatureFragment, so seven titles would show that fragment on three tabs.
        switch (position) {
            case 0:
                return AppListFragment.newInstance(FeatureActivity.entryId);
            case 1:
                return ShortcutFragment.newInstance(FeatureActivity.entryId);
            case 2:
                return FeatureListFragment.newInstance(FeatureActivity.entryId);
            case 3:
                return CallFeatureFragment.newInstance(FeatureActivity.entryId);
            default:
                return AdditionalFeatureFragment.newInstance(FeatureActivity.entryId);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
