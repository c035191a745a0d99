/*
 * Downloads a file from a URL to a local path on a background thread while a single-thread
 * scheduler polls every two seconds and posts the current state, byte count and total size to a
 * Handler. The download thread writes the shared fields state, downloadedSize and totalSize, and
 * the poller only reads them. The Handler callback turns each polled state into listener calls,
 * notification updates, and on completion an install through AppUtils.installApk. startDownLoad
 * sets everything up, and stopDownload runs from the Handler on error or finish to end polling.
 */
package com.renberix.topnews.net;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.renberix.topnews.R;
import com.renberix.topnews.base.BaseApplication;
import com.renberix.topnews.utils.AppUtils;
import com.renberix.topnews.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DownloadManager {
	private String tag = this.getClass().getSimpleName();
	private static DownloadManager instance;
	/**
	 * The Handler's switch acts only on ERROR, PROGRESS and FINISHED. Polls that see STARTED or
	 * IDLE do nothing, so no callback fires before the first chunk is written.
	 */
	private static final int STATE_ERROR = -1;// 发生错误
	private static final int STATE_PROGRESS = 0;// 进度中
	private static final int STATE_FINISHED = 1;// 下载完成
	private static final int STATE_STARTED = 2;// 开始下载
	private static final int STATE_IDLE = -2;// 初始状态

	/**
	 * Set to STARTED, PROGRESS, FINISHED or ERROR by the download thread. The Handler resets it to
	 * IDLE after an error or a finish.
	 */
	private int state;
	/**
	 * Taken from the response content length and sent as arg2 of each poll message.
	 */
	private int totalSize;// 总大小
	private int downloadedSize;// 已下载大小
	private String apkPath; // apk路径
	private Activity activity;
	private DownloadCallback listener;// 下载接口回调
	ScheduledExecutorService scheduler;

	private static final int NOTIFICATION_ID = 2332;
	private boolean showProgress;
	NotificationCompat.Builder notificationBuilder;
	NotificationManager notificationManager;

	/**
	 * 获取实例
	 * 
	 * @return
	 */
	public static DownloadManager get() {
		// Double-checked locking creates one shared instance. Every caller shares these fields, so
		// a second startDownLoad overwrites the activity, listener and path of the first.
		if (instance == null) {
			synchronized (DownloadManager.class) {
				if (instance == null) {
					instance = new DownloadManager();
				}
			}
		}
		return instance;
	}

	private DownloadManager() {
	}

	/** 开始下载 */
	public void startDownLoad(Activity activity, boolean showProgress, String apkFilePath, final String url,
			DownloadCallback listener) {
		// These are stored because the Handler reads them later, on completion, to call back,
		// notify and install.
		this.activity = activity;
		this.showProgress = showProgress;
		this.listener = listener;
		this.apkPath = apkFilePath;
		// 如果有旧的文件，先删除
		if (!TextUtils.isEmpty(apkFilePath)) {
			File file = new File(apkFilePath);
			if (file != null && file.exists() && file.isFile()) {
				file.delete();
			}
		}
		// The network I/O runs off the calling thread. Any exception, including the
		// RuntimeExceptions thrown by down_file, leaves STATE_ERROR, and the next poll delivers it
		// as listener.error().
		new Thread() {
			public void run() {
				try {
					// 初始状态
					state = STATE_IDLE;
					down_file(url, apkPath);
				} catch (Exception e) {
					e.printStackTrace();
					state = STATE_ERROR;
				}
			}
		}.start();
		// 监听下载进度
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// Polling starts at once and repeats every 2 s. For example, a 6 MB file at 1 MB/s yields
		// about three progress callbacks before FINISHED.
		scheduler.scheduleAtFixedRate(progressRunnable, 0, 2, TimeUnit.SECONDS);
	}

	/**
	 * 下载模块
	 * 
	 * @param url
	 *            下载地址
	 * @throws IOException
	 */
	public void down_file(String url, String filePath) throws IOException {
		Logger.e(tag, "开始下载==>");
		URL myURL = new URL(url);
		URLConnection conn = myURL.openConnection();
		conn.connect();
		InputStream is = conn.getInputStream();
		// getContentLength returns -1 when the server sends no length. The download then fails
		// with STATE_ERROR, because progress percentages need a positive total.
		this.totalSize = conn.getContentLength();
		if (this.totalSize <= 0) {
			this.state = STATE_ERROR;
			throw new RuntimeException("无法获知文件大小 ");
		}
		if (is == null) {
			this.state = STATE_ERROR;
			throw new RuntimeException("stream is null");
		}
		File file = new File(filePath);
		if (!file.exists()) {
			file.createNewFile();
		}
		// Opens in overwrite mode, so the file always holds only this download.
		FileOutputStream fos = new FileOutputStream(filePath);
		// Reads in 1 KB chunks, adding each chunk's byte count to downloadedSize for the poller to
		// report.
		byte buf[] = new byte[1024];
		this.downloadedSize = 0;
		// 开始下载
		this.state = STATE_STARTED;
		do {
			int numread = is.read(buf);
			// A return of -1 means end of stream, and it is the only exit from the loop.
			if (numread == -1) {
				break;
			}
			fos.write(buf, 0, numread);
			this.downloadedSize += numread;
			// 下载进行中
			this.state = STATE_PROGRESS;

		} while (true);
		// 下载完成
		this.state = STATE_FINISHED;

		try {
			is.close();
			fos.close();
		} catch (Exception ex) {
			Log.e("tag", "error: " + ex.getMessage(), ex);
		}
	}

	/** 停止下载 */
	private void stopDownload() {
		// shutdown stops future polls. Clearing the Handler drops already queued poll messages, so
		// a second FINISHED or ERROR is not handled twice.
		Logger.i(tag, "DownloadService==>close");
		if (scheduler != null && !scheduler.isShutdown()) {
			scheduler.shutdown();
		}
		if (handler != null) {
			// 取消上次的任务
			handler.removeCallbacksAndMessages(null);
		}
	}

	/** 下载接口 */
	public interface DownloadCallback {
		/**
		 * 下载成功之后的文件
		 */
		public void success(String apkFilePath);

		public void running(float downloadedSize, float totalSize);

		public void error();
	}

	/**
	 * Handles messages with what == 100 from progressRunnable: obj is the boxed state, arg1 the
	 * downloaded bytes and arg2 the total. A Handler built without a Looper binds to the thread
	 * that creates the singleton.
	 */
	public Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (100 == msg.what) {
				int state = (Integer) msg.obj;
				float downloadedSize = msg.arg1;
				float totalSize = msg.arg2;
				switch (state) {
					case STATE_ERROR:// 发生错误
						// 停止模块
						stopDownload();
						// Polling is stopped before the listener is told, so no further messages
						// arrive after error().
						listener.error();
						//停止
						BaseApplication.getInstance().setUpdating(false);
						DownloadManager.this.state = STATE_IDLE;
						break;
					case STATE_PROGRESS:// 进度中
						BaseApplication.getInstance().setUpdating(true);
						// Guards the percentage division. For example, 512000 of 1024000 bytes
						// gives (int)(0.5*100) = 50.
						if(msg.arg2>0){
							listener.running(downloadedSize, totalSize);
							if(showProgress)
								updateNotification((int)(downloadedSize/totalSize*100));
						}
						break;
					// Order on finish: final progress callback, notification to 100% and removed,
					// polling stopped, then success and install with the same apkPath.
					case STATE_FINISHED:// 下载完成
						listener.running(downloadedSize, totalSize);
						if(showProgress){
							updateNotification(100);
							cancelNotification();
						}
						// 停止模块
						stopDownload();
						// 回调
						listener.success(apkPath);
						//停止
						BaseApplication.getInstance().setUpdating(false);
						//升级
						AppUtils.installApk(activity, apkPath);
						DownloadManager.this.state = STATE_IDLE;
						break;
				}
			}
			// Returning false lets the Handler's own handleMessage run as well.
			return false;
		}
	});

	/**
	 * 定时进度条运行状态
	 */
	private Runnable progressRunnable = new Runnable() {
		@Override
		public void run() {
			// obtainMessage(what, arg1, arg2, obj) packs a snapshot of the three shared fields
			// into one message.
			handler.sendMessage(handler.obtainMessage(100, DownloadManager.this.downloadedSize,
					DownloadManager.this.totalSize, DownloadManager.this.state));
		}
	};

	/**
	 * 显示进度通知
	 * 
	 * @param currentPercent
	 */
	private void updateNotification(int currentPercent) {
		// Builds the builder and manager lazily on the first update, using the activity as
		// context, and posts an initial 0% notification.
		if (notificationManager == null) {
			notificationBuilder = new NotificationCompat.Builder(activity);
			//设置图标、标题、内容文字
			notificationBuilder.setSmallIcon(R.drawable.icon);
			notificationBuilder.setContentTitle("正在下载"+activity.getString(R.string.app_name));
			notificationBuilder.setContentInfo("0%");
			//第一次进度为0
			notificationManager = (NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
		}
		// The progress bar uses a fixed maximum of 100, so currentPercent is expected in the range
		// 0 to 100.
		notificationBuilder.setProgress(100, currentPercent, false);
		notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
		notificationBuilder.setContentInfo(currentPercent + "%");
	}

	/**
	 * 取消进度通知
	 */
	private void cancelNotification() {
		// A notification exists only if updateNotification ran, so cancelling is skipped when
		// showProgress was false.
		if (notificationManager != null) {
			notificationManager.cancel(NOTIFICATION_ID);
		}
	}
}
