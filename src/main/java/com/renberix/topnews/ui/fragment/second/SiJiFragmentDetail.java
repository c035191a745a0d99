/*
 * Hosts a menu column and a content pane for one category. initViews reads categoryId, name,
 * isFirst and messageNews from the arguments. On lazy init it builds three Menu entries with
 * indices 0 to 2, loads MenuListFragment into the list container, and shows the ContentFragment
 * for the cached menu index in the content container. contentFragments is shared with
 * MenuListFragment and keyed by menu index, so each tab's fragment is created once and then
 * reused. switchContentFragment is the call the menu uses to replace the visible content fragment.
 */
package com.renberix.topnews.ui.fragment.second;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renberix.topnews.R;
import com.renberix.topnews.db.cache.CacheManager;
import com.renberix.topnews.model.MessageNews;
import com.renberix.topnews.model.sijitab.Menu;
import com.renberix.topnews.ui.fragment.BaseBackFragment;
import com.renberix.topnews.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

public class SiJiFragmentDetail extends BaseBackFragment {
    private MenuListFragment menuFragment;
    private String categoryId;
    private String name;
    private MessageNews messageNews;
    private boolean firstLoad;

    /**
     * Keys are menu indices 0 to 2. The map is public because the MenuListFragment child reads and
     * fills it.
     */
    public Map<Integer, ContentFragment> contentFragments = new HashMap<>();

    public static SiJiFragmentDetail newInstance(String categoryId, String name, MessageNews messageNews, boolean isFirst) {
        SiJiFragmentDetail fragment = new SiJiFragmentDetail();
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putString("name", name);
        args.putBoolean("isFirst", isFirst);
        args.putSerializable("messageNews", messageNews);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_sijishiliao_detail, container, false);
    }

    @Override
    protected void initViews(View view) {
        Bundle arguments = getArguments();
        categoryId = arguments.getString("categoryId");
        name = arguments.getString("name");
        firstLoad = arguments.getBoolean("isFirst");
        messageNews = (MessageNews) arguments.getSerializable("messageNews");
    }


    @Override
    public String getMobcTag() {
        return "SiJiFragmentDetail";
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        Logger.eHttp("<======>" + name + "===>onLazyInitView===>" + categoryId);
        loadChildFragments();
    }

    private void loadChildFragments() {
        ArrayList<Menu> menus = new ArrayList<>();
        menus.add(new Menu("最新", 0));
        menus.add(new Menu("最热", 1));
        menus.add(new Menu("专题", 2));

        menuFragment = MenuListFragment.newInstance(menus, categoryId, name);
        loadRootFragment(R.id.fl_list_container, menuFragment);
        // The cached value also indexes menus.get below, so it must lie between 0 and 2 or an
        // IndexOutOfBoundsException is thrown.
        int menuType = CacheManager.get().getMenuType(categoryId);
        ContentFragment contentFragment = contentFragments.get(menuType);
        // Only a newly created fragment receives messageNews and firstLoad. A reused one has both
        // cleared, so the message is handled once.
        if (contentFragment == null) {
            contentFragment = ContentFragment.newInstance(menus.get(menuType), categoryId, name, messageNews, firstLoad);
            contentFragments.put(menuType, contentFragment);
        } else {
            contentFragment.getArguments().putBoolean("isFirst", false);
            contentFragment.getArguments().putSerializable("messageNews", null);
        }
        replaceLoadRootFragment(R.id.fl_content_container, contentFragment, false);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning false leaves the back press unconsumed, so it passes on to the host.
        return false;
    }

    public void switchContentFragment(ContentFragment contentFragment) {
        // Finds the ContentFragment currently loaded; if there is none, nothing is replaced.
        SupportFragment topFragment = findChildFragment(ContentFragment.class);
        if (topFragment != null) {
            topFragment.replaceFragment(contentFragment, false);
        }
    }

    @Override
    public void onDestroyView() {
        Logger.eHttp("onDestroyView <===>" + name + "===>详情");
        // Clears these values in this fragment's own arguments so a later lazy load does not pass
        // them to a new content fragment again.
        getArguments().putBoolean("isFirst", false);
        getArguments().putSerializable("messageNews", null);
        super.onDestroyView();
    }
}
