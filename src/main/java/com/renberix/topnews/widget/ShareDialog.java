/*
 * Bottom sheet that lets the user share content to one of four targets: WeChat chat, WeChat
 * moments, QQ or QZone. Callers fill the public fields (link, title, content and so on) before the
 * user taps. Each target's handler copies those fields into a fresh ShareDefaults, posts a
 * ShareEvent with the matching SHARE_MEDIA value on the default EventBus, and closes the sheet.
 * The actual sharing is left to whichever subscriber receives the event. This class only packages
 * the data.
 */
package com.renberix.topnews.widget;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.renberix.topnews.R;
import com.renberix.topnews.event.ShareEvent;
import com.renberix.topnews.listener.DoubleClickListener;
import com.renberix.topnews.umeng.ShareContentType;
import com.renberix.topnews.umeng.ShareDefaults;

import org.greenrobot.eventbus.EventBus;

public class ShareDialog extends BottomBaseDialog<ShareDialog> {

	private Context context;
	private View wechatView;
	private View friendsView;
	private View qqView;
	private View qzoneView;
	private View cancelView;
	/**
	 * These public fields are read when a share button is tapped, not when the dialog is built.
	 * They can be set or changed any time before the tap.
	 */
	public String link;
	public String content;
	public String title;
	public String imageUrl;
	public String shareSource;
	public String shareTitle;
	public String shareTargetUrl;
	public String shareImageUrl;
	public String shareType;
	public String url;
	public String logo;
	public String articleId;
	public String nType;
	/**
	 * Holds imageHttp until setStyle_share replaces it.
	 */
	public String styleShare = ShareContentType.imageHttp;
	private ToNextListener toNextListener;
	private FrameLayout bannerContainer;
	/**
	 * Public so callers can reach the WebView from the layout. This class itself only looks it up.
	 */
	public WebView webView;

	public void setToNextListener(ToNextListener listener) {
		this.toNextListener = listener;
	}

	public ShareDialog(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Variant that also hands contentView to the base bottom dialog's constructor. onCreateView
	 * still inflates this class's own layout.
	 */
	public ShareDialog(Context context, View contentView) {
		super(context, contentView);
		this.context = context;
	}

	@Override
	public View onCreateView() {
		View inflate = View.inflate(context, R.layout.view_hongbao_shared, null);
		bannerContainer = (FrameLayout)inflate.findViewById(R.id.fl_bannerContainer);
		webView = (WebView)inflate.findViewById(R.id.pb_view);
		wechatView = inflate.findViewById(R.id.ll_share_wechat);
		friendsView = inflate.findViewById(R.id.ll_share_friends);
		qqView = inflate.findViewById(R.id.ll_share_qq);
		qzoneView = inflate.findViewById(R.id.ll_share_qzone);
		cancelView = inflate.findViewById(R.id.tv_cancel);
		
		// The banner area in the layout is hidden each time the view is built.
		bannerContainer.setVisibility(View.GONE);
		
		return inflate;
	}

	@Override
	public void setUiBeforShow() {
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses cancel() rather than dismiss(). Any cancel listener registered on the
				// dialog is notified before the sheet closes.
				cancel();
			}
		});
		wechatView.setOnClickListener(new DoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				
				ShareDefaults defaults = new ShareDefaults();
				// shareUrl is always linkNoTitleWithContent, whatever the other fields hold.
				defaults.shareUrl = ShareContentType.linkNoTitleWithContent;
				defaults.shareBaseUrl = link;
				defaults.shareTitle = title;
				defaults.shareContent = content;
				defaults.shareImageUrl = imageUrl;
				// Field names do not match their sources: shareSource goes into shareVideoUrl and
				// shareTitle into shareMusicUrl. shareTargetUrl and shareImageUrl go into the
				// secondary and tertiary text slots. Keep all four handlers in step when changing
				// this mapping.
				defaults.shareVideoUrl = shareSource;
				defaults.shareMusicUrl = shareTitle;
				defaults.shareTextSecondary = shareTargetUrl;
				defaults.shareTextTertiary = shareImageUrl;
				// The sheet closes right after posting, whether or not any subscriber is
				// registered for the event.
				EventBus.getDefault().post(new ShareEvent(defaults,SHARE_MEDIA.WEIXIN));
				
				dismiss();
			}
		});
		qqView.setOnClickListener(new DoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				
				ShareDefaults defaults = new ShareDefaults();
				defaults.shareUrl = ShareContentType.linkNoTitleWithContent;
				defaults.shareBaseUrl = link;
				defaults.shareTitle = title;
				defaults.shareContent = content;
				defaults.shareImageUrl = imageUrl;
				defaults.shareVideoUrl = shareSource;
				defaults.shareMusicUrl = shareTitle;
				defaults.shareTextSecondary = shareTargetUrl;
				defaults.shareTextTertiary = shareImageUrl;
				// Same payload as the WeChat handler; only the target differs, here QQ.
				EventBus.getDefault().post(new ShareEvent(defaults,SHARE_MEDIA.QQ));
				
				dismiss();
			}
		});
		qzoneView.setOnClickListener(new DoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				
				ShareDefaults defaults = new ShareDefaults();
				defaults.shareUrl = ShareContentType.linkNoTitleWithContent;
				defaults.shareBaseUrl = link;
				defaults.shareTitle = title;
				defaults.shareContent = content;
				defaults.shareImageUrl = imageUrl;
				defaults.shareVideoUrl = shareSource;
				defaults.shareMusicUrl = shareTitle;
				defaults.shareTextSecondary = shareTargetUrl;
				defaults.shareTextTertiary = shareImageUrl;
				// QZone target. The payload is identical to the other handlers.
				EventBus.getDefault().post(new ShareEvent(defaults,SHARE_MEDIA.QZONE));
				
				dismiss();
			}
		});
		friendsView.setOnClickListener(new DoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				
				ShareDefaults defaults = new ShareDefaults();
				defaults.shareUrl = ShareContentType.linkNoTitleWithContent;
				defaults.shareBaseUrl = link;
				defaults.shareTitle = title;
				defaults.shareContent = content;
				defaults.shareImageUrl = imageUrl;
				defaults.shareVideoUrl = shareSource;
				defaults.shareMusicUrl = shareTitle;
				defaults.shareTextSecondary = shareTargetUrl;
				defaults.shareTextTertiary = shareImageUrl;
				// The friends view maps to WEIXIN_CIRCLE, the WeChat moments target.
				EventBus.getDefault().post(new ShareEvent(defaults,SHARE_MEDIA.WEIXIN_CIRCLE));
				
				dismiss();
			}
		});
	}

	/**
	 * Accessor pair for styleShare. Nothing else in this class reads that field.
	 */
	public String getStyle_share() {
		return styleShare;
	}

	public void setStyle_share(String style_share) {
		this.styleShare = style_share;
	}

	
	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	/**
	 * 判断当前线程是否是UI主线程
	 * @return boolean 
	 */
	public boolean isMainThread() {
		// True only when called on the UI thread, because it compares the main looper's thread
		// with the calling thread.
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}
	
	public interface ToNextListener<T> {
		void toNext(T t);
	}
}
