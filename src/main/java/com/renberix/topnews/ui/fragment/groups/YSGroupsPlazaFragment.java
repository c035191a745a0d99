/*
 * Shows the group plaza: a title, the joined-member count, a flipping ticker of recent "神偷"
 * winners, a four-tile grid, an optional banner carousel, and buttons for the create, join and
 * guide screens. Data arrives as a PlazzDetailOutVO, first from the "bean" argument read in
 * onLazyInit, and later through setServerDatas when the parent refreshes a visible instance. The
 * ViewFlipper is started once the data is bound, then started or stopped as visibility, onResume
 * and onPause change. Navigation is posted as FragmentEvent on EventBus, and create and join first
 * check login. While the view exists, the fragment is registered on RxBus so a "to_group" event
 * can start the create flow.
 */
package com.renberix.topnews.ui.fragment.groups;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.RxBus;
import com.renberix.topnews.R;
import com.renberix.topnews.base.BaseFragment;
import com.renberix.topnews.event.FragmentEvent;
import com.renberix.topnews.model.YSBanner;
import com.renberix.topnews.model.YSStealOutPut;
import com.renberix.topnews.model.me.PlazzDetailOutVO;
import com.renberix.topnews.model.me.RelativeGroupMemberDetailOutVO;
import com.renberix.topnews.ui.fragment.BaseBackFragment;
import com.renberix.topnews.ui.fragment.YSNewsDetailFragment;
import com.renberix.topnews.ui.fragment.four.relativegroup.CreateMyRelativeGroupFragment;
import com.renberix.topnews.ui.fragment.four.relativegroup.JoinRelativeGroupFragment;
import com.renberix.topnews.umeng.LoginPhoneActivity;
import com.renberix.topnews.utils.AppUtils;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.widget.banner.BannerViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class YSGroupsPlazaFragment extends BaseBackFragment {
    @BindView(R.id.ll_back)
    public RelativeLayout ll_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_group_numbers_total)
    public TextView tv_group_numbers_total;
    @BindView(R.id.vf)
    public ViewFlipper vf;

    @BindView(R.id.pb_view)
    public WebView pb_view;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecycleView;
    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;

    /**
     * The banner container is hidden in initData and again in hideBanner, so it stays GONE after
     * the lazy view init.
     */
    @BindView(R.id.fl_bannerContainer)
    FrameLayout fl_bannerContainer;
    @BindView(R.id.banaerl_line)
    View banaerl_line;

    @BindView(R.id.ll_baner)
    public LinearLayout mBannerContainer;

    /**
     * Created in setupLotteryList, which initData must call before setNewData.
     */
    private GroupPlazaLotteryAdapter lotteryAdapter;

    /**
     * These three views are looked up inside mBannerContainer by initBannerViews and are null
     * until a non-empty banner list arrives.
     */
    private LinearLayout viewPagerContainer; // 显示轮播（图片+文字）的容器
    private LinearLayout dotsContainer; // 小圆点容器
    private TextView titleDesc; // 标题
    /**
     * imageUrls, titles and detailUrls are rebuilt together in refreshBanner, so index i in each
     * refers to the same banner.
     */
    private ArrayList<String> imageUrls = new ArrayList<>(); // 网络图片ur1集合
    private ArrayList<String> titles = new ArrayList<>(); // 标题集合

    private PlazzDetailOutVO serverData;
    private ArrayList<String> detailUrls = new ArrayList<>();// 详情url集合
    /**
     * Holds one dot per banner image. The list is handed to the pager so it can mark the current
     * page.
     */
    private List<View> dotViews = new ArrayList<>();
    private List<YSBanner> bannerList;


    /**
     * The data is stored as a Serializable under "bean", which onLazyInit reads back.
     */
    public static YSGroupsPlazaFragment newInstance(PlazzDetailOutVO serverData) {
        Bundle args = new Bundle();
        args.putSerializable("bean", serverData);
        YSGroupsPlazaFragment fragment = new YSGroupsPlazaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View mInflate = inflater.inflate(R.layout.fragment_ys_groups_plaza, null);
        // Raised on every view creation and consumed once in onLazyInitView.
        needHideBanner = true;
        ButterKnife.bind(this, mInflate);
        return mInflate;
    }

    @Override
    protected void initViews(View view) {
        RxBus.get().register(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ll_bottom.setBackgroundResource(R.color.transparent);
        setupLotteryList();
        // Four items that are never filled with real data make up the 4-column grid, giving
        // exactly one row of tiles; the adapter does not read their fields.
        List<RelativeGroupMemberDetailOutVO> mOutvos = new ArrayList<>();
        int tileCount = 4;
        for (int i = 0; i < tileCount; i++) {
            RelativeGroupMemberDetailOutVO item = new RelativeGroupMemberDetailOutVO();
            item.setHead_portrait("");
            mOutvos.add(item);
        }

        lotteryAdapter.setNewData(mOutvos);

        fl_bannerContainer.setVisibility(View.GONE);
        banaerl_line.setVisibility(View.GONE);

    }

    @Override
    protected void onLazyInit() {
        super.onLazyInit();
        // The "bean" argument must be present, because setServerDatas dereferences serverData
        // immediately.
        setServerDatas((PlazzDetailOutVO) getArguments().getSerializable("bean"));

    }

    /**
     * Can be called repeatedly on a live view: by onLazyInit and by the parent when it refreshes a
     * visible plaza. Each call rewrites the texts, adds ticker views and rebuilds the banner if
     * one is present.
     */
    public void setServerDatas(PlazzDetailOutVO serverData) {
        this.serverData = serverData;
        // The color resource is inserted as its int value inside a font tag. For example,
        // member_num 12 gives group_joined, then "12人" in that color, a line break, and
        // group_joined2.
        tv_group_numbers_total.setText(Html.fromHtml(getString(R.string.group_joined) +
                "<font color="+getResources().getColor(R.color.ys_text_44aa44_color)+">" +
                serverData.getMember_num()+"人"+
                "</font>" +"<br/>"+
                getString(R.string.group_joined2)));

        tv_title.setText("广场");
        ll_back.setVisibility(View.GONE);
        // shentou_list is iterated directly, so it must not be null. Each winner becomes one
        // inflated view showing avatar, nickname and "恭喜神偷增加<amount>元".
        for (YSStealOutPut item :
                serverData.getShentou_list()) {
            View inflate = View.inflate(mActivity, R.layout.fragment_ys_groups_stealer_item, null);
            CircleImageView ci_stealer_avatar = (CircleImageView) inflate.findViewById(R.id.ci_stealer_avatar);
            TextView tv_stealer_name = (TextView) inflate.findViewById(R.id.tv_stealer_name);
            TextView tv_stealer_money = (TextView) inflate.findViewById(R.id.tv_stealer_money);
            Glide.with(activity).load(item.getExchange_header_image()).centerCrop().placeholder(R.drawable.ic_my_avatar).dontAnimate().into(ci_stealer_avatar);
            tv_stealer_name.setText(item.getExchange_nick_name());
            tv_stealer_money.setText("恭喜神偷增加"+item.getTotal_amount()+"元");
            vf.addView(inflate);
        }
        vf.startFlipping();

            bannerList = serverData.getBanner_list();
        // With no banners the banner area is left untouched, and the parallel lists keep their
        // earlier contents.
        if (bannerList != null&&bannerList.size()>0) {
            initBannerViews(mBannerContainer);
        }

    }

    @Override
    public String getMobcTag() {
        return this.getClass().getSimpleName();
    }

    /**
     * Ties the ticker to tab visibility. vf may still be unbound when the hint arrives, which the
     * helpers check for.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            startFlipper();
        } else {
            stopFlipper();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopFlipper();
    }

    @Override
    public void onResume() {
        super.onResume();
        startFlipper();
    }

    /**
     * Starting is skipped if vf is unbound or already flipping, so repeated visibility and resume
     * callbacks are harmless.
     */
    private void startFlipper() {
        if (vf != null) {
            if (!vf.isFlipping()) {
                vf.startFlipping();
            }
        }
    }

    private void stopFlipper() {
        if (vf != null) {
            if (vf.isFlipping()) {
                vf.stopFlipping();
            }
        }
    }

    @OnClick(R.id.tv_create_groups)
    public void onClickCreateGroups() {
        // Passes 1 to the target fragment and goes through the login check in openFragment.
        openFragment(CreateMyRelativeGroupFragment.newInstance(1));
    }

    @OnClick(R.id.tv_join_groups)
    public void onClickJoinGroups() {
        openFragment(JoinRelativeGroupFragment.newInstance(1));
    }

    /**
     * The guide page opens in YSNewsDetailFragment with ads hidden and no login check. It differs
     * from onClickStartSteale only in its from-type (FROM_LOGIN_SECOND) and its URL.
     */
    @OnClick(R.id.tv_know_task)
    public void onClickKnowTask() {
        YSNewsDetailFragment ysNewsDetailFragment = YSNewsDetailFragment.newInstance();
        ysNewsDetailFragment.setTitle("攻略");
        ysNewsDetailFragment.setFromType(YSNewsDetailFragment.FROM_LOGIN_SECOND);
        ysNewsDetailFragment.setUrl("https://www.app.example/app/active/Inviting-friends/index.html");
        ysNewsDetailFragment.setHideAd(true);
        EventBus.getDefault().post(new FragmentEvent(ysNewsDetailFragment));
    }


    @OnClick(R.id.tv_start_steale)
    public void onClickStartSteale() {
        YSNewsDetailFragment ysNewsDetailFragment = YSNewsDetailFragment.newInstance();
        ysNewsDetailFragment.setTitle("攻略");
        ysNewsDetailFragment.setFromType(YSNewsDetailFragment.FROM_LOGIN_FIRST);
        ysNewsDetailFragment.setUrl("https://www.app.example/app/active/steal-award/index.html");
        ysNewsDetailFragment.setHideAd(true);
        EventBus.getDefault().post(new FragmentEvent(ysNewsDetailFragment));
    }

    /**
     * A logged-out user is sent to LoginPhoneActivity. The target fragment is dropped and is not opened
     * after login returns.
     */
    private void openFragment(BaseFragment to) {
        if (!UserManager.getInstance(mActivity).isLogin()) {
            startActivityForResult(new Intent(activity, LoginPhoneActivity.class), 1344);
        } else {
            EventBus.getDefault().post(new FragmentEvent(to));
        }
    }

    /**
     * A 4-column grid whose layout manager refuses vertical scrolling, so the grid never scrolls
     * on its own. initData ignores the returned view.
     */
    private RecyclerView setupLotteryList() {
        lotteryAdapter = new GroupPlazaLotteryAdapter(new ArrayList<>());
        mRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecycleView.setAdapter(lotteryAdapter);
        return mRecycleView;
    }


    /**
     * 查找轮播相关的控件并刷新轮播
     *
     * @param mFragmentView 将轮播图+小圆点填充的布局View
     */
    private void initBannerViews(View mFragmentView) {
        // The lookups search inside the view passed in, which is mBannerContainer, not the
        // fragment root.
        dotsContainer = (LinearLayout) mFragmentView.findViewById(R.id.dots_ll);
        viewPagerContainer = (LinearLayout) mFragmentView.findViewById(R.id.viewPager);
        titleDesc = (TextView) mFragmentView.findViewById(R.id.tv_titledesc);
        refreshBanner();
    }

    /**
     * The lists are cleared first, so a refresh replaces the old banners instead of adding to
     * them. Dots are built before showViewPageView because the pager is handed dotViews. For
     * example, 3 banners give 3 URLs, 3 titles, 3 detail links and 3 dots.
     */
    private void refreshBanner() {
        imageUrls.clear();
        titles.clear();
        detailUrls.clear();
        dotViews.clear();
        if (bannerList != null && bannerList.size() > 0) {
            int size = bannerList.size();
            for (int i = 0; i < size; i++) {
                imageUrls.add(bannerList.get(i).banner_src);
                titles.add(bannerList.get(i).title_name);
                detailUrls.add(bannerList.get(i).banner_url);
            }
        }
        buildDots(imageUrls.size());
        showViewPageView();
    }

    /**
     * 构建小圆点
     *
     * @param total 图片广告个数
     */
    private void buildDots(int total) {
        // Old dots are removed from both the container and the list, keeping the two in step with
        // imageUrls.
        dotsContainer.removeAllViews(); // 清空容器当前所有view
        dotViews.clear();
        for (int i = 0; i < total; i++) {
            // Each dot is 6dp square; the 5-unit side margins are raw pixels, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    com.lcodecore.tkrefreshlayout.utils.DensityUtil.dp2px(getContext(), 6.0F),
                    com.lcodecore.tkrefreshlayout.utils.DensityUtil.dp2px(getContext(), 6.0F));
            params.setMargins(5, 0, 5, 0); // 设置间距
            View view = new View(getContext());
            view.setLayoutParams(params);
            // 默认选中第一个
            if (i == 0) {
                view.setBackgroundResource(R.drawable.dot_focused);
            } else {
                view.setBackgroundResource(R.drawable.dot_normal);
            }
            dotViews.add(view);
            dotsContainer.addView(view);
        }
    }

    /**
     * 展示轮播View（图片+文字）
     */
    public void showViewPageView() {
        // A new pager is built on every refresh; the earlier one is dropped when the container is
        // emptied below.
        BannerViewPager mBannerViewPager = new BannerViewPager(getContext());
        mBannerViewPager.setOriginData(bannerList);
        mBannerViewPager.setOnItemClickListener(new BannerViewPager.OnBannerItemClickListener() {
            @Override
            public void onItem(YSBanner banner) {
                AppUtils.getInstance().getImei(getActivity());
                UserManager.getInstance(getContext()).getUserId();
            }
        });
        mBannerViewPager.setImageUrlLists(imageUrls);
        mBannerViewPager.setDotList(dotViews);
        mBannerViewPager.setTitleList(titleDesc, titles);
        mBannerViewPager.setDetailUrlList(detailUrls);
        // A single banner is shown static: no auto-roll, no swiping, and the dots are INVISIBLE
        // but still take up space. Two or more banners roll, swipe and show their dots.
        if (imageUrls != null && imageUrls.size() == 1) {
            mBannerViewPager.setisRoll(false);
            mBannerViewPager.setScroll(false);
            dotsContainer.setVisibility(View.INVISIBLE);
        } else {
            dotsContainer.setVisibility(View.VISIBLE);
            mBannerViewPager.setisRoll(true);
            mBannerViewPager.setScroll(true);
        }
        mBannerViewPager.showBanner();

        // Emptying the container first keeps exactly one pager inside it after each refresh.
        viewPagerContainer.removeAllViews(); // 清空容器中所有view对象
        viewPagerContainer.addView(mBannerViewPager);
    }

    @Override
    public void onDestroyView() {
        // Matches the register in initViews, so "to_group" events stop once the view is destroyed.
        RxBus.get().unregister(this);
        super.onDestroyView();
    }


    /**
     * The event's type value is ignored; every event runs the create flow, including its login
     * check.
     */
    @Subscribe(tags = {@Tag("to_group")})
    public void toGroup(Integer type) {
        onClickCreateGroups();
        }



    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        if (needHideBanner) {
            hideBanner();
            needHideBanner = false;
        }
    }
    private boolean needHideBanner;
    private void hideBanner() {

        fl_bannerContainer.setVisibility(View.GONE);


    }
}
