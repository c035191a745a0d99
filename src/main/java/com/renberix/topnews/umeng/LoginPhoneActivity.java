/*
 * Phone-number login screen: the user enters a mobile number, asks for an SMS code, then submits
 * the number with the code. Both requests are posted as JSON through HttpUtils with a dialog, and
 * their replies arrive in the two callback fields. A successful login saves the user, sets the
 * login flag in shared preferences, tags push with the user's uuid, signals other screens over
 * RxBus (and over EventBus when WeChat is not bound), and finishes with result code 134. Push
 * setup happens once in onStart and is torn down in onDestroy, and a touch outside the focused
 * input hides the keyboard.
 */
package com.renberix.topnews.umeng;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hwangjr.rxbus.RxBus;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.renberix.topnews.R;
import com.renberix.topnews.event.BindWeChatEvent;
import com.renberix.topnews.model.login.SmsOutVo;
import com.renberix.topnews.model.login.UserRegisterResponseVo;
import com.renberix.topnews.model.login.RegisterLoginRequest;
import com.renberix.topnews.model.login.SmsCodeRequest;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.presenter.PushManager;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.utils.AppUtils;
import com.renberix.topnews.utils.EmojiFilter;
import com.renberix.topnews.utils.InputHideUtil;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.RegexUtils;
import com.renberix.topnews.utils.SharedPrefUtils;
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.widget.SmsCodeCountDownTimer;

import org.greenrobot.eventbus.EventBus;

/**
 * 登陆页面
 */

public class LoginPhoneActivity extends Activity {


    @BindView(R.id.tv_sms_code)
    TextView tv_sms_code;

    @BindView(R.id.et_phone_number)
    EditText et_phone_number;

    @BindView(R.id.et_sms_code)
    EditText et_sms_code;

    @BindView(R.id.tv_title)
    TextView headTitle;

    PushManager pushHelper;
    /**
     * True until the first onStart builds and registers the push helper, so coming back to this
     * screen does not create a second helper or receiver.
     */
    private boolean pushInitPending = true;
    //获取验证码计时器
    SmsCodeCountDownTimer smsCountDownTimer;

    /**
     * Handles the login reply. Nothing happens when the reply does not parse to a user, and a
     * resultcode other than the string "true" shows the server's reason. On "true" the steps below
     * run in order and the screen then closes with success.
     */
    protected HttpCallback2 loginCallback = new HttpCallback2() {
        @Override
        public void success(String response) {
            UserRegisterResponseVo userVo = JsonUtil.json2ObjectNoAES(response,
                    UserRegisterResponseVo.class);
            if (userVo != null) {
                if ("true".equals(userVo.resultcode)) {
                    MobclickAgent.onProfileSignIn(userVo.getUuid());
                    //登录成功，设置推送标签
                    String id = userVo.getUuid();
                    // An empty uuid skips push tagging, but the user is still saved and the screen
                    // still closes.
                    if (!"".equals(id)) {
                        pushHelper.setPushTag(id);
                    }
                    // 登录成功，标识状态
                    UserManager.getInstance(LoginPhoneActivity.this).saveUser(LoginPhoneActivity.this, userVo);
                    SharedPrefUtils.setBoolSharePre(LoginPhoneActivity.this, "isLogined", true);
                    // 通知关闭登录页面
                    RxBus.get().post("LoginActivityClose", true);
                    // Any value other than "1", including null, is treated as not bound to WeChat,
                    // so BindWeChatEvent is posted.
                    if (!"1".equals(userVo.getIs_bind_wx())) {
                        //未绑定微信时发送通知
                        EventBus.getDefault().post(new BindWeChatEvent());
                    }
                    // Runs after both bus posts, so their listeners are notified before this
                    // screen returns isSuccess=true.
                    finishWithResult(true);
                } else {
                    ToastUtils.showToast(userVo.reason);
                }
            }
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable responeThrowable) {

        }
    };

    /**
     * Handles the SMS request reply: a non-"true" resultcode shows the reason. On success a new
     * countdown timer is built on the code button with the two colour resources. It is then
     * cancelled, reset to enabled and started, so the button shows the countdown.
     */
    protected HttpCallback2 sendSmsCallback = new HttpCallback2() {
        @Override
        public void success(String response) {
            SmsOutVo smsOutVo = JsonUtil.json2ObjectNoAES(response, SmsOutVo.class);
            if (smsOutVo != null) {
                if (!"true".equals(smsOutVo.resultcode)) {
                    ToastUtils.showToast(smsOutVo.reason);
                } else {
                    smsCountDownTimer = new SmsCodeCountDownTimer(tv_sms_code, getResources().getColor(R.color.ys_text_238e28_color), getResources().getColor(R.color.gray));
                    smsCountDownTimer.cancel();
                    smsCountDownTimer.reSetEnable();
                    smsCountDownTimer.start();
                    tv_sms_code.setClickable(true);
                }
            }
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable responeThrowable) {
            String error_msg = responeThrowable.getMessage();

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_login);
        ButterKnife.bind(this);
        // The status bar colour can only be set from API 21 on, and older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.ys_primary_color));
        }
        headTitle.setText("登录账户");
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (pushInitPending) {
            pushHelper = new PushManager(this);
            pushHelper.init();
            //提示消息自定义样式
            pushHelper.setStyleBasic(this);
            pushHelper.registerMessageReceiver(this);
            pushInitPending = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start/end and resume/pause calls pair up between onResume and onPause so the
        // analytics agent can time the "登录" page. Push is resumed each time the screen shows.
        MobclickAgent.onPageStart("登录"); //统计页面
        MobclickAgent.onResume(this);
        JPushInterface.resumePush(this);
        JPushInterface.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登录"); //统计页面
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }

    /**
     * One handler serves the three clickable views. Back returns a failed result, the code button
     * requests an SMS, and login validates the input before submitting.
     */
    @OnClick({R.id.tv_sms_code, R.id.tv_login, R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finishWithResult(false);
                break;
            case R.id.tv_sms_code://获取验证码
                sendSmsCode();
                break;
            case R.id.tv_login:
                // The checks run in order and stop at the first failure: empty number, then a
                // number rejected by RegexUtils.isMobileValid, then an empty code. For example, a
                // valid number with a blank code shows only the code prompt.
                String phone = et_phone_number.getText().toString().trim();
                String code = et_sms_code.getText().toString().trim();
                if ("".equals(phone)) {
                    ToastUtils.showToast("请填写手机号");
                    break;
                }
                if (!RegexUtils.isMobileValid(phone)) {
                    ToastUtils.showToast("手机号码错误，请重试！");
                    break;
                }
                if ("".equals(code)) {
                    ToastUtils.showToast("请输入验证码！");
                    break;
                }
                // Phone login passes "zipingtai" as the login way and empty strings for name, logo
                // and unionid, which the request stores as third-party sign, header image and
                // unionid.
                submitLogin(code, "zipingtai", phone, "", "", "");
                break;
        }
    }

    /**
     * Builds the login request. The channel falls back to "unknow_x" when the app channel name is
     * null or empty, regist_type is fixed at "3", and the name field carries the mobile number
     * after emoji filtering. The JSON is posted with a progress dialog and answered in
     * loginCallback.
     */
    private void submitLogin(String code, String channel, String mobile, String name, String thelogo, String unionid) {
        RegisterLoginRequest request = new RegisterLoginRequest();
        String chanelName = AppUtils.getChanelName(LoginPhoneActivity.this);
        request.setChannel(TextUtils.isEmpty(chanelName) ? "unknow_x" : chanelName);
        request.setFrom_app("ystt");
        request.validCode = code;
        request.regist_type = "3";
        request.login_way = channel;
        request.name = EmojiFilter.filterEmoji(mobile);
        request.mobile_imei = AppUtils.getInstance().getImei(this);
        request.setThree_login_sign(name);
        request.setHeader_image(thelogo);
        request.setUnionid(unionid);
        String json = JsonUtil.objectToJsonNoAES(request);
        HttpUtils.startPostDialog(LoginPhoneActivity.this, json, "https://api.example/health-mobile-web/health/user/userLogin", loginCallback);
    }

    /**
     * Every exit from this screen goes through here with result code 134 and the boolean extra
     * "isSuccess". The slide animation is set after finish so it applies to the closing
     * transition.
     */
    private void finishWithResult(boolean isLoginSuccess) {//返回参数，表示登录结果
        Intent intent = new Intent(LoginPhoneActivity.this, MainActivity.class);
        intent.putExtra("isSuccess", isLoginSuccess);
        setResult(134, intent);
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns a failed result before the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            finishWithResult(false);
        return super.onKeyDown(keyCode, event);
    }

    /*发送短信验证码*/
    private void sendSmsCode() {
        // Uses the same empty-number and RegexUtils checks as login, with its own error text,
        // before any request is sent.
        String phoneNumber = et_phone_number.getText().toString().trim();
        if ("".equals(phoneNumber)) {
            ToastUtils.showToast("请填写手机号");
        } else if (!RegexUtils.isMobileValid(phoneNumber)) {
            ToastUtils.showToast("请输入正确手机号！");
        } else {
            SmsCodeRequest request = new SmsCodeRequest();
            request.setMobilePhone(et_phone_number.getText().toString());
            // Every code request from this screen uses SMS type "1".
            request.setSmsType("1");
            String json = JsonUtil.objectToJsonNoAES(request);
            HttpUtils.startPostDialog(LoginPhoneActivity.this, json, "https://api.example/health-mobile-web/health/user/sendSmsCode", sendSmsCallback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the share API see the results of activities started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The receiver was registered in onStart, where pushHelper is also assigned.
        unregisterReceiver(pushHelper.messageReceiver);
        RxBus.get().unregister(this);
        super.onDestroy();
        // The share API is released after super.onDestroy, as the last step of teardown.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Gives the share API room to save its own state in the same bundle.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only ACTION_DOWN is inspected. When InputHideUtil says the touch should hide input, the
        // keyboard is closed for the focused view. The event is then dispatched as usual, so the
        // tap still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (InputHideUtil.isShouldHideInput(v, ev)) {
                InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (im != null) {
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        // Other actions go straight to the window's view tree and fall back to the activity's
        // onTouchEvent when no view consumes them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
