/*
 * Shows a vertical list of menu entries inside a parent SiJiFragmentDetail and swaps the parent's
 * content pane when a different entry is tapped. initData reads the menus, categoryId and name
 * from the arguments. onActivityCreated builds the adapter, restores the checked row from
 * CacheManager by categoryId, and takes the matching ContentFragment from the parent's shared
 * contentFragments map. switchMenu stores the new choice, reuses or creates the ContentFragment
 * for that index, clears its isFirst and messageNews arguments and asks the parent to show it. The
 * up and down buttons pass a PositionEvent of -1 or 1 to the current content fragment.
 */
package com.renberix.topnews.ui.fragment.second;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renberix.topnews.R;
import com.renberix.topnews.event.PositionEvent;
import com.renberix.topnews.listener.ItemClickListener;
import com.renberix.topnews.model.sijitab.Menu;
import com.renberix.topnews.db.cache.CacheManager;
import com.renberix.topnews.ui.adapter.MenuAdapter;
import com.renberix.topnews.ui.fragment.BaseBackFragment;
import com.renberix.topnews.utils.Logger;

import java.util.ArrayList;

public class MenuListFragment extends BaseBackFragment {
    private SiJiFragmentDetail detailFragment;
    private ContentFragment contentFragment;
    @BindView(R.id.iv_tag)
    public ImageView iv_tag;
    @BindView(R.id.recy)
    public RecyclerView mRecy;
    @BindView(R.id.view_line)
    public View view_line;
    @BindView(R.id.v_top_line)
    public View v_top_line;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    private String name;
    private Unbinder unbinder;
    private static final String SAVE_STATE_POSITION = "save_state_position";
    private static final String ARG_MENUS = "arg_menus";
    private ArrayList<Menu> menus;
    private MenuAdapter adapter;
    /**
     * Starts at -1 and is overwritten in onActivityCreated with the cached index, so the first tap
     * is compared against the restored row rather than against -1.
     */
    private int checkedPosition = -1;
    private String categoryId;

    /**
     * The menus list goes into the Bundle as a Serializable. categoryId keys the cached selection,
     * and name is handed on to every ContentFragment this fragment creates.
     */
    public static MenuListFragment newInstance(ArrayList<Menu> menus, String categoryId, String name) {

        Bundle args = new Bundle();
        args.putSerializable(ARG_MENUS, menus);
        args.putString("categoryId", categoryId);
        args.putString("name", name);
        MenuListFragment fragment = new MenuListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_list_menu, container, false);
    }

    @Override
    protected void initViews(View view) {
        // Binds against rootView and keeps the Unbinder so onDestroyView can release the bound
        // views.
        unbinder = ButterKnife.bind(this, rootView);
        // Hides the line, tag and top-line views of the layout and sets a fixed header text, so
        // only the list and header show.
        view_line.setVisibility(View.GONE);
        iv_tag.setVisibility(View.GONE);
        v_top_line.setVisibility(View.GONE);
        tv_name.setText("排序");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Unchecked cast of the stored list; without arguments, menus stays null and is passed
            // to adapter.setDatas as null.
            menus = (ArrayList<Menu>) arguments.getSerializable(ARG_MENUS);
            categoryId = arguments.getString("categoryId");
            name = arguments.getString("name");
        }
    }

    @Override
    protected void initListeners() {

    }


    @Override
    public String getMobcTag() {
        return "MenuListFragment";
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs mRecy already bound and menus already read, because it uses both directly.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mRecy.setLayoutManager(linearLayoutManager);
        adapter = new MenuAdapter(context);
        mRecy.setAdapter(adapter);
        adapter.setDatas(menus);
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View v, RecyclerView.ViewHolder holder) {
                switchMenu(position);
            }
        });
        // The cached index both marks the row and selects the content fragment. If the parent
        // fragment is not a SiJiFragmentDetail, the cast below throws ClassCastException.
        checkedPosition = CacheManager.get().getMenuType(categoryId);
        adapter.setItemChecked(checkedPosition);
        detailFragment = ((SiJiFragmentDetail) getParentFragment());
        contentFragment = detailFragment.contentFragments.get(checkedPosition);
    }

    /**
     * A tap on the row that is already checked does nothing. Indices 0, 1 and 2 each reuse the
     * parent's fragment for that key or create and store one. Any other position still updates
     * checkedPosition and the cache but keeps the previous contentFragment.
     */
    private void switchMenu(int position) {
        if (position != checkedPosition) {
            checkedPosition = position;
            adapter.setItemChecked(position);
            // Saving the index here makes the parent's loadChildFragments open the same tab on its
            // next lazy load.
            CacheManager.get().saveMenuType(categoryId, position);
            if (position == 0) {
                contentFragment = detailFragment.contentFragments.get(0);
                if (contentFragment == null) {
                    contentFragment = ContentFragment.newInstance(menus.get(position), categoryId, name, null, false);
                    detailFragment.contentFragments.put(0, contentFragment);
                }
            } else if (position == 1) {
                contentFragment = detailFragment.contentFragments.get(1);
                if (contentFragment == null) {
                    contentFragment = ContentFragment.newInstance(menus.get(position), categoryId, name, null, false);
                    detailFragment.contentFragments.put(1, contentFragment);
                }
            } else if (position == 2) {
                contentFragment = detailFragment.contentFragments.get(2);
                if (contentFragment == null) {
                    contentFragment = ContentFragment.newInstance(menus.get(position), categoryId, name, null, false);
                    detailFragment.contentFragments.put(2, contentFragment);
                }
            }
            // A reused or newly made fragment must not act on the first-load flag or the message
            // that the parent passed only to its initial content fragment.
            contentFragment.getArguments().putBoolean("isFirst", false);
            contentFragment.getArguments().putSerializable("messageNews", null);
            ((SiJiFragmentDetail) getParentFragment()).switchContentFragment(contentFragment);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @OnClick({R.id.iv_sj_to_up, R.id.iv_sj_to_down})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_sj_to_up:
                // -1 means up and 1 means down; ContentFragment.onDrawUpOrDown interprets the
                // value.
                contentFragment.onDrawUpOrDown(new PositionEvent(-1));
                break;
            case R.id.iv_sj_to_down:
                contentFragment.onDrawUpOrDown(new PositionEvent(1));
                break;
        }
    }


    @Override
    public void onDestroyView() {
        // The index goes back to 0, and the adapter is detached before unbinding so the
        // RecyclerView no longer holds it.
        checkedPosition = 0;
        mRecy.setAdapter(null);
        // The Unbinder is null if initViews never ran, so unbinding is skipped in that case.
        if (unbinder != null) {
            unbinder.unbind();
        }
        Logger.eHttp("onDestroyView<===>" + name + "==>菜单");
        super.onDestroyView();
    }
}
