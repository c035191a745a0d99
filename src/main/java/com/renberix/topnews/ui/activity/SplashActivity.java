/*
 * Runs the launch screen. It resets stored user data on first install, posts device and version
 * info to the index endpoint, and on any reply decides between an ad page and MainActivity. A push
 * launch skips the wait and opens MainActivity with the push extras right away. A successful reply
 * is cached raw in shared preferences and sets the global AppConfig.LOAD_ADS flag, which also
 * controls whether Back is blocked.
 */
package com.renberix.topnews.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.renberix.topnews.R;
import com.renberix.topnews.params.AppConfig;
import com.renberix.topnews.base.BaseActivity;
import com.renberix.topnews.model.adxing.AdxingAdLoader;
import com.renberix.topnews.model.splash.SplashDeviceInfo;
import com.renberix.topnews.model.splash.SplashOutVo;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.LoadingDialog;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.ui.fragment.SplashAdvFragment;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.utils.SharedPrefUtils;
import com.renberix.topnews.utils.AppUtils;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.LocationHelper;
import com.renberix.topnews.utils.Logger;
import com.renberix.topnews.utils.ObjectFileUtil;
import com.renberix.topnews.utils.ScreenInfo;

import rx.Subscription;

public class SplashActivity extends BaseActivity {
    final int countdownSeconds = 5;
    @BindView(R.id.splash_view) ImageView mSplashView;
    @BindView(R.id.ad_skip_loading) ImageView mAdSkipLoading;
    @BindView(R.id.skip_real) TextView mSkipReal;
    @BindView(R.id.ad_ignore) FrameLayout mAdIgnore;
    @BindView(R.id.ad_click) LinearLayout mAdClick;
    @BindView(R.id.ad_click_small) ImageView mAdClickSmall;
    @BindView(R.id.banner_view) ImageView mBannerView;
    @BindView(R.id.guide_fragment) FrameLayout mGuideFragment;
  
    @Override
    protected void initContentView() {
        setContentView(R.layout.splash_activity);
        ButterKnife.bind(this);
    }
    
    @Override
    protected void initView() {
    
    }
    
    @Override
    public void initTheme() {
        setTheme(R.style.Theme_Splash);
    }
    
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The flag defaults to false, so the reset runs on the first launch after install and
        // never again until the preferences are cleared.
        if (!SharedPrefUtils.getBoolSharePre(this, "IS_FIRST_INSTALL", false)) {
            resetUserData();
            SharedPrefUtils.setBoolSharePre(this, "IS_FIRST_INSTALL", true);
        }
       
        
        SplashDeviceInfo bean = new SplashDeviceInfo();
        // substring(1) drops the first character of the version name; a name "v2.1" is sent as
        // "2.1".
        bean.setApp_version(AppUtils.getVersionName(this).substring(1));
        bean.setUser_id(UserManager.getInstance(this).getUserId());
        bean.setChannel(AppUtils.getChanelName(this));
        
        // The dialog returned here is kept so onDestroy can dismiss it if the screen closes before
        // the reply arrives.
        loadingDialog = HttpUtils
                .startPostDialogTran(this, JsonUtil.objectToJsonNoAES(bean), "https://www.newsapp.example/health-mobile-web" + "/health/index" +
                        "/index", dataCallback);
        
        // 从推送通道点击跳转
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String pageUrl = bundle.getString("pageUrl");
                String videoUrl = bundle.getString("videoUrl");
               
                String videoImage = bundle.getString("videoImage");
                String n_type = bundle.getString("n_type");
                // Without a fromPush flag set to true, the extras are ignored and the normal
                // splash flow continues.
                boolean fromPush = bundle.getBoolean("fromPush");
                
                Intent intent = new Intent(this, MainActivity.class);
                // Push launches open MainActivity at once with the push extras and close the splash.
                // The splash request above still runs and caches its reply, but opens nothing more.
                if (fromPush) {
                    if (!"".equals(pageUrl)) {
                        intent.putExtra("pageUrl", pageUrl);
                        if (!"".equals(videoUrl)) {
                            intent.putExtra("videoUrl", videoUrl);
                        } else {
                            intent.putExtra("videoUrl", "");
                        }
                        // videoImage is tested against videoUrl, so the image is forwarded only
                        // with a non-empty video; otherwise both are sent as "".
                        if (!"".equals(videoUrl)) {
                            intent.putExtra("videoImage", videoImage);
                        } else {
                            intent.putExtra("videoImage", "");
                        }
                        intent.putExtra("n_type", n_type);
                        startActivity(intent);
                    } else {
                        intent.putExtra("pageUrl", "");
                        intent.putExtra("videoUrl", "");
                        startActivity(intent);
                    }
                    finish();
                }
            }
        }
    }
  
    @Override
    protected void initListener() {
    
    }
    
    
    private SplashOutVo splashData;
    
    /**
     * Both outcomes end in showNextPage, so a network error still moves past the splash, using
     * whatever LOAD_ADS already held.
     */
    protected HttpCallback2 dataCallback = new HttpCallback2() {
        @Override
        public void success(String result) {
            if (result != null && !"".equals(result)) {
                SharedPrefUtils.setStringSharePre(SplashActivity.this.getApplicationContext(), "SP_SPLASH_DATA", result);
                splashData = JsonUtil.json2ObjectNoAES(result, SplashOutVo.class);
                // Boolean.parseBoolean is true only for "true" in any letter case; "1", "yes" or
                // null give false, which means no ads.
                AppConfig.LOAD_ADS = Boolean.parseBoolean(splashData.getIs_loadAds());
            }
        
            showNextPage();
        }
    
        @Override
        public void failure(ExceptionHandle.ResponeThrowable e) {
            e.getMessage();
            showNextPage();
        }
    };
    
    private Subscription subscription;
    private LoadingDialog loadingDialog;
    
    
    /**
     * Dismissing here keeps the dialog's window from outliving the activity, for example after a
     * push launch finishes the splash first.
     */
    @Override protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
    
    @OnClick(R.id.ad_ignore) public void onClick(View v) {
        v.getId();
    }
    
    private boolean isDataLoaded = false;
    
    /**
     * The ad branch hands the screen to SplashAdvFragment and does not start MainActivity here.
     * A splash that is already closing (a push launch) goes on to neither.
     */
    private void showNextPage() {
        if (isFinishing()) {
            return;
        }
        // fl_ad is the container that either receives the ad fragment or is hidden.
        FrameLayout fl_ad = ((FrameLayout) findViewById(R.id.fl_ad));
        if (AppConfig.LOAD_ADS) {
            Logger.eHttp("加载广告");
            
            // commitAllowingStateLoss keeps the replace from throwing if the reply arrives after
            // the activity has saved its state.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_ad, new SplashAdvFragment()).commitAllowingStateLoss();
            fl_ad.setVisibility(View.VISIBLE);
            // Screen size, location, IP and user agent are gathered here for the ad loader; the IP
            // lookup runs on its own thread so it stays off the UI thread.
            new ScreenInfo().ini(SplashActivity.this);
            new LocationHelper().initLocation(SplashActivity.this);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String ip = AppUtils.getNetIp();
                    AdxingAdLoader.setIp(SplashActivity.this, ip);
                }
            }).start();
            String ua = AppUtils.getUserAgent(SplashActivity.this);
            AdxingAdLoader.setUa(SplashActivity.this, ua);
          
           
        } else {
            fl_ad.setVisibility(View.GONE);
            // Without ads, MainActivity opens after a fixed 3000 ms delay and the splash is
            // finished, so Back will not return to it.
            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    Intent i = new Intent(mContext, MainActivity.class);
                    startActivity(i);
                    finish();
                }
            }, 3000);
        }
    }
    
    /**
     * Marks the user logged out, deletes the object kept by ObjectFileUtil and removes the coin
     * key from "Share_file".
     */
    private void resetUserData() {
        SharedPrefUtils.setBoolSharePre(this, "isLogined", false);
        ObjectFileUtil.deleteObject(this);
        SharedPrefUtils.removeKey(this, "Share_file", "coin");
        SharedPrefUtils.setStringSharePre(this, "Share_file", "dateTime");
    }
    
    
    @Override protected void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause, so each visible span of the splash is
        // counted once.
        MobclickAgent.onPageStart("SplashActivity"); // 统计页面
        MobclickAgent.onResume(this);
    }
    
    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashActivity");
        MobclickAgent.onPause(this);
    }
    
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While ads are enabled, Back and Home are consumed so the ad page cannot be left this
        // way; otherwise keys behave normally.
        if (AppConfig.LOAD_ADS && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    
}
