/*
 * Builds a titled ViewPager with one page per entry of getPageTitles and links it to the tab
 * strip. Each page is a fresh instance of getPageFragmentClass, given getPageArguments for its
 * position. The views bound in initViews are used by initData, so binding has to happen before the
 * data step runs.
 */
package com.renberix.topnews.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renberix.topnews.R;
import com.renberix.topnews.base.BaseFragment;
import com.renberix.topnews.ui.adapter.TitlePagerAdapter;

import java.util.ArrayList;
import java.util.List;

//使用这个基类必须使用ButterKnife框架
public abstract class BasePagerFragment extends BaseBackFragment {

    @BindView(R.id.tab)
    TabLayout tab_layout;

    @BindView(R.id.vp)
    ViewPager vp;

    //需要在子类第一个使用该任务执行
    @Override
    protected void initViews(View rootView) {
        ButterKnife.bind(this, mRootView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        List<BaseFragment> list = new ArrayList<>();

        try {
            BaseFragment page;

            // getPageTitles is read again on every pass and below, so it should return the same
            // array each time. Creating pages by reflection needs an accessible no-argument
            // constructor; without one the error is printed and vp gets no adapter.
            for (int i = 0; i < this.getPageTitles().length; i++) {
                page = this.getPageFragmentClass().newInstance();
                page.setArguments(this.getPageArguments(i));
                list.add(page);
            }

            vp.setAdapter(new TitlePagerAdapter(this.getChildFragmentManager(), list, this.getPageTitles()));

            // A limit equal to the page count keeps every page built while switching, e.g. 5
            // titles keep all 5 pages alive.
            vp.setOffscreenPageLimit(this.getPageTitles().length);

            // setupWithViewPager rebuilds the tabs from the adapter's titles, so the final tab
            // count follows getPageTitles, not these three calls.
            tab_layout.addTab(tab_layout.newTab());
            tab_layout.addTab(tab_layout.newTab());
            tab_layout.addTab(tab_layout.newTab());
            tab_layout.setupWithViewPager(vp);
            tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void initListeners() {

    }

    protected abstract Bundle getPageArguments(int position);

    protected abstract Class<? extends BaseFragment> getPageFragmentClass();

    protected abstract String[] getPageTitles();

}
