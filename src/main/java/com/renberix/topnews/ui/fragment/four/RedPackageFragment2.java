/*
 * Shows the daily red-packet page with the account balance, the sign-in reward and the read and
 * share tasks, and lets a logged-in user sign in from the withdraw button. Creating the view sends
 * the user id to the today endpoint with loadCallback and shows the loading state. If that load
 * fails, the network-state view shows an error and its refresh listener resends the same request.
 * Tapping the button goes through signIn to the sign-in endpoint with signInCallback. Both
 * callbacks parse the reply into UserRedPackageOutputVo and pass it to updateRedPackageUi, whose
 * type argument decides whether task labels and amounts are filled in too.
 */
package com.renberix.topnews.ui.fragment.four;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renberix.topnews.R;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.event.SourceInfo;
import com.renberix.topnews.model.login.RegisterLoginRequest;
import com.renberix.topnews.model.me.UserRedPackageOutputVo;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.ui.fragment.BaseBackFragment;
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.widget.network.NetworkStateView;

import org.greenrobot.eventbus.EventBus;

public class RedPackageFragment2 extends BaseBackFragment {

    public static final String TAG = RedPackageFragment2.class.getSimpleName() ;

    @BindView(R.id.tv_title)
    TextView titleName;

    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_get_money)
    TextView checkInView;

    @BindView(R.id.tv_coin_number)
    TextView tv_coin_number;

    @BindView(R.id.tv_get_money_tip)
    TextView tv_get_money_tip;

    @BindView(R.id.ll_coin_content)
    LinearLayout ll_coin_content;

    @BindView(R.id.status_view)
    NetworkStateView status_view;

    @BindView(R.id.pb_view)
    WebView pb_view;

    @BindView(R.id.ll_coin)
    LinearLayout ll_coin;

    @BindView(R.id.tv_sigin_title)
    TextView tv_sigin_title;
    @BindView(R.id.tv_sigin_money)
    TextView tv_sigin_money;
    @BindView(R.id.tv_sigin_status)
    TextView tv_sigin_status;

    @BindView(R.id.tv_read_article)
    TextView tv_read_article;
    @BindView(R.id.tv_read_article_money)
    TextView tv_read_article_money;
    @BindView(R.id.tv_read_article_status)
    TextView tv_read_article_status;
    @BindView(R.id.tv_forwarding_article)
    TextView tv_forwarding_article;
    @BindView(R.id.tv_forwarding_article_money)
    TextView tv_forwarding_article_money;
    @BindView(R.id.tv_forwarding_article_status)
    TextView tv_forwarding_article_status;

    @BindView(R.id.fl_bannerContainer)
    FrameLayout fl_bannerContainer;

    /**
     * These are the type values for updateRedPackageUi. TYPE_INIT fills the task labels and reward
     * amounts from the first load; TYPE_SIGN_IN only refreshes balances and completion marks.
     */
    private static final int TYPE_INIT = 0;
    private static final int TYPE_SIGN_IN = 1;

    public static RedPackageFragment2 newInstance() {
        RedPackageFragment2 fragment = new RedPackageFragment2();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_red_package_content, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        //加载失败再次刷新
        status_view.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RegisterLoginRequest request = new RegisterLoginRequest();
                request.setUserId(UserManager.getInstance(v).getUserId());
                HttpUtils.startPostDialogTran(v, JsonUtil.objectToJsonNoAES(request), "https://www.app.example/health-mobile-web/searchMobile/getRedPackageToday", loadCallback);
                status_view.showLoading();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_get_money})
    public void onClick(View view) {
        switch (view.getId()) {
            // The button stays clickable until a reply reports sign-in finished, and
            // updateRedPackageUi turns it off then.
            case R.id.tv_get_money:
                //1.签到
                signIn();
                break;
            case R.id.ll_back:
                v.onBackPressed();
                break;
        }
    }

    private void signIn() {
        // Login is checked before the user id is read; a logged-out user gets only a toast and no
        // request is sent.
        if (!UserManager.getInstance(getContext()).isLogin()) {
            ToastUtils.showToast("您没有登录，请先登录！");
        } else {
            //已经登录
            RegisterLoginRequest input = new RegisterLoginRequest();
            input.setUserId(UserManager.getInstance(v).getUserId());
            HttpUtils.startPostDialog(v, JsonUtil.objectToJsonNoAES(input), "https://www.app.example/health-mobile-web/searchMobile/getUserSignIn", signInCallback);
        }
    }

    @Override
    public String getMobcTag() {
        return "RedPackageFragment2";
    }

    private void initView(View view) {
        titleName.setText("每日红包");
        //1.获取用户每日红包的信息
        RegisterLoginRequest request = new RegisterLoginRequest();
        request.setUserId(UserManager.getInstance(v).getUserId());
        // The request goes out before showLoading; loadCallback later switches the status view to
        // success or error.
        HttpUtils.startPostDialogTran(v, JsonUtil.objectToJsonNoAES(request), "https://www.app.example/health-mobile-web/searchMobile/getRedPackageToday", loadCallback);
        status_view.showLoading();
        // The button and tip are shown and the banner hidden for every new view, before any reply
        // arrives.
        checkInView.setVisibility(View.VISIBLE);
        tv_get_money_tip.setVisibility(View.VISIBLE);
        fl_bannerContainer.setVisibility(View.GONE);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        initData();
    }

    private void initData() {

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    protected HttpCallback2 loadCallback = new HttpCallback2() {
        @Override
        public void success(String data) {
            // The status view switches to success before parsing, so a reply that parses to null
            // removes the loading state and leaves the page unfilled.
            status_view.showSuccess();
            UserRedPackageOutputVo outputVo = JsonUtil.json2ObjectNoAES(data, UserRedPackageOutputVo.class);
            if (outputVo != null) {
                updateRedPackageUi(outputVo, TYPE_INIT);
            }
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable e) {
            // Showing the error state exposes the refresh action set in initListeners, which is
            // the only retry path for the first load.
            status_view.showError();
            e.getMessage();
            ToastUtils.showToast("很抱歉，网络请求失败");
        }
    };

    protected HttpCallback2 signInCallback = new HttpCallback2() {
        @Override
        public void success(String data) {
            // The "myred2" event is posted on every successful reply before parsing, so listeners
            // are notified even when the body parses to null.
            SourceInfo sourceInfo = new SourceInfo("myred2");
            EventBus.getDefault().post(sourceInfo);
            UserRedPackageOutputVo outputVo = JsonUtil.json2ObjectNoAES(data, UserRedPackageOutputVo.class);
            if (outputVo != null) {
                updateRedPackageUi(outputVo, TYPE_SIGN_IN);
                //返回false,显示相应的提示语
                String returnCode = outputVo.getReturnCode();
                String retrnMsg = outputVo.getRetrnMsg();
                // A reply with returnCode "false" still updates the UI first, then shows its
                // message as a toast when one is present.
                if ("false".equals(returnCode) && retrnMsg != null) {
                    ToastUtils.showToast(retrnMsg);
                }
            }

        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable e) {
            e.getMessage();
            ToastUtils.showToast("很抱歉，网络请求失败");
        }
    };

    private void updateRedPackageUi(UserRedPackageOutputVo outputVo, int type) {
        // Empty or null amounts are replaced with "0.00" on the object itself, so an empty
        // account_money displays as "0.00元" and any later read of the object sees the default.
        if (TextUtils.isEmpty(outputVo.account_money)) {
            outputVo.account_money = "0.00";
        }
        tv_money.setText(outputVo.account_money + "元");

        if (TextUtils.isEmpty(outputVo.getSign_in_money())) {
            outputVo.sign_in_money = "0.00";
        }
        tv_coin_number.setText(outputVo.getSign_in_money() + "元");

        // Only the first load writes the task labels and reward amounts, and a sign-in reply keeps
        // whatever the load wrote. The labels come from format resources filled with the read and
        // share limits.
        if (type == TYPE_INIT) {
            tv_read_article.setText(String.format(getString(R.string.read_article), outputVo.getRead_toplimit()));
            tv_read_article_money.setText("+" + outputVo.getRead_red_money() + "元");

            tv_forwarding_article.setText(String.format(getString(R.string.forwarding_article), outputVo.getShare_toplimit()));
            tv_forwarding_article_money.setText("+" + outputVo.getShare_red_money() + "元");

            tv_sigin_money.setText("+" + outputVo.getSign_in_money() + "元");
        }

        //1.阅读文章是否完成
        if ("1".equals(outputVo.read_finish)) {
            Drawable draw1 = getResources().getDrawable(R.drawable.ys_coin_highlighted);
            // Drawables passed to setCompoundDrawables draw nothing without bounds, so each one is
            // sized to its minimum width and height first.
            draw1.setBounds(0, 0, draw1.getMinimumWidth(), draw1.getMinimumHeight());
            tv_read_article.setCompoundDrawables(null, null, null, draw1);
            tv_read_article.setTextColor(getResources().getColor(R.color.ys_text_66666_color));
            Drawable draw2 = getResources().getDrawable(R.drawable.ys_red_finsh);
            draw2.setBounds(0, 0, draw2.getMinimumWidth(), draw2.getMinimumHeight());
            tv_read_article_status.setCompoundDrawables(null, draw2, null, null);
            tv_read_article_status.setText("已完成");
            tv_read_article_status.setTextColor(getResources().getColor(R.color.ys_text_44aa44_color));
        }

        //2.分享文章是否完成
        if ("1".equals(outputVo.share_finish)) {
            Drawable draw1 = getResources().getDrawable(R.drawable.ys_coin_highlighted);
            draw1.setBounds(0, 0, draw1.getMinimumWidth(), draw1.getMinimumHeight());
            tv_forwarding_article.setCompoundDrawables(null, null, null, draw1);
            tv_forwarding_article.setTextColor(getResources().getColor(R.color.ys_text_66666_color));
            Drawable draw2 = getResources().getDrawable(R.drawable.ys_red_finsh);
            draw2.setBounds(0, 0, draw2.getMinimumWidth(), draw2.getMinimumHeight());
            tv_forwarding_article_status.setCompoundDrawables(null, draw2, null, null);
            tv_forwarding_article_status.setText("已完成");
            tv_forwarding_article_status.setTextColor(getResources().getColor(R.color.ys_text_44aa44_color));
        }

        //3.签到是否完成
        if ("1".equals(outputVo.sign_in_finish)) {
            // The sign-in amount is written here as well, so a sign-in reply, which skips the
            // TYPE_INIT block, still shows it.
            tv_sigin_money.setText("+" + outputVo.getSign_in_money() + "元");
            ll_coin_content.setVisibility(View.VISIBLE);
            Drawable draw1 = getResources().getDrawable(R.drawable.ys_coin_highlighted);
            draw1.setBounds(0, 0, draw1.getMinimumWidth(), draw1.getMinimumHeight());
            tv_sigin_title.setCompoundDrawables(null, null, null, draw1);
            tv_sigin_title.setTextColor(getResources().getColor(R.color.ys_text_66666_color));
            Drawable draw2 = getResources().getDrawable(R.drawable.ys_red_finsh);
            draw2.setBounds(0, 0, draw2.getMinimumWidth(), draw2.getMinimumHeight());
            tv_sigin_status.setCompoundDrawables(null, draw2, null, null);
            tv_sigin_status.setText("已完成");
            tv_sigin_status.setTextColor(getResources().getColor(R.color.ys_text_44aa44_color));

            // Disabling clicks here is what stops further sign-in requests. The else branch only
            // re-enables clicks and leaves the text and background as they were.
            checkInView.setText("今日已领取红包");
            checkInView.setClickable(false);
            checkInView.setBackgroundResource(R.drawable.rectangle_activity_press);
        }else{
            checkInView.setClickable(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
