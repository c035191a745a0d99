/*
 * Shows a shop screen built from one POST request that carries the current user id. onCreateView
 * binds the views, sets up the refresh layout and the banner header, and builds a two-column grid
 * whose empty view shows loading. It then starts the request. requestCallback parses the reply,
 * shows or hides the header controls by identity, and rebuilds the shared items list with each
 * section's products as sub-items. It adds the banner header only once per view. Banner clicks
 * open a product or web detail page through EventBus, and leaving the page posts a refresh event
 * on RxBus.
 */
package com.renberix.topnews.ui.fragment.four.shopping;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hwangjr.rxbus.RxBus;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.renberix.topnews.R;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.event.FragmentEvent;
import com.renberix.topnews.model.YSBanner;
import com.renberix.topnews.model.shopping.ProductSection;
import com.renberix.topnews.model.shopping.ShoppingInfo;
import com.renberix.topnews.model.shopping.ShoppingProduct;
import com.renberix.topnews.model.shopping.ShoppinghOutput;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.ui.adapter.ShoppingExpandableItemAdapter;
import com.renberix.topnews.ui.fragment.BaseBackFragment;
import com.renberix.topnews.ui.fragment.YSNewsDetailFragment;
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.widget.banner.BannerViewPager;
import com.renberix.topnews.widget.network.NetworkStateView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShoppingFragment extends BaseBackFragment {

    public static final String TAG = ShoppingFragment.class.getSimpleName();

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh)
    public TwinklingRefreshLayout refreshLayout;

    @BindView(R.id.tv_title)
    TextView titleName;

    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.rl_head_more)
    View rl_head_more;

    /**
     * Assigned in createAdapter during setupViews; requestCallback and showViewPageView use it, so
     * it must exist before the reply arrives.
     */
    BaseQuickAdapter adapter;

    /**
     * Inflated with no parent in setupViews; the callback takes a null getParent to mean the
     * banner has not yet been added as this view's header.
     */
    private View bannerView; // 广告视图

    /**
     * The adapter's empty view: set to loading in createAdapter, then to success, empty or error
     * by requestCallback; its refresh listener calls loadData again.
     */
    private NetworkStateView networkStateView;

    private LinearLayout dotsLayout;
    private LinearLayout pagerLayout;
    private TextView titleDesc;
    /**
     * The latest banner list from a reply; it is the source for the three parallel lists and the
     * pager's origin data.
     */
    private List<YSBanner> banners;

    private ArrayList<String> imageUrls = new ArrayList<>();
    private ArrayList<String> detailUrls = new ArrayList<>();
    private ArrayList<String> titleNames = new ArrayList<>();
    /**
     * One indicator view per banner image, rebuilt by createDots and handed to the pager, which
     * receives the same list.
     */
    private List<View> dotViews = new ArrayList<>();

    /**
     * The adapter holds this same list instance, so the callback changes its contents in place and
     * never swaps in a new list.
     */
    ArrayList<MultiItemEntity> items = new ArrayList<>();

    public static ShoppingFragment newInstance() {
        ShoppingFragment fragment = new ShoppingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Installs a header view and a bottom view on the refresh layout; setupViews calls it after
     * turning refresh and load-more off.
     */
    public void initRecycleHeadAndFoot(TwinklingRefreshLayout refreshLayout) {
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);

        LoadingView loadingView = new LoadingView(getActivity());
        refreshLayout.setBottomView(loadingView);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Bind before setupViews, which reads the bound fields. Every view creation starts a new
        // request.
        View rootView = inflater.inflate(R.layout.fragment_common_recycleview, container, false);
        ButterKnife.bind(this, rootView);
        setupViews(rootView);
        loadData();
        return rootView;
    }

    /**
     * Serializes a ShoppingInfo holding only the user id and posts it through HttpUtils; the reply
     * goes to requestCallback. It runs on each view creation and on every retry from the network
     * state view.
     */
    private void loadData() {

        ShoppingInfo info = new ShoppingInfo();

        UserManager userInfoMgr = UserManager.getInstance(activity);

        info.setUserId(userInfoMgr.getUserId());

        String content = JsonUtil.objectToJsonNoAES(info);

        HttpUtils.startPostDialogTran(activity, content, "https://shop.example/health-mobile-web/queryIndex", requestCallback);
    }

    @Override
    protected void onLazyInitView(Bundle savedInstanceState) {
        initData();
    }

    private void initData() {

    }

    /**
     * Must run before createDots and showViewPageView, which use dotsLayout, pagerLayout and
     * titleDesc.
     */
    private void bindBannerViews(View bannerView){
        dotsLayout = (LinearLayout) bannerView.findViewById(R.id.dots_ll);
        pagerLayout = (LinearLayout) bannerView.findViewById(R.id.viewPager);
        titleDesc = (TextView) bannerView.findViewById(R.id.tv_titledesc);
    }

    private void fillBannerData() {
        // The three lists are parallel: index i of imageUrls, titleNames and detailUrls all come
        // from banners.get(i). They are cleared first, so a new view shows each banner once.
        imageUrls.clear();
        titleNames.clear();
        detailUrls.clear();
        if (banners != null && banners.size() > 0) {
            int size = banners.size();
            for (int i = 0; i < size; i++) {
                imageUrls.add(banners.get(i).banner_src);
                titleNames.add(banners.get(i).title_name);
                detailUrls.add(banners.get(i).banner_url);
            }
        }
        // Dots are created first because showViewPageView passes dotViews to the pager.
        createDots(imageUrls.size());
        showViewPageView();
    }

    /**
     * Builds a new pager each time, fills it from the parallel lists and routes clicks. Adding
     * bannerView as a header at the end gives it a parent, which stops the callback from building
     * the banner again for this view.
     */
    public void showViewPageView() {
        BannerViewPager pagerView = new BannerViewPager(getContext());
        pagerView.setOriginData(banners);
        pagerView.setOnItemClickListener(new BannerViewPager.OnBannerItemClickListener() {
            @Override
            public void onItem(YSBanner ysBanner) {
                //跳转H5 还是商品
                if ("0".equals(ysBanner.getUrl_check())) {
                    //0==商品
                    ProductDetailFragment productDetailFragment = ProductDetailFragment.newInstance();
                    productDetailFragment.setmProduct_id(ysBanner.getIntegralCommodityId());
                    EventBus.getDefault().post(new FragmentEvent(productDetailFragment));
                }else{
                    // A banner whose url_check is not "0", null included, opens a web page only if
                    // banner_url is non-empty; otherwise the click is ignored.
                    if (TextUtils.isEmpty(ysBanner.getBanner_url())){
                        return;
                    }
                    YSNewsDetailFragment ysNewsDetailFragment = YSNewsDetailFragment.newInstance();
                    ysNewsDetailFragment.setTitle(ysBanner.getTitle_name());
                    ysNewsDetailFragment.setIsBaner(true);
                    ysNewsDetailFragment.setN_type(ysBanner.getType());
                    ysNewsDetailFragment.setUrl(ysBanner.banner_url);
                    ysNewsDetailFragment.setFromAuthor(false);
                    ysNewsDetailFragment.setHideAd(false);
                    EventBus.getDefault().post(new FragmentEvent(ysNewsDetailFragment));
                }
            }
        });
        pagerView.setImageUrlLists(imageUrls);
        pagerView.setDotList(dotViews);
        pagerView.setTitleList(titleDesc, titleNames);
        pagerView.setDetailUrlList(detailUrls);
        // With one image the pager neither rolls nor swipes and the dots are hidden; with three
        // images it rolls, swipes and shows three dots.
        if (imageUrls.size() == 1) {
            pagerView.setisRoll(false);
            pagerView.setScroll(false);
            dotsLayout.setVisibility(View.INVISIBLE);
        } else {
            pagerView.setisRoll(true);
            pagerView.setScroll(true);
        }
        pagerView.showBanner();

        // Cleared first so that the layout holds only the new pager.
        pagerLayout.removeAllViews();
        pagerLayout.addView(pagerView);

        adapter.addHeaderView(bannerView);
    }

    /**
     * Each dot is a 6dp square with 5px margins on the left and right (setMargins takes pixels);
     * dot 0 starts focused and the others start normal.
     */
    private void createDots(int size) {
        dotsLayout.removeAllViews();
        dotViews.clear();
        for (int i = 0; i < size; i++) {
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(DensityUtil.dp2px(getContext(), 6), DensityUtil.dp2px(getContext(), 6));
            ll.setMargins(5, 0, 5, 0);
            View view = new View(getContext());
            view.setLayoutParams(ll);
            if (i == 0) {
                view.setBackgroundResource(R.drawable.dot_focused);
            } else {
                view.setBackgroundResource(R.drawable.dot_normal);
            }
            dotViews.add(view);
            dotsLayout.addView(view);
        }
    }

    /**
     * The order matters: the bound views are configured, the banner layout is inflated and its
     * children found, then the adapter and grid are built. The adapter must exist before the reply
     * arrives.
     */
    private void setupViews(View root) {
        titleName.setText("养生商城");
        tv_right.setText("兑换记录");

        tv_right.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);

        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setFloatRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        initRecycleHeadAndFoot(refreshLayout);

        bannerView = getActivity().getLayoutInflater().inflate(R.layout.banner_shop_layout, null);
        bindBannerViews(bannerView);

        initCommonRecyclerView(createAdapter(), null);
    }

    protected BaseQuickAdapter createAdapter() {
        // Assigns the field as well as returning the adapter, because requestCallback and
        // showViewPageView reach it through the field.
        adapter = new ShoppingExpandableItemAdapter(items);

        networkStateView = new NetworkStateView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        networkStateView.setLayoutParams(params);
        networkStateView.showLoading();
        // Until a reply arrives, or while items stays empty, the list shows this view instead of
        // rows.
        adapter.setEmptyView(networkStateView);

        return adapter;
    }

    /**
     * Uses a two-span grid, so with span count 2 the type-1 product items sit two to a row, and
     * section rows and other rows take both columns.
     */
    public void initCommonRecyclerView(final BaseQuickAdapter baseQuickAdapter, RecyclerView.ItemDecoration decoration) {
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // items of view type 1 take one column, all others span the full row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return baseQuickAdapter.getItemViewType(position) == ShoppingExpandableItemAdapter.TYPE_LV1 ? 1 : layoutManager.getSpanCount();
            }
        });
        recyclerView.setAdapter(baseQuickAdapter);
        recyclerView.setLayoutManager(layoutManager);
        // Expands whatever sections items already holds, which is nothing on a first creation.
        baseQuickAdapter.expandAll();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    /**
     * ButterKnife routes clicks here from both the back view and tv_right, the text view for the
     * exchange record.
     */
    @OnClick({R.id.ll_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                exitPage();
                break;
            case R.id.tv_right:
                start(ExchangeReocrdHisFragment.newInstance());
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    /**
     * Returns true so the back press counts as handled; exitPage performs the actual back
     * navigation.
     */
    @Override
    public boolean onBackPressedSupport() {
        exitPage();
        return true;
    }

    /**
     * Posts the "fresh_from_shop" event with value 1 before going back, so listeners hear of the
     * exit while it happens.
     */
    private void exitPage() {
        //退出这个页面，刷新跳转页面。
        RxBus.get().post("fresh_from_shop", Integer.valueOf(1));
        activity.onBackPressedSupport();
    }

    @Override
    public String getMobcTag() {
        return "ShoppingFragment";
    }

    protected HttpCallback2 requestCallback = new HttpCallback2() {
        @Override
        public void success(String s) {
            // If parsing yields null, nothing changes and the network view keeps its current
            // state.
            ShoppinghOutput shoppinghOutput = JsonUtil.json2ObjectNoAES(s, ShoppinghOutput.class);
            if(shoppinghOutput != null){
                // Success requires resultCode to be exactly the string "true"; any other value,
                // null included, takes the error branch.
                if ("true".equals(shoppinghOutput.getResultCode())) {
                    networkStateView.showSuccess();
                    String identity = shoppinghOutput.getIdentity();
                    // Identity "1" shows both tv_right and rl_head_more. Any other value hides
                    // only rl_head_more and leaves tv_right as it was.
                    if ("1".equals(identity)) {
                        tv_right.setVisibility(View.VISIBLE);
                        rl_head_more.setVisibility(View.VISIBLE);
                    }else{
                        rl_head_more.setVisibility(View.GONE);
                    }
                    //构建数据
                    List<MultiItemEntity> buildItems = buildItems(shoppinghOutput);
                    if(buildItems != null){
                        // Replaces the content of the list the adapter holds (it outlives the
                        // view), then notifies and re-expands so new sub-items are shown.
                        items.clear();
                        items.addAll(buildItems);
                        adapter.notifyDataSetChanged();
                        adapter.expandAll();
                    }
                    //banner, once for each view: a recreated view has a new bannerView to fill
                    if (bannerView.getParent() == null) {
                        List<YSBanner> data = shoppinghOutput.getBannerVoList();
                        if (data != null) {
                            banners = data;
                            fillBannerData();
                        }
                    }

                } else {
                    // When items already holds data from an earlier reply, that data stays on
                    // screen and only the reason is toasted.
                    if (items == null || items.size() == 0) {
                        networkStateView.showEmpty(refreshLayout);
                    }
                    ToastUtils.showToast(shoppinghOutput.getReason());
                }
            }

        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable error) {
            error.getMessage();
            networkStateView.showError(refreshLayout);
            ToastUtils.showToast("很抱歉，网络请求失败");
        }
    };



    /**
     * Turns the reply's sections into top-level items and adds each section's products to it as
     * sub-items. For example, sections with 3 and 0 products give 2 items, and expandAll then
     * shows a section row, 3 products and another section row. A null section list gives an empty
     * list, which the callback still accepts and so clears items.
     */
    private List<MultiItemEntity> buildItems(ShoppinghOutput shoppinghOutput) {
        if(shoppinghOutput == null){
            return null;
        }
        List<MultiItemEntity> moreCegeryItems = new ArrayList<>();
        List<ProductSection> indexArrays = shoppinghOutput.getIntegralCommodityIndexVoList();
        if (indexArrays != null) {
            int categerySize = indexArrays.size();
            for (int i = 0; i < categerySize; i++) {
                ProductSection item = indexArrays.get(i);
                List<ShoppingProduct> products = item.getIntegralCommodityVoList();
                if (products != null) {
                    int productsize = products.size();
                    if (productsize > 0) {
                        for (int j = 0; j < productsize; j++) {
                            item.addSubItem(products.get(j));
                        }
                    }
                }
                // A section is added even when it has no products, so its row still appears.
                moreCegeryItems.add(item);
            }
        }
        return moreCegeryItems;
    }

}
