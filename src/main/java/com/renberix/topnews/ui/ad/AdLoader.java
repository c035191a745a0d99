/*
 * Fetches one ad from the Adinall HTTP API, shows it in a caller-supplied WebView and reports the
 * outcome to an AdListener. getAdinall stores the listener, tag and view in fields, then posts to
 * the calling thread's queue to read the view's size. A worker thread builds the query, sends it,
 * and returns the raw reply through callbackHandler as message 101, or 102 if an exception
 * occurred. The handler parses the reply, calls success or failure, loads the first ad's markup
 * and fires its impression URLs; clicks inside the markup fire its click URLs. The static
 * displayCallback and clickCallback fire the same tracking URLs for callers that render ads
 * themselves.
 */
package com.renberix.topnews.ui.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renberix.topnews.base.BaseApplication;
import com.renberix.topnews.model.ParamPair;
import com.renberix.topnews.model.ad.Ad;
import com.renberix.topnews.model.ad.AdResponse;
import com.renberix.topnews.params.AdParams;
import com.renberix.topnews.utils.AppUtils;
import com.renberix.topnews.utils.FileUtils;
import com.renberix.topnews.utils.HttpHelper;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.Logger;
import com.renberix.topnews.utils.SharedPrefUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class AdLoader {
	public static final int TYPE_SPLASH = 1;
	public static final int TYPE_BANNER = 2;
	public static final int TYPE_FEED = 3;

	public static final String APP_ID_1 = "YOUR_APP_ID_1";
	public static final String APP_ID_2 = "YOUR_APP_ID_2";
	public static final String APP_ID_3 = "YOUR_APP_ID_3";

	public static final String HASH_KEY_1 = "YOUR_HASH_KEY_1";
	public static final String HASH_KEY_2 = "YOUR_HASH_KEY_2";
	public static final String HASH_KEY_3 = "YOUR_HASH_KEY_3";
	public static final String HASH_KEY_4 = "YOUR_HASH_KEY_4";
	public static final String HASH_KEY_5 = "YOUR_HASH_KEY_5";
	public static final String HASH_KEY_6 = "YOUR_HASH_KEY_6";
	public static final String HASH_KEY_7 = "YOUR_HASH_KEY_7";
	public static final String HASH_KEY_8 = "YOUR_HASH_KEY_8";
	public static final String HASH_KEY_9 = "YOUR_HASH_KEY_9";
	public static final String HASH_KEY_10 = "YOUR_HASH_KEY_10";
	public static final String HASH_KEY_11 = "YOUR_HASH_KEY_11";

	//运营商
	public static final String CARRIER_CODE_1 = "1";
	public static final String CARRIER_CODE_2 = "2";
	public static final String CARRIER_CODE_3 = "3";

	/**
	 * Static and shared by every loader. It is sent URL-encoded as the user-agent parameter, and
	 * as an empty string while unset.
	 */
	public static String channel;
	/**
	 * Also static. It is filled by the first request that finds it null, from the stored "ip"
	 * preference or that preference's default. Later requests reuse it without reading the
	 * preference again.
	 */
	public static String cachedIp; 	//ip地址 如果获取到 则赋值 如果没有 设置为默认的
	/**
	 * webView, listener and requestTag are overwritten by each getAdinall call and read only when
	 * the reply is handled. A second request started before the first returns therefore makes both
	 * replies go to the newer listener, tag and view.
	 */
	private WebView webView;

	private AdListener listener;
	private String requestTag;
	/**
	 * Filled just before the request from the WebView's laid-out size, or 300 wide by 400 high
	 * when there is no view.
	 */
	private int adWidth;
	private int adHeight;

	//网络请求返回ui
	private Handler callbackHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// The handler is created in a field initialiser, so it runs on the looper of the
			// thread that constructs the AdLoader; all listener and WebView calls happen there.
			// Message 101 carries the raw reply, and 102 means the request threw.
			switch (msg.what) {
				case 101:
					try {
						String json = (String) msg.obj;
						// A null or empty body counts as a failure before any parsing.
						if (TextUtils.isEmpty(json)) {
							if (listener != null) listener.failure("", requestTag);
							return false;
						}
						final AdResponse response = JsonUtil.json2ObjectNoAES(json, AdResponse.class);
						// Only a parsed response whose returncode is exactly the string "200" goes
						// on. A missing code or any other value, for example "204", reports
						// failure.
						if (response == null || response.getReturncode() == null || !response.getReturncode().equals("200")) {
							Logger.eHttp(requestTag + "广告返回==>json==>" + json);
							if (listener != null) listener.failure("", requestTag);
							return false;
						}
						Logger.eHttp(requestTag + "广告返回==>json==>" + json);
						// success receives the raw JSON before the ad list is checked. The same
						// request can therefore still end in failure if there are no ads or the
						// markup is empty.
						if (listener != null) listener.success(json, requestTag);
                        final List<Ad> ads = response.getAds();
                        if (ads != null && ads.size() > 0) {
                            // Only the first ad is rendered and tracked; any further ads are
                            // ignored here.
                            final Ad ad = response.getAds().get(0);
                            // Without a WebView, nothing is loaded and no impression URLs fire
                            // here; such callers can fire them with displayCallback.
                            if (webView != null) {
                                 String adm = ad.getAdm();
                                if (TextUtils.isEmpty(adm)) {
                                    if (listener != null) listener.failure("", requestTag);
                                } else {
                                    // The WebView is set up to run the ad's JavaScript with DOM
                                    // storage and wide-viewport scaling, and to bypass the cache
                                    // on every load.
                                    WebSettings wSet = webView.getSettings();
                                    wSet.setBuiltInZoomControls(true);
                                    wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                                    wSet.setUseWideViewPort(true);
                                    wSet.setLoadWithOverviewMode(true);
                                    wSet.setSavePassword(true);
                                    wSet.setSaveFormData(true);
                                    wSet.setJavaScriptEnabled(true);
                                    wSet.setGeolocationEnabled(true);
                                    wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
                                    wSet.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
                                    wSet.setDomStorageEnabled(true);
                                    webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
                                    webView.setWebViewClient(new WebViewClient() {

                                        // Every navigation the ad markup triggers is intercepted.
                                        // The target URL is stored as the response's detail URL
                                        // and handed to onClick, then each third-party click URL
                                        // is fired on its own thread. Returning true keeps the
                                        // WebView on the ad, so each further click repeats the
                                        // reporting.
                                        @Override
                                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                            Logger.eHttp(requestTag + "广告点击详情url上报==>" + url);
                                            response.setDetailUrl(url);
                                            listener.onClick(response);
                                            for (final String clickUrl : ad.getThclkurl()) {
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        HttpHelper.getInstance().getRequest(clickUrl, null, requestTag);
                                                        Logger.eHttp(requestTag + "广告点击url上报==>" + clickUrl);
                                                    }
                                                }).start();
                                            }
                                            return true;
                                        }
                                    });
                                    webView.loadDataWithBaseURL(null, adm, "text/html", "utf-8", null);
                                }
                                // Impression URLs fire whenever a WebView is present, even after
                                // the branch above has reported failure for empty markup. Each one
                                // runs on a fire-and-forget thread, and its result is discarded.
                                for (final String imgUrl : ad.getImgtracking()) {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            HttpHelper.getInstance().getRequest(imgUrl, null, requestTag);
                                            Logger.eHttp(requestTag + "广告曝光url上报==>" + imgUrl);
                                        }
                                    }).start();
                                }
                            }
                        }else {
                            if (listener != null) listener.failure("", requestTag);
                        }
					} catch (Exception e) {
						// Any parse or runtime error while handling the reply becomes a failure
						// callback, so the listener still hears back when the reply is malformed.
						Logger.eHttp(requestTag + "Adinall广告解析出异常了===>");
                        if (listener != null) listener.failure("", requestTag);
					}
					break;

				case 102:
					//获取广告失败回调
					if (listener != null) listener.failure("", requestTag);
					break;
			}
			// Returning false lets the Handler's own handleMessage run afterwards, which does
			// nothing for a plain Handler.
			return false;
		}
	});

	/**
	 * 获取adinall平台的广告
	 */
	public void getAdinall(final Activity activity,
						   String adId,
						   final String adType,
						   WebView webView,
						   AdListener listener,
						   final String requestTag) {
		// The fields are set before anything is posted, so the handler sees this request's
		// listener, tag and view when the reply arrives.
		this.listener = listener;
		this.requestTag = requestTag;
		this.webView = webView;

		// new Handler() binds to the calling thread's looper, so the caller must have one. Posting
		// defers the size read until after work already queued there, such as a pending layout
		// pass, so getWidth and getHeight can be non-zero.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				if (webView != null) {
					adHeight = webView.getHeight();
					adWidth = webView.getWidth();
				}else {
					adHeight = 400;
					adWidth = 300;
				}
				// Network and file I/O run on a fresh worker thread; the result goes back to the
				// handler's thread as a Message.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							//返回的原生json
							String resultJson = "";

							List<NameValuePair> pairs = new ArrayList<NameValuePair>();
							pairs.add(new ParamPair(AdParams.adId, adId));
							pairs.add(new ParamPair(AdParams.adType, adType));
							// Sizes are sent in pixels as decimal strings; for example, a 720 by
							// 200 view gives width "720" and height "200".
							pairs.add(new ParamPair(AdParams.width, "" + adWidth));
							pairs.add(new ParamPair(AdParams.height, "" + adHeight));
							pairs.add(new ParamPair(AdParams.pkgName, AppUtils.getPackageName(activity)));
							pairs.add(new ParamPair(AdParams.appName, urlEncode(AppUtils.getAppName(activity))));
							pairs.add(new ParamPair(AdParams.userAgent, urlEncode(channel)));
							pairs.add(new ParamPair(AdParams.os, "0"));
							pairs.add(new ParamPair(AdParams.osVersion, AppUtils.getSdkVer()));
							pairs.add(new ParamPair(AdParams.carrier, getCarrierCode(activity)));
							pairs.add(new ParamPair(AdParams.connection, getNetTypeCode(activity)));
							if (cachedIp == null) {
								//需要取到ip
								cachedIp = SharedPrefUtils.getStringSharePre(activity, "ip", "203.0.113.10");
								Logger.eHttp("出错了===>没有获取到ip" + requestTag);
							}
							pairs.add(new ParamPair(AdParams.ip, cachedIp));
							pairs.add(new ParamPair(AdParams.brand, AppUtils.getDevMadeIn()));
							pairs.add(new ParamPair(AdParams.model, urlEncode(AppUtils.getDevModel())));
							pairs.add(new ParamPair(AdParams.uuid, AppUtils.getInstance().getImei(activity)));
							pairs.add(new ParamPair(AdParams.anid,AppUtils.getAndroidId(activity)));
							pairs.add(new ParamPair(AdParams.mac, urlEncode(AppUtils.getMacAddr())));
							pairs.add(new ParamPair(AdParams.pw, "" + BaseApplication.screenWidth));
							pairs.add(new ParamPair(AdParams.ph, "" + BaseApplication.screenHeight));
							//网络请求
							Logger.eHttp("广告请求===>" + requestTag);
							//写入request文本
							FileUtils.writeToFile(requestTag + ":==>" + HttpHelper.jsonListParamsAndUrl(pairs,"http://app.adinall.com/api.m"), "adinal", "request.txt");
							// This call blocks the worker thread until the body is returned. The
							// body is always forwarded as message 101, even when null or empty,
							// and the handler turns an empty body into a failure.
							resultJson = HttpHelper.getInstance().getRequest("http://app.adinall.com/api.m", pairs,requestTag);
							//写入resonse文本
							FileUtils.writeToFile(requestTag + ":==>" + resultJson, "adinal", "response.txt");
							//返回数据
							Message message = new Message();
							message.what = 101;
							message.obj = resultJson;
							callbackHandler.sendMessage(message);
						} catch (Exception e) {
							Logger.eHttp(requestTag + "Adinall广告请求出错了===>");
							//返回数据
							Message message = new Message();
							// Any exception while building or sending the request becomes message
							// 102, which the handler turns into a plain failure callback.
							message.what = 102;
							message.obj = "";
							callbackHandler.sendMessage(message);
							e.printStackTrace();
						}
					}
				}).start();
			}
		});
	}




	/**************************数据转换********************************/

	private String getCarrierCode(Context context) {
		// Maps AppUtils.getOperator's 0, 1 and 2 to CARRIER_CODE_1 to CARRIER_CODE_3, and any
		// other value to "4"; for example, operator 1 becomes "2".
		String carrier = "";
		int carrierType = AppUtils.getOperator(context);
		switch (carrierType) {
			case 0:
				carrier = CARRIER_CODE_1;
				break;
			case 1:
				carrier = CARRIER_CODE_2;
				break;
			case 2:
				carrier = CARRIER_CODE_3;
				break;
			default:
				carrier = "4";
				break;
		}
		return carrier;
	}

	/**
	 * Shifts AppUtils.getNetType's 0 to 3 up by one to the strings "1" to "4", and maps any other
	 * value to "5"; for example, type 2 gives "3".
	 */
	private String getNetTypeCode(Context context) {
		String netType = "";
		int type = AppUtils.getNetType(context);
		switch (type) {
			case 0:
				netType = "1";
				break;
			case 1:
				netType = "2";
				break;
			case 2:
				netType = "3";
				break;
			case 3:
				netType = "4";
				break;
			default:
				netType = "5";
				break;
		}
		return netType;
	}


	/**
	 * Returns "" for null or empty input instead of encoding it. Otherwise it applies UTF-8 form
	 * encoding, so "Top News" becomes "Top+News".
	 */
	private String urlEncode(String s) {
		String encode = "";
		try {
			if (TextUtils.isEmpty(s)) return encode;
			encode = URLEncoder.encode(s, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return encode;
	}




	/************************提供点击曝光的上报回调给外界****************************/
	/**
	 * 曝光url上报
	 */
	public static void displayCallback (final String requestTag,AdResponse response) {
		// Returns quietly unless there is a non-null first ad. Only that ad's impression URLs are
		// fired, each on its own thread, and the results are ignored.
		if (response == null || response.getAds() == null || response.getAds().size() == 0 || response.getAds().get(0) == null) {
			return;
		}
		for (final String imgUrl : response.getAds().get(0).getImgtracking()) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					HttpHelper.getInstance().getRequest(imgUrl, null, requestTag);
					Logger.eHttp(requestTag + "广告曝光url上报==>" + imgUrl);
				}
			}).start();
		}
	}

	/**
	 * 点击url上报
	 */
	public static void clickCallback (final String requestTag,AdResponse response) {
		// Uses the same guard as displayCallback, then fires the first ad's third-party click
		// URLs, one thread per URL, without waiting for or checking the responses.
		if (response == null || response.getAds() == null || response.getAds().size() == 0 || response.getAds().get(0) == null) {
			return;
		}
		for (final String clickUrl : response.getAds().get(0).getThclkurl()) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					HttpHelper.getInstance().getRequest(clickUrl, null, requestTag);
					Logger.eHttp(requestTag + "广告点击url上报==>" + clickUrl);
				}
			}).start();
		}
	}

}
