/*
 * Countdown that drives an SMS code button. While running, it disables the TextView and shows the
 * seconds left; when done, it re-enables the view. Android's CountDownTimer calls onTick and
 * onFinish after start(). The text comes from the optional SmsCodeCallBack when one is set,
 * otherwise from fixed Chinese strings. Only the constructor that takes two colours sets the
 * colour fields.
 */
package com.renberix.topnews.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.renberix.topnews.R;

public class SmsCodeCountDownTimer extends CountDownTimer {

	/**
	 * 超时毫秒数
	 */
	public static final int TIMEOUT_MILLIS = 60 * 1000;

	private TextView textView;

	/**
	 * String resource id given at construction. The single-argument constructor uses
	 * click_to_get_smscodes.
	 */
	private int idleTextResId;

	private int enabledTextColor;

	private int disabledTextColor;

	private SmsCodeCallBack callBack;

	public void setCallBack(SmsCodeCallBack callBack) {
		this.callBack = callBack;
	}

	public SmsCodeCountDownTimer(long millisInFuture, long countDownInterval,
			TextView textView, int idleTextResId) {
		super(millisInFuture, countDownInterval);
		this.textView = textView;
		this.idleTextResId = idleTextResId;
	}

	public SmsCodeCountDownTimer(TextView textView, int idleTextResId) {
		// Default countdown: 60 seconds, with a tick every second.
		super(TIMEOUT_MILLIS, 1000);
		this.textView = textView;
		this.idleTextResId = idleTextResId;
	}

	public SmsCodeCountDownTimer(TextView textView) {
		super(TIMEOUT_MILLIS, 1000);
		this.textView = textView;
		this.idleTextResId = R.string.click_to_get_smscodes;
	}

	public SmsCodeCountDownTimer(TextView textView, int enabledTextColor,
			int disabledTextColor) {
		this(textView);
		// The view stops being clickable at construction, before start() is called.
		textView.setClickable(false);
		this.enabledTextColor = enabledTextColor;
		this.disabledTextColor = disabledTextColor;
	}

	@Override
	public void onFinish() {
		// A colour is applied only when positive. Zero, the default, leaves the text colour
		// unchanged.
		if (enabledTextColor > 0) {
			textView.setTextColor(enabledTextColor);
		}
		if (callBack != null) {
			callBack.end(textView);
		} else {
			textView.setText("重新获取");
		}
		textView.setEnabled(true);
	}
	
	public void reSetEnable(){
		// Here any non-zero colour is applied, unlike in onFinish and onTick.
		if (enabledTextColor != 0) {
			textView.setTextColor(enabledTextColor);
		}
		textView.setText("点击获取");
		textView.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (disabledTextColor > 0) {
			textView.setTextColor(disabledTextColor);
		}
		textView.setEnabled(false);
		// Integer division truncates, so 59,500 ms left shows as 59.
		String tempSeconds = "" + millisUntilFinished / 1000;
		if (callBack != null) {
			callBack.getting(textView, tempSeconds);
		} else {
			textView.setText(tempSeconds + " 秒");
		}
	}
	
	/**
	 * Sets the text and enabled state directly without touching the timer. It applies the disabled
	 * colour even when status is true.
	 */
	public void setTimeCountTextStatus(boolean status,String leftTime){
		if (disabledTextColor > 0) {
			textView.setTextColor(disabledTextColor);
		}
		textView.setEnabled(status);
		textView.setText(leftTime);
	}
	
	public interface SmsCodeCallBack{
		void end(TextView tv);
		void getting(TextView tv,String seconds);
		void begin(TextView tv);
	}
}
