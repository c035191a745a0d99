/*
 * Shows the user's wallet balance and a paged history of account records, and sends withdrawal
 * requests. initData sets up the list and starts two posts, one for the balance and one for the
 * first history page. Each reply lands in its own callback. The balance reply sets the amount
 * shown and whether the withdraw button is enabled. History replies append to the shared record
 * list behind the adapter. A withdrawal reply clears the paging state and reloads both. Pulling up
 * loads further pages while the server reports more. A phone-number event received through RxBus
 * updates the cached profile, which controls whether tapping withdraw first asks the user to bind
 * a phone.
 */
package com.renberix.topnews.ui.fragment.four;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.renberix.topnews.R;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.event.SourceInfo;
import com.renberix.topnews.event.BindWeChatEvent;
import com.renberix.topnews.event.FragmentEvent;
import com.renberix.topnews.model.me.MyTiXianOutVo;
import com.renberix.topnews.model.me.MyWalleInfoOutVo;
import com.renberix.topnews.model.me.MyWalletHistoryOuntVo;
import com.renberix.topnews.model.me.UserInfoOutputVo;
import com.renberix.topnews.model.me.WithdrawRequest;
import com.renberix.topnews.model.me.WalletRecord;
import com.renberix.topnews.model.me.WalletInfo;
import com.renberix.topnews.model.me.RecordQuery;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.ui.adapter.WalletAdapter;
import com.renberix.topnews.ui.fragment.BaseBackFragment;
import com.renberix.topnews.utils.AppUtils;
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.widget.StealRedRuleDialog;
import com.renberix.topnews.widget.network.NetworkStateView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyWalletFragment extends BaseBackFragment {
    public static final String TAG = MyWalletFragment.class.getSimpleName();
    /**
     * The adapter is built over the records list itself, so historyCallback changes that list and
     * then calls notifyDataSetChanged to redraw.
     */
    WalletAdapter adapter;
    protected List<WalletRecord> records = new ArrayList<>();

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh)
    public TwinklingRefreshLayout refreshLayout;


    @BindView(R.id.tv_title)
    TextView titleName;

    @BindView(R.id.ll_back)
    View iv_back;
    @BindView(R.id.tv_get_money)
    TextView tv_get_money;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.status_view)
    NetworkStateView all_statusview;

    /**
     * Set only from the balance reply and sent as the withdrawal amount, so a withdrawal before
     * any balance reply sends null.
     */
    private String amount;
    private String title;

    /**
     * Kept as strings because they are copied straight from the history reply. After each reply
     * pageNo holds the page number the server returned, and the fragment never increments it
     * itself.
     */
    private String pageNo = "1";
    /**
     * Only the exact string "true" allows another page to load; a null or any other value from the
     * server stops load-more.
     */
    private String hasNext = "true";

    private UserInfoOutputVo userInfo;

    private NetworkStateView emptyStateView;
    /**
     * Makes the next history reply clear the list before it appends, so a reload replaces the
     * records rather than adding to them.
     */
    private boolean resetList;


    /**
     * The profile travels as a Serializable argument under the same key that setupViews reads, so
     * it survives the fragment being recreated.
     */
    public static MyWalletFragment newInstance(UserInfoOutputVo userInfo) {
        MyWalletFragment fragment = new MyWalletFragment();
        Bundle args = new Bundle();
        args.putSerializable("userInfoOutputVo", userInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before setupViews uses them, and RxBus registration here is matched by
        // the unregister in onDestroyView.
        View view = inflater.inflate(R.layout.fragment_my_wallet, container, false);
        ButterKnife.bind(this, view);
        RxBus.get().register(this);
        setupViews(view);
        return view;
    }

    @Override
    public String getMobcTag() {
        return "MyWalletFragment";
    }

    private void setupViews(View view) {

        // May be null if the caller passed null; onClick then skips the phone check and goes
        // straight to withdraw.
        userInfo = (UserInfoOutputVo) getArguments().getSerializable("userInfoOutputVo");
        titleName.setText("我的钱包");
        // Pull-down refresh and overscroll are turned off, so the layout is used only for its
        // bottom load-more gesture.
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setFloatRefresh(false);
    }

    /**
     * Handles three ids. Withdraw either shows a bind-phone prompt, when a profile with an empty
     * mobile number is present, or sends the request. The rule link opens an informational dialog,
     * and back delegates to the activity.
     */
    @OnClick({R.id.ll_back, R.id.tv_get_money, R.id.tv_steal_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_money://提现
                //判断是否绑定手机号
                // Without a profile the request goes out and the server's reply tells.
                if (userInfo != null && TextUtils.isEmpty(userInfo.getMobile_num())) {
                    StealRedRuleDialog dialog = new StealRedRuleDialog(getActivity(), "为防止提现失败并提高账号安全性，现需绑定手机号", "去绑定");
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    dialog.setOnOKListener(new StealRedRuleDialog.StealRedRuleOkListener() {
                        @Override
                        public void onOK() {
                            // Asks the host, over EventBus, to open the bind-phone screen with the
                            // same profile. Once binding succeeds, the bind_Phone subscription
                            // below updates userInfo, so the next tap skips this prompt.
                            EventBus.getDefault().post(new FragmentEvent(BindPhoneNumFragment.newInstance(userInfo)));
                        }
                    });
                } else {
                    //提现请求
                    withdraw();
                }
                break;

            case R.id.tv_steal_rule://偷红包规则
                showStealRule();
                break;
            case R.id.ll_back:
                activity.onBackPressed();
                break;

        }
    }

    /**
     * A dialog that cannot be dismissed by back or by tapping outside, so only its own button
     * closes it.
     */
    private void showStealRule() {
        StealRedRuleDialog dialog = new StealRedRuleDialog(getActivity(), "亲友团用户：\n每日系统会随机抽取10位用户冻结0.08元，以供团队偷红包使用。如未被偷取系统会在次日凌晨1点返回给您的帐户，请耐心等待");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * The list and adapter must exist before the loads start, because the history callback calls
     * adapter.notifyDataSetChanged. createAdapter also creates emptyStateView, which initListeners
     * uses, so initListeners depends on this having run first.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initCommonRecyclerView(createAdapter(), null);
        initRecycleHeadAndFoot(refreshLayout);
        loadHistory();
        loadBalance(true);
    }

    public void initRecycleHeadAndFoot(TwinklingRefreshLayout refreshLayout) {
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(new LoadingView(getActivity()));
    }

    /**
     * Requests the page held in pageNo for the current user and passes the reply to
     * historyCallback.
     */
    private void loadHistory() {
        RecordQuery query = new RecordQuery();
        query.setUser_id(UserManager.getInstance(activity).getUserId());
        query.setPageNo(pageNo);
        HttpUtils.startPostDialogTran(
                activity,
                JsonUtil.objectToJsonNoAES(query), "https://api.example/health-mobile-web/user/account/findAllAccountHistoryByPage", historyCallback);
    }

    /**
     * The showDialog flag only controls the full-page loading state. resetAndReload passes false,
     * so a reload after withdrawing leaves the current content visible.
     */
    private void loadBalance(boolean showDialog) {
        RecordQuery query = new RecordQuery();
        query.setUser_id(UserManager.getInstance(activity).getUserId());
        HttpUtils.startPostDialogTran(
                activity,
                JsonUtil.objectToJsonNoAES(query), "https://api.example/health-mobile-web/user/account/getBalanceForWallet", balanceCallback);
        if (showDialog) {
            all_statusview.showLoading();
        }
    }

    private void withdraw() {
        // Disabled here so a second tap cannot send another request. Both withdrawCallback
        // branches enable it again.
        tv_get_money.setClickable(false);
        WithdrawRequest request = new WithdrawRequest();
        request.setUserId(UserManager.getInstance(activity).getUserId());
        request.setAmount(amount);
        // Sends the version name without its first character, for example "v2.1" becomes "2.1". A
        // version name shorter than one character would make substring throw.
        request.setApp_version(AppUtils.getVersionName(activity).substring(1,AppUtils.getVersionName(activity).length()));
        HttpUtils.startPostDialog(activity,
                JsonUtil.objectToJsonNoAES(request),
                "https://api.example/health-mobile-web/health/mobile/withdrawals",
                withdrawCallback);
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        // The onRefresh override only closes the header, since refresh is disabled in setupViews.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Loads the next page only while the last reply said more exist; otherwise it just
                // closes the footer so the spinner does not stay.
                if ("true".equals(hasNext)) {
                    loadHistory();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
        // The empty view is shown by the adapter when records is empty; its retry reloads only the
        // history.
        emptyStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                emptyStateView.showLoading();
                loadHistory();
            }
        });
        // A retry from the page-level error view reloads both balance and history.
        all_statusview.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                emptyStateView.showLoading();
                loadBalance(true);
                loadHistory();
            }
        });
    }


    /**
     * The empty view fills the list area, so an empty history shows this state view instead of a
     * blank list.
     */
    private BaseQuickAdapter createAdapter() {
        adapter = new WalletAdapter(records);

        emptyStateView = new NetworkStateView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        emptyStateView.setLayoutParams(params);

        adapter.setEmptyView(emptyStateView);
        return adapter;
    }


    /**
     * Parses the outer reply and then parses its returnCode field as a second JSON document
     * holding the wallet fields.
     */
    protected HttpCallback2 balanceCallback = new HttpCallback2() {
        @Override
        public void success(String json) {
            all_statusview.showSuccess();
            MyWalleInfoOutVo myWalleInfoOutVo = JsonUtil.json2ObjectNoAES(json, MyWalleInfoOutVo.class);
            if (null == myWalleInfoOutVo) {
                return;
            }
            
            WalletInfo info = JsonUtil.json2ObjectNoAES(myWalleInfoOutVo.getReturnCode(), WalletInfo.class);
            // A reply without the wallet fields, such as a refusal, only shows its reason.
            if (null == info) {
                ToastUtils.showToast(myWalleInfoOutVo.getReason());
                return;
            }
            // For example, an availableBalance of "12.50" displays "12.50元" and becomes the amount
            // a later withdrawal sends.
            amount = info.availableBalance;
            tv_money.setText(amount + "元");
            // Only the exact string "true" counts as already withdrawn today: the button is
            // disabled and greyed. Any other value, including null, enables it with the green
            // style.
            if ("true".equals(info.isWithdrawnToday)) {
                tv_get_money.setClickable(false);
                tv_get_money.setBackgroundResource(R.drawable.ys_btn_gray);
            } else {
                tv_get_money.setClickable(true);
                tv_get_money.setBackgroundResource(R.drawable.ys_bt_green_selector);
            }
            // A reply can carry wallet data and still report failure, in which case the values are
            // shown and the reason is toasted as well.
            if ("false".equals(myWalleInfoOutVo.getResultCode())){
                ToastUtils.showToast(myWalleInfoOutVo.getReason());
            }
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable ex) {
            // Switches the page to its error view, whose retry listener reloads balance and
            // history.
            all_statusview.showError();
            ex.getMessage();
            ToastUtils.showToast("很抱歉，网络请求失败");
        }
    };

    /**
     * Returns paging to page 1 and keeps the button disabled until the balance reply decides its
     * state again.
     */
    private void resetAndReload() {
        tv_get_money.setClickable(false);
        hasNext = "true";
        pageNo = "1";
        loadBalance(false);
        loadHistory();
        // Set after the requests are issued, and read when the history reply arrives, so that
        // reply replaces the old records.
        resetList = true;
    }
    protected HttpCallback2 historyCallback = new HttpCallback2() {
        @Override
        public void success(String json) {
            // The footer is closed first so it stops even when the reply fails to parse and the
            // method returns early.
            refreshLayout.finishLoadmore();
            MyWalletHistoryOuntVo myWalletHistoryOuntVo = JsonUtil.json2ObjectNoAES(json, MyWalletHistoryOuntVo.class);
            if (null == myWalletHistoryOuntVo) {
                return;
            }
            // Paging state comes from the reply, so a reply with null hasNext stops further
            // load-more.
            hasNext = myWalletHistoryOuntVo.hasNext;
            pageNo = myWalletHistoryOuntVo.pageNo;
            if (resetList){
                records.clear();
                resetList = false;
            }

            // A refused page carries no data.
            if (myWalletHistoryOuntVo.data != null) {
                records.addAll(myWalletHistoryOuntVo.data);
            }
            // Called even when no data was added, so a reset that cleared the list still redraws,
            // showing the empty view if needed.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable ex) {
            //错误提示
            refreshLayout.finishLoadmore();
            ToastUtils.showToast("很抱歉，网络请求失败");
        }
    };
    /**
     * Withdrawal results also post a SourceInfo event tagged "mywallet" before parsing, so
     * listeners hear about every successful response, even one that does not parse.
     */
    protected HttpCallback2 withdrawCallback  = new HttpCallback2() {
        @Override
        public void success(String json) {
            // Enabled again here, but resetAndReload below disables it until the balance reply
            // decides its state.
            tv_get_money.setClickable(true);
            SourceInfo event = new SourceInfo("mywallet");
            EventBus.getDefault().post(event);
            MyTiXianOutVo myTiXianOutVo = JsonUtil.json2ObjectNoAES(json, MyTiXianOutVo.class);
            if (null == myTiXianOutVo) {
                return;
            }

            // A successful result with "not_bind_wx" only posts BindWeChatEvent. Every other outcome,
            // including a failed result, reloads balance and history. The reason is shown in all
            // parsed cases.
            if ("true".equals(myTiXianOutVo.resultCode)){
                if ("not_bind_wx".equals(myTiXianOutVo.returnCode)){
                    EventBus.getDefault().post(new BindWeChatEvent());
                }else {
                    resetAndReload();
                }
            }else {
                resetAndReload();
            }
            ToastUtils.showToast(myTiXianOutVo.getReason());
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable ex) {
            //错误提示
            tv_get_money.setClickable(true);
            ex.getMessage();
            ToastUtils.showToast("很抱歉，网络请求失败");

        }
    };
    /**
     * Uses a vertical LinearLayoutManager; the decoration is optional, and initData passes null.
     */
    public RecyclerView initCommonRecyclerView(BaseQuickAdapter adapter, RecyclerView.ItemDecoration itemDecoration) {

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(manager);
        if (itemDecoration != null) {
            this.recyclerView.addItemDecoration(itemDecoration);
        }
        this.recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        // Unregistering here matches the register in onCreateView, so bindPhone is no longer
        // called for a destroyed view.
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    /**
     * Receives String events posted on the "bind_Phone" RxBus tag. An empty number, or no cached
     * profile, leaves userInfo unchanged.
     */
    @Subscribe(
            tags = {
                    @Tag("bind_Phone")
            }
    )
    public void bindPhone(String num){
        if (!TextUtils.isEmpty(num) && userInfo != null){
            userInfo.setMobile_num(num);
        }
    }


}
