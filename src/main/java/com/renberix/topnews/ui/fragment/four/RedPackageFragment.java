/*
 * Shows the daily red-packet page: it reads a signed flag and a coin count from its arguments, and
 * tapping the claim button posts the user's id to the sign-in endpoint. The JSON reply goes
 * through callback into showRedPackageResult. That method saves a summary line in shared
 * preferences, switches the page to its claimed look and posts a SourceInfo event on the default
 * EventBus. The claimed look is drawn by the same view calls in initData and in both branches of
 * showRedPackageResult, so a change to one should be mirrored in the others.
 */
package com.renberix.topnews.ui.fragment.four;

import android.app.Activity;
import android.graphics.Color;
import android.net.ParseException;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renberix.topnews.R;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.event.SourceInfo;
import com.renberix.topnews.model.login.RegisterLoginRequest;
import com.renberix.topnews.model.me.RedPackageOutputVo;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.ui.fragment.BaseBackFragment;
import com.renberix.topnews.utils.SharedPrefUtils;
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.utils.JsonUtil;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RedPackageFragment extends BaseBackFragment {
    public static final String TAG = RedPackageFragment.class.getSimpleName() ;

    private static final String ARG_TITLE_KEY = "arg_title";
    @BindView(R.id.tv_title)
    TextView titleName;
    @BindView(R.id.tv_get)
    TextView tv_get;

    @BindView(R.id.ll_back)
    View iv_back;
    @BindView(R.id.tv_coin_number)
    TextView tv_coin_number;
    @BindView(R.id.ll_coin_content)
    LinearLayout ll_coin_content;
    @BindView(R.id.ll_coin)
    LinearLayout ll_coin;
    /**
     * Holds "true" once the packet is claimed, either from the arguments or after a reply, and is
     * sent along in the SourceInfo event.
     */
    private String isSigned;
    private static final int REQUEST_CODE_TITLE = 100;
    static final String TITLE_KEY = "title";
    private String title;
    private Toolbar toolbar;

    /**
     * Both values are stored as strings; initData reads them back and shows opNum as the coin
     * count only when isSigned is "true".
     */
    public static RedPackageFragment newInstance(String isSigned,String opNum) {
        RedPackageFragment fragment = new RedPackageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("isSigned", isSigned);
        bundle.putString("opNum", opNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString(ARG_TITLE_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_red_package, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }
    @Override
    public String getMobcTag() {
        return "RedPackageFragment";
    }

    private void initView(View view) {
        titleName.setText("养生红包");
        // Each tap sends a new request until the claimed state makes tv_get unclickable; the reply
        // is handled by callback.
        tv_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
           RegisterLoginRequest request = new RegisterLoginRequest();
            request.setUserId(UserManager.getInstance(v).getUserId());
                HttpUtils.startPostDialogTran(v, JsonUtil.objectToJsonNoAES(request), "https://www.app.example/health-mobile-web/searchMobile/getGoldCoinSignIn",callback);
            }
        });
    }
    @OnClick({R.id.ll_back, R.id.ll_container})
    public void onClick(View view) {
        // Only the back view has an action; taps on ll_container fall through to default and do
        // nothing.
        switch (view.getId()) {
            case R.id.ll_back:
                v.onBackPressed();
                break;
            default:
                break;
        }
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // isSigned must be present because equals is called on it directly. Any value other than
        // "true" shows the unclaimed background with the coin content hidden.
        isSigned = getArguments().getString("isSigned");
        String opNum = getArguments().getString("opNum");
        if (isSigned.equals("true")){
            ll_coin.setBackgroundResource(R.drawable.ys_hongbao1);
            ll_coin_content.setVisibility(View.VISIBLE);
            tv_get.setTextColor(Color.WHITE);
            tv_get.setText("今日已领取红包") ;
            tv_get.setClickable(false);
            tv_get.setBackgroundResource(R.drawable.ys_btn_gray);
            tv_coin_number.setText(opNum);

        }else {
            ll_coin.setBackgroundResource(R.drawable.ys_hongbao) ;
            ll_coin_content.setVisibility(View.GONE);

        }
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
        if (requestCode == REQUEST_CODE_TITLE && resultCode == Activity.RESULT_OK && data != null) {
            title = data.getString(TITLE_KEY);
            toolbar.setTitle(title);
            getArguments().putString(ARG_TITLE_KEY, title);
            Toast.makeText(v, "修改标题成功!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 是否为今天
     */
    public static boolean IsToday(String data) throws ParseException {
        // Compares the parsed date with today by year and by day of year; the same calendar day in
        // another year fails the year test, so both checks are needed.
        Calendar dataCalendar = null;
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTime(new Date(System.currentTimeMillis()));
        dataCalendar = Calendar.getInstance();
        Date date=null;
        try {
            date = getDateFormat().parse(data);
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        dataCalendar.setTime(date);
        boolean sameYear = dataCalendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR);
        return sameYear && dataCalendar.get(Calendar.DAY_OF_YEAR) - todayCalendar.get(Calendar.DAY_OF_YEAR) == 0;
    }


    /**
     * SimpleDateFormat keeps mutable parsing state, so each thread gets its own instance, created
     * on first use with the yyyy-MM-dd pattern.
     */
    private static ThreadLocal<SimpleDateFormat> dateFormatCache = new ThreadLocal<SimpleDateFormat>();
    private static SimpleDateFormat getDateFormat() {
        if(dateFormatCache.get() == null) {
            dateFormatCache.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return dateFormatCache.get();
    }

    private String getCurrentTime(){
        Date d = new Date();
        // A new formatter is built on each call with the default locale, giving a
        // seconds-precision timestamp for the saved summary.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//日期格式
        return sdf.format(d);
    }

    protected HttpCallback2 callback = new HttpCallback2() {
        @Override
        public void success(String data) {
            // A reply that parses to null is dropped without a message, and the button stays as it
            // was.
            RedPackageOutputVo outputVo = JsonUtil.json2ObjectNoAES(data, RedPackageOutputVo.class);
                if (outputVo != null) {
                    showRedPackageResult(outputVo);
                }
        }
        @Override
        public void failure(ExceptionHandle.ResponeThrowable e) {
            ToastUtils.showToast(e.getMessage());
        }
    };

    private void showRedPackageResult(RedPackageOutputVo outputVo) {
        if (outputVo != null) {
            String userId = UserManager.getInstance(v).getUserId();
            // The user id is the key, and the value joins user id, granted amount and current time
            // with commas, so for user 42 and amount 5 the value starts with "42,5,".
            SharedPrefUtils.setStringSharePre(v, userId, UserManager.getInstance(v).getUserId() + "," + outputVo.getOpNum() + "," + getCurrentTime());
            // An amount of "0" is taken to mean the packet was already claimed today. That branch
            // only adds a toast before applying the same claimed look, with "0" shown as the
            // amount.
            if (!"0".equals(outputVo.getOpNum())){
                ll_coin.setBackgroundResource(R.drawable.ys_hongbao1);
                ll_coin_content.setVisibility(View.VISIBLE);
                tv_get.setTextColor(Color.WHITE);
                tv_get.setText("今日已领取红包") ;
                tv_get.setClickable(false);
                tv_get.setBackgroundResource(R.drawable.ys_btn_gray);
                tv_coin_number.setText(outputVo.getOpNum());
                isSigned = "true";
            }else{

                ToastUtils.showToast("今日已经领过红包了") ;
                ll_coin.setBackgroundResource(R.drawable.ys_hongbao1);
                ll_coin_content.setVisibility(View.VISIBLE);
                tv_get.setTextColor(Color.WHITE);
                tv_get.setText("今日已领取红包") ;
                isSigned = "true";
                tv_get.setClickable(false);
                tv_get.setBackgroundResource(R.drawable.ys_btn_gray);
                tv_coin_number.setText(outputVo.getOpNum());
            }

            // isSigned is always "true" by this point, so listeners of the "redpackage" event
            // always receive the claimed state.
            SourceInfo sourceinfo = new SourceInfo("redpackage") ;
            sourceinfo.setSigned(isSigned);
            EventBus.getDefault().post(sourceinfo);
        }
    }
}
