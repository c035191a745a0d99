/*
 * Backs a tabbed pager with a fixed list of fragments and an optional array of tab titles. The
 * fragment list sets the page count, and getPageTitle reads each title from the array at the same
 * position.
 */
package com.renberix.topnews.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renberix.topnews.base.BaseFragment;
import com.renberix.topnews.utils.Logger;

import java.util.List;

public class TitlePagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private List<BaseFragment> fragments;

    public TitlePagerAdapter(FragmentManager fragmentManager, List<BaseFragment>
            fragments, String[] titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null) {
            Logger.eHttp(titles[position] + "标题");
        }
        // titles must hold at least as many entries as there are fragments, or this throws
        // ArrayIndexOutOfBoundsException. A null array gives every tab an empty title and skips
        // the log.
        return titles == null ? "" : titles[position];
    }
}
