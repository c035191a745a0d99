/*
 * Serves one pre-built fragment per channel to a view pager, and uses each channel's category name
 * as its tab title. As a state pager adapter, it may destroy off-screen fragments and keep only
 * their saved state.
 */
package com.renberix.topnews.ui.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renberix.topnews.base.BaseFragment;
import com.renberix.topnews.model.channel.YSChannel;

import java.util.List;

public class ChannelPagerAdapter extends FragmentStatePagerAdapter {

    private final FragmentManager fragmentManager;
    private List<BaseFragment> fragments;
    private List<YSChannel> channels;
    private int currentPosition;
    private boolean[] pageEnabled;

    public ChannelPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<YSChannel> channels) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.channels = channels;
    }

    @Override
    public BaseFragment getItem(int position) {
        // The page count comes from channels but the pages come from fragments. The fragments list
        // therefore needs at least as many entries as channels, in the same order.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels == null ? "" : channels.get(position).category_name;
    }


    // Makes the pager rebuild every page when the data set changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


}
