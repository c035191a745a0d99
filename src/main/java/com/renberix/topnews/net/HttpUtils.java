/*
 * Sends POST and GET requests through RetrofitClient, optionally showing a LoadingDialog. Each
 * POST is recorded under the current thread id so that a whole group of requests can be cancelled
 * together. A request key of url plus "?json=" plus body is registered with HttpRequestTracker
 * when its subscriber is created. When the request finishes either way, the key is removed from
 * the tracker and from every group, the dialog is dismissed and the callback is called.
 * addThreadId must run before the posts it should group.
 */
package com.renberix.topnews.net;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpUtils {
	/**
	 * Maps a group id to its pending request keys. If addThreadId was never called, the id is
	 * null, which HashMap accepts as a key.
	 */
	private static Map<String, List<String>> threadRequests = new HashMap<>();
	private static String threadId;

	/**
	 * 添加网络请求线程标识
	 * @param threadId
	 */
	public static void addThreadId(String threadId){
		// Every later doPost is recorded under this id until it is changed.
		HttpUtils.threadId=threadId;
	}

	/**
	 * @param //context 上下文
	 * @param //url     api接口地址
	 */
	public static void startPostDialog(Context context, String json, String url, HttpCallback2 callback) {
		LoadingDialog dialog = new LoadingDialog(context);
		doPost(context, json, url, callback, dialog);
	}

	/**
	 * @param //context 上下文
	 * @param //url     api接口地址
	 */
	public static void startPostDialogCanceled(Context context, String json, String url, HttpCallback2 callback) {
		LoadingDialog dialog = new LoadingDialog(context, false, false);
		doPost(context, json, url, callback, dialog);
	}

	/**
	 * @param //context 上下文
	 * @param //url     api接口地址
	 */
	public static LoadingDialog startPostDialogTran(Context context, String json, String url, HttpCallback2 callback) {
		LoadingDialog dialog = new LoadingDialog(context, true);
		doPost(context, json, url, callback, dialog);
		return dialog;
	}

	/**
	 * @param //context 上下文
	 * @param //url     api接口地址
	 */
	public static void startPost(Context context, String json, String url, HttpCallback2 callback) {
		doPost(context, json, url, callback, null);
	}

	/**
	 * @param //context 上下文
	 * @param //url     api接口地址
	 */
	public static void startGet(Context context, String url, HttpCallback2 callback) {
		doGet(context, url, callback, null);
	}

	private static void doPost(Context context, String json, String url, HttpCallback2 callback, LoadingDialog dialog) {
		// Including the body in the key lets the same URL with different payloads be tracked
		// apart. A repeated identical post adds the key twice.
		String key = buildUrl(url, json);
		List<String> threads = threadRequests.get(threadId);
		if (threads != null) {
			threads.add(key);
		} else {
			threads = new ArrayList<>();
			threads.add(key);
			threadRequests.put(threadId, threads);
		}
		if (url != null) {
			// 分离baseUrl和Url
			String[] urls = splitUrl(url);
			RetrofitClient.getInstance(context, urls[0]).execute(RetrofitClient.getService()
					.post(urls[1], json), createObserver(context, key, callback, dialog), dialog);
		}
	}

	/**
	 * get请求
	 *
	 * @param context
	 * @param url
	 * @param callback
	 * @param dialog
	 */
	private static void doGet(Context context, String url, HttpCallback2 callback, LoadingDialog dialog) {
		// GETs use a fixed base URL and all share the key "GetRequest". They are never added to a
		// thread group, so cancelThreadById does not reach them.
		RetrofitClient.getInstance(context, "https://www.api-server.example/health-mobile-web/").execute(RetrofitClient.getServiceGet()
				.get(url), createObserver(context, "GetRequest", callback, dialog), dialog);
	}

	/**
	 * 分离URL路径返回主路径和子类路径
	 *
	 * @param url
	 * @return
	 */
	private static String[] splitUrl(String url) {
		int end = url.indexOf("/", "https://".length());
		return new String[]{url.substring(0, end + 1), url.substring(end + 1, url.length())};
	}

	/**
	 * 事件处理
	 *
	 * @param context
	 * @param url
	 * @param callback
	 * @param dialog
	 * @return
	 */
	private static ProgressSubscriber<String> createObserver(Context context, String url, HttpCallback2 callback, LoadingDialog dialog) {
		// On both success and error, the request is unregistered and the dialog is closed before
		// the caller's callback runs.
		ProgressSubscriber<String> subscriber = new ProgressSubscriber<String>(context, dialog) {
			@Override
			public void onNext(String s) {
				HttpUtils.removeRequest(url);
				HttpUtils.dismissDialog(context, dialog);
				callback.success(s);
			}

			@Override
			public void onError(ExceptionHandle.ResponeThrowable e) {
				HttpUtils.removeRequest(url);
				HttpUtils.dismissDialog(context, dialog);
				callback.failure(e);
			}
		};
		// The subscriber is registered under its key before execute subscribes it, so it can be
		// cancelled from the start.
		HttpRequestTracker.get().add(url, subscriber);
		return subscriber;
	}

	/**
	 * 请求结束后移除其记录
	 *
	 * @param url
	 */
	private static void removeRequest(String url) {
		HttpRequestTracker.get().remove(url);
		// The owning group is not known here, so every group is searched. List.remove drops only
		// the first matching key.
		for (List<String> threads : threadRequests.values()) {
			threads.remove(url);
		}
	}

	/**
	 * 关闭加载框
	 *
	 * @param context
	 * @param dialog
	 */
	private static void dismissDialog(Context context, LoadingDialog dialog) {
		if (dialog != null && context != null) dialog.dismiss();
	}

	/**
	 * Cancels each key recorded for the group through the tracker and then forgets the group.
	 */
	public static void cancelThreadById(String threadId){
		List<String> threads = threadRequests.get(threadId);
		if (threads!=null) {
			for (String url:threads) {
				HttpRequestTracker.get().cancel(url);
			}
			threadRequests.remove(threadId);
		}
	}

	private static String buildUrl(String url, String json) {
		return url + "?json=" + json;
	}
}
