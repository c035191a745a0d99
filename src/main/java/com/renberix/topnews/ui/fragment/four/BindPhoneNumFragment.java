/*
 * Collects a phone number and an SMS code, checks them locally, and sends two JSON posts. The
 * first asks for a code, and its reply starts a countdown on the code button. The second binds the
 * number to the current user id, and its success is broadcast. initListeners uses the views found
 * in initViews, so it must run after it.
 */
package com.renberix.topnews.ui.fragment.four;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.renberix.topnews.R;
import com.renberix.topnews.model.base.MessageResponseVo;
import com.renberix.topnews.model.login.SmsCodeRequest;
import com.renberix.topnews.model.login.SmsOutVo;
import com.renberix.topnews.model.me.UserInfoOutputVo;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.ui.fragment.BaseBackFragment;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.RegexUtils;
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.widget.SmsCodeCountDownTimer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 绑定手机号. Sends an SMS code (smsType "2") and binds the number to the logged-in user. On
 * success the number is posted on RxBus "bind_Phone"; SetFragment closes this page on it, the
 * wallet and Me pages store the number.
 */
public class BindPhoneNumFragment extends BaseBackFragment {

    private TextView titleName;
    private EditText et_phone_number;
    private EditText et_sms_code;
    private TextView tv_sms_code;
    private TextView tv_submit;
    private View ll_back;

    //获取验证码计时器
    private SmsCodeCountDownTimer smsCountDownTimer;

    /**
     * The user info is put in the arguments Bundle under userInfoOutputVo; nothing in this class
     * reads it back.
     */
    public static BindPhoneNumFragment newInstance(UserInfoOutputVo userInfoOutputVo) {
        BindPhoneNumFragment fragment = new BindPhoneNumFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfoOutputVo", userInfoOutputVo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_bind_phone, container, false);
    }

    @Override
    protected void initViews(View view) {
        titleName = (TextView) view.findViewById(R.id.tv_title);
        et_phone_number = (EditText) view.findViewById(R.id.et_phone_number);
        et_sms_code = (EditText) view.findViewById(R.id.et_sms_code);
        tv_sms_code = (TextView) view.findViewById(R.id.tv_sms_code);
        tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        ll_back = view.findViewById(R.id.ll_back);
        titleName.setText("绑定手机号");
    }

    @Override
    protected void initListeners() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        tv_sms_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSmsCode();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same checks, in the same order, as the phone login.
                String phone = et_phone_number.getText().toString().trim();
                String code = et_sms_code.getText().toString().trim();
                // The checks run in this order and stop at the first failure: empty number, then
                // bad format, then empty code.
                if ("".equals(phone)) {
                    ToastUtils.showToast("请填写手机号");
                    return;
                }
                if (!RegexUtils.isMobileValid(phone)) {
                    ToastUtils.showToast("手机号码错误，请重试！");
                    return;
                }
                if ("".equals(code)) {
                    ToastUtils.showToast("请输入验证码！");
                    return;
                }
                // Both values were trimmed, so spaces around the number or the code never reach
                // the server.
                bindMobile(phone, code);
            }
        });
    }

    @Override
    public String getMobcTag() {
        return "BindPhoneNumFragment";
    }

    /*发送短信验证码*/
    private void sendSmsCode() {
        String phoneNumber = et_phone_number.getText().toString().trim();
        // No request is sent unless the number passes the same format check as submit, although
        // the toast wording differs.
        if ("".equals(phoneNumber)) {
            ToastUtils.showToast("请填写手机号");
        } else if (!RegexUtils.isMobileValid(phoneNumber)) {
            ToastUtils.showToast("请输入正确手机号！");
        } else {
            SmsCodeRequest request = new SmsCodeRequest();
            request.setMobilePhone(phoneNumber);
            request.setSmsType("2");
            // The reply goes to sendSmsCallback, a single instance shared by every code request
            // from this page.
            HttpUtils.startPostDialog(getActivity(), JsonUtil.objectToJsonNoAES(request),
                    "https://api.example/health-mobile-web/health/user/sendSmsCode", sendSmsCallback);
        }
    }

    /**
     * The 60 s countdown starts only when resultcode is "true"; otherwise the reason is toasted.
     */
    private HttpCallback2 sendSmsCallback = new HttpCallback2() {
        @Override
        public void success(String response) {
            SmsOutVo smsOutVo = JsonUtil.json2ObjectNoAES(response, SmsOutVo.class);
            // A reply that cannot be parsed does nothing: no toast and no countdown.
            if (smsOutVo != null) {
                if (!"true".equals(smsOutVo.resultcode)) {
                    ToastUtils.showToast(smsOutVo.reason);
                } else {
                    // A fresh timer is built for each successful send, bound to tv_sms_code and
                    // given the two colour resources.
                    smsCountDownTimer = new SmsCodeCountDownTimer(tv_sms_code, getResources().getColor(R.color.ys_text_238e28_color), getResources().getColor(R.color.gray));
                    smsCountDownTimer.cancel();
                    smsCountDownTimer.reSetEnable();
                    smsCountDownTimer.start();
                    tv_sms_code.setClickable(true);
                }
            }
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable e) {
            // A transport failure gets one generic toast; the server's reason is shown only for
            // replies that arrived.
            ToastUtils.showToast("很抱歉，网络请求失败");
        }
    };

    /**
     * phone is final because the success callback posts it.
     */
    private void bindMobile(final String phone, String code) {
        // LinkedHashMap fixes the key iteration order as user_id, mobilePhone, validCode.
        Map<String, String> request = new LinkedHashMap<>();
        // The user id comes from UserManager, not from the userInfoOutputVo argument.
        request.put("user_id", UserManager.getInstance(getContext()).getUserId());
        request.put("mobilePhone", phone);
        request.put("validCode", code);
        HttpUtils.startPostDialog(getActivity(), JsonUtil.objectToJsonNoAES(request),
                "https://api.example/health-mobile-web/health/user/bindMobile", new HttpCallback2() {
                    @Override
                    public void success(String response) {
                        MessageResponseVo result = JsonUtil.json2ObjectNoAES(response, MessageResponseVo.class);
                        if (result != null) {
                            // The server's reason is toasted whether or not the binding succeeded.
                            ToastUtils.showToast(result.getReason());
                            if ("true".equals(result.getResultcode())) {
                                // The number is broadcast only when resultcode is "true";
                                // subscribers to the bind_Phone tag receive the bare phone string.
                                RxBus.get().post("bind_Phone", phone);
                            }
                        }
                    }

                    @Override
                    public void failure(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showToast("很抱歉，网络请求失败");
                    }
                });
    }
}
