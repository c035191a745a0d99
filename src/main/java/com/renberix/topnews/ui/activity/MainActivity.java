/*
 * Hosts the app's main screen and connects it to push, share and WeChat-bind events. onCreate sets
 * up the MainFragment root, registers with RxBus and EventBus, starts PushManager and, on a fresh
 * start only, forwards notification extras to the fragment. Later notification taps arrive on the
 * "fromNotify" RxBus tag. Share and bind events arrive through EventBus and are replayed on the UI
 * thread into Umeng calls. The RxBus and EventBus registrations, and the push receiver, are undone
 * in onDestroy, so they last as long as this activity instance.
 */
package com.renberix.topnews.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.renberix.topnews.R;
import com.renberix.topnews.base.BaseActivity;
import com.renberix.topnews.base.BaseApplication;
import com.renberix.topnews.event.BindWeChatEvent;
import com.renberix.topnews.event.ShareEvent;
import com.renberix.topnews.model.base.MessageResponseVo;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.presenter.PushManager;
import com.renberix.topnews.model.PushVideoInfo;
import com.renberix.topnews.ui.fragment.BaseMainFragment;
import com.renberix.topnews.ui.fragment.MainFragment;
import com.renberix.topnews.umeng.ShareDefaults;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.Logger;
import com.renberix.topnews.utils.ToastUtils;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.helper.FragmentLifecycleCallbacks;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Root activity whose content area holds MainFragment; every push, share and login result handled
 * here ends up as a call on that fragment or on the Umeng share API.
 */
public class MainActivity extends BaseActivity implements BaseMainFragment.OnBackToFirstListener {
  
    /**
     * Set true in onResume and false in onPause, before the super calls, together with the
     * BaseApplication flag, so both read true only while this screen is in the foreground.
     */
    public static boolean isForeground = false;
  
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the screen opens and resizes the layout when it does
        // appear.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_main);
        // 注册
        RxBus.get().register(this);
        EventBus.getDefault().register(this);
       
      
        // A restored activity already has its fragments back, so MainFragment is only created and
        // loaded on a fresh start; a restored one is looked up by the tag it was added with.
        if (savedInstanceState == null) {
            mainFragment = MainFragment.newInstance();
            loadRootFragment(R.id.fl_main_root, mainFragment);
        } else {
            mainFragment = (MainFragment) getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        }
      
       
        // The callbacks only log each fragment as it becomes visible; onFragmentCreated just
        // defers to the default.
        registerFragmentLifecycleCallbacks(new FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentSupportVisible(SupportFragment fragment) {
                Log.i("MainActivity", "onFragmentSupportVisible--->" + fragment.getClass().getSimpleName());
            }
          
            @Override
            public void onFragmentCreated(SupportFragment fragment, Bundle savedInstanceState) {
                super.onFragmentCreated(fragment, savedInstanceState);
            }
        });
      
        // The receiver registered here is the one unregistered in onDestroy, so init, style setup
        // and registration must all complete in onCreate.
        pushManager = new PushManager(this);
        pushManager.init();
        pushManager.setStyleBasic(this);
        pushManager.registerMessageReceiver(this);
        
        // The push tag is the trimmed user id of a logged-in user, so pushes can target that
        // account; an empty id is not sent as a tag.
        String tag = null;
        if (UserManager.getInstance(this).isLogin()) {
            tag = UserManager.getInstance(this).getUserId().trim();
        }
        if(!"".equals(tag)) {
            pushManager.setPushTag(tag);
        }
       
        // The push extras are handled on a fresh start only; a restored activity keeps the page they
        // opened.
        if (savedInstanceState == null) {
            handleNotifyIntent();
        }
    }
  
    /**
     * Builds a PushVideoInfo from the launch extras, which SplashActivity forwards on a push
     * launch, and hands it to MainFragment, which decides what to open.
     */
    private void handleNotifyIntent() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // A literal "null" string in the extras is turned into ""; a key that is missing
                // still yields null from getString.
                String pageUrl = "null".equals(bundle.getString("pageUrl")) ? "" : bundle.getString("pageUrl");
                String videoUrl = "null".equals(bundle.getString("videoUrl")) ? "" : bundle.getString("videoUrl");
              
                String videoImage = "null".equals(bundle.getString("videoImage")) ? "" : bundle.getString("videoImage");
                String n_type = "null".equals(bundle.getString("n_type")) ? "" : bundle.getString("n_type");
                
                PushVideoInfo pushVideoInfo = new PushVideoInfo();
                pushVideoInfo.setPageUrl(pageUrl);
                pushVideoInfo.setVideoUrl(videoUrl);
                pushVideoInfo.setVideoImage(videoImage);
                pushVideoInfo.setN_type(n_type);
                mainFragment.setNotifyMessage(pushVideoInfo);
            }
        }
    }
  
    /**
     * Receives notification taps posted on the "fromNotify" tag while this activity lives; only an
     * info with a non-empty pageUrl opens the detail page.
     */
    @Subscribe(tags = {@Tag("fromNotify")})
    public void fromNotify(PushVideoInfo pushVideoInfo) {
        if (pushVideoInfo != null && pushVideoInfo.getPageUrl() != null && !"".equals(pushVideoInfo.getPageUrl())) {
            mainFragment.toDetail(pushVideoInfo);
        }
    }
    
    /**
     * Set in onCreate, either newly created or found again after a restore, and used by every
     * handler below.
     */
    private MainFragment mainFragment;
    PushManager pushManager;
  
    
  
    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }
  
    /**
     * Left empty, as are the three hooks below: this activity sets its layout and state directly
     * in onCreate.
     */
    @Override
    protected void initContentView() {
    
    }
  
    @Override
    protected void initData(Bundle savedInstanceState) {
    
    }
  
    @Override
    protected void initView() {
    
    }
  
    @Override
    protected void initListener() {
    
    }
    
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // 设置横向动画
        return new DefaultHorizontalAnimator();
    }
    
    /**
     * Nothing happens when a child fragment asks to go back to the first one.
     */
    @Override
    public void onBackToFirstFragment() {
        
    }
 
    @Override
    protected void onResume() {
        isForeground = true;
        BaseApplication.getInstance().mainActivityInForeground = true;
        super.onResume();
        MobclickAgent.onResume(this);
        // resumePush restarts a push service that may have been stopped; onResume and onPause are
        // paired with the calls in onPause for JPush statistics.
        JPushInterface.resumePush(this);
        JPushInterface.onResume(this);
    }
    
    @Override
    protected void onPause() {
        isForeground = false;
        BaseApplication.getInstance().mainActivityInForeground = false;
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }
  
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
      
        // Only result code 134 is acted on; the isSuccess extra, false when absent, goes to the
        // fragment's login tab.
        switch (resultCode) {
            case 134:
                boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                mainFragment.setTabLoginData(isSuccess);
                break;
            default:
                break;
        }
    }
     
    @Override protected void onDestroy() {
		
        // Unregistered before super.onDestroy, matching registerMessageReceiver in onCreate.
        unregisterReceiver(pushManager.messageReceiver);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        RxBus.get().unregister(this);// 反注册
    }
  
    /**
     * EventBus delivers on the posting thread, so the share runs through runOnUiThread; any
     * exception is logged and dropped, so a bad event does not crash the screen.
     */
    @org.greenrobot.eventbus.Subscribe public void onMainShareEvent(final ShareEvent event) {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                try {
                    handleShareEvent(event);
                } catch (Exception e) {
                    Logger.e(e.getMessage());
      
                }
            }
        });
    }
    
    /**
     * Same threading and error handling as the share event; the event carries no data, so the bind
     * always uses the logged-in user.
     */
    @org.greenrobot.eventbus.Subscribe public void onBindWeChatEvent(final BindWeChatEvent event) {
        
        runOnUiThread(new Runnable() {
            @Override public void run() {
                try {
                    handleBindWeChat();
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }
            }
        });
    }

    /**
     * Shares a web link to the chosen platform: link shareBaseUrl, title shareTitle, text
     * shareContent, thumbnail shareImageUrl. An empty value falls back to the ShareDefaults one.
     */
    private void handleShareEvent(ShareEvent event) {
        ShareDefaults fallback = new ShareDefaults();
        // A null shareHelper means all four values come from a fresh ShareDefaults.
        ShareDefaults defaults = event.shareHelper != null ? event.shareHelper : fallback;
        // Each field falls back separately; for example, a helper with a title but an empty link
        // shares the default link under the helper's title.
        String link = TextUtils.isEmpty(defaults.shareBaseUrl) ? fallback.shareBaseUrl : defaults.shareBaseUrl;
        String title = TextUtils.isEmpty(defaults.shareTitle) ? fallback.shareTitle : defaults.shareTitle;
        String text = TextUtils.isEmpty(defaults.shareContent) ? fallback.shareContent : defaults.shareContent;
        String image = TextUtils.isEmpty(defaults.shareImageUrl) ? fallback.shareImageUrl : defaults.shareImageUrl;

        UMWeb web = new UMWeb(link);
        web.setTitle(title);
        web.setDescription(text);
        web.setThumb(new UMImage(this, image));
        // The chosen platform comes from the event; the outcome is reported by shareListener
        // below.
        new ShareAction(this).setPlatform(event.media).withMedia(web).setCallback(shareListener).share();
    }

    /**
     * Shows a toast for success, failure or cancel; onStart shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享取消");
        }
    };

    /**
     * Asks WeChat for the user's profile and binds it (unionid, nickname, avatar) to the logged-in
     * user. The server's reason is shown.
     */
    private void handleBindWeChat() {
        // getPlatformInfo runs the WeChat authorization and returns the profile in a key/value map
        // to onComplete.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Map<String, String> request = new LinkedHashMap<>();
                // The request pairs the current user id with three values from the Umeng profile
                // map: unionid, name as nick_name and iconurl as header_image.
                request.put("user_id", UserManager.getInstance(MainActivity.this).getUserId());
                request.put("unionid", data.get("unionid"));
                request.put("nick_name", data.get("name"));
                request.put("header_image", data.get("iconurl"));
                // Posted with a progress dialog; the JSON is built without the AES step that other
                // JsonUtil calls perform.
                HttpUtils.startPostDialog(MainActivity.this, JsonUtil.objectToJsonNoAES(request),
                        "https://api.example/health-mobile-web/health/user/bindWeChat", new HttpCallback2() {
                            @Override
                            public void success(String response) {
                                MessageResponseVo result = JsonUtil.json2ObjectNoAES(response, MessageResponseVo.class);
                                // A response that cannot be parsed shows nothing; otherwise the
                                // server's reason text is shown whether the bind worked or not.
                                if (result != null) {
                                    ToastUtils.showToast(result.getReason());
                                }
                            }

                            @Override
                            public void failure(ExceptionHandle.ResponeThrowable e) {
                                ToastUtils.showToast("很抱歉，网络请求失败");
                            }
                        });
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastUtils.showToast("微信授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }
}
