/*
 * Wraps the JPush client for one screen. init starts the SDK with the application context,
 * setStyleBasic installs a notification style, registerMessageReceiver listens for push-message
 * broadcasts, and setPushTag sends tags. Tags travel through a Handler bound to the looper of the
 * thread that built this object. That Handler calls setAliasAndTags with a null alias, and the
 * result callback can post the same tags back for another attempt a minute later.
 */
package com.renberix.topnews.presenter;

import android.app.Activity;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.renberix.topnews.R;
import com.renberix.topnews.base.BaseApplication;
import com.renberix.topnews.utils.Logger;
import com.renberix.topnews.utils.NetworkUtils2;

import java.util.LinkedHashSet;
import java.util.Set;

public class PushManager {
    /**
     * Push 消息相关的几个参数和方法
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.renberix.topnews.push.MESSAGE_RECEIVED_ACTION"; // 注册消息的接收
    public static final String MESSAGE_KEY = "message"; // 消息的标题
    public static final String EXTRAS_KEY = "extras"; // 消息的内容
    public static final int REQUEST_CODE = 303; // 请求码

    /**
     * This field is null until registerMessageReceiver runs, and this same instance is what
     * unregisterReceiver needs.
     */
    public MessageReceiver messageReceiver;

    private static final int SET_ALIAS_MESSAGE = 1003;
    private static final int SET_TAGS_MESSAGE = 1004;

    Context context; // 利用外部的Context对象进行着操作，

    public void init() {
        JPushInterface.init(BaseApplication.getInstance().getApplicationContext());
    }

    public PushManager(Activity activity) {
        this.context = activity;
    }

    /**
     * 注册消息接收的广播
     *
     * @param activity
     */
    public void registerMessageReceiver(Activity activity) {
        // A second call replaces the field, which loses the reference to the earlier receiver.
        messageReceiver = new MessageReceiver();

        IntentFilter messageFilter = new IntentFilter();
        // The priority decides the order among receivers when the broadcast is ordered.
        messageFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY); // 设置接受的优先级
        messageFilter.addAction(MESSAGE_RECEIVED_ACTION); // 只能收取这个指定标记的Action
        activity.registerReceiver(messageReceiver, messageFilter);
    }

    /**
     * 消息接收的广播器
     */
    public class MessageReceiver extends BroadcastReceiver {
        private MessageReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Other actions are ignored. The extras line is appended only when it is non-empty, so
            // with empty extras the text is just "message : <title>\n".
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messageTitle = intent.getStringExtra(MESSAGE_KEY); // 取出消息对象关键字
                String messageContent = intent.getStringExtra(EXTRAS_KEY); // 取出拓展字段
                StringBuilder showMsg = new StringBuilder();
                showMsg.append(MESSAGE_KEY + " : " + messageTitle + "\n");
                if (!TextUtils.isEmpty(messageContent)) {
                    showMsg.append(EXTRAS_KEY + " : " + messageContent + "\n");
                }
            }
        }

    }


    /**
     * 设置推送通知的基本样式
     */
    public void setStyleBasic(Activity activity) {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(activity);
        builder.statusBarDrawable = R.drawable.icon; // 这个图标可以被自定义替换掉
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL; // 设置为自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND;// 设置为声音效果
        // Registered under builder id 1, so notifications that ask for style 1 get this icon,
        // auto-cancel and default sound.
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

    /**
     * 注册新标签的选项
     * @param tag 以逗号分隔的标签
     */
    public void setPushTag(String tag) {
        // Null or empty input sends nothing. Parts are not trimmed, and the LinkedHashSet keeps
        // first-seen order without repeats: "a,b,a" gives [a, b], while "a, b" keeps " b".
        if (!TextUtils.isEmpty(tag)) {
            String[] sArray = tag.split(",");
            Set<String> tagSet = new LinkedHashSet<String>();
            for (String sTagItme : sArray) {
                tagSet.add(sTagItme);
            }
            // Going through the Handler means first attempts and retries take the same path on the
            // same thread.
            handler.sendMessage(handler.obtainMessage(SET_TAGS_MESSAGE, tagSet));
        }
    }


    private final TagAliasCallback tagAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 is logged as success and 6002 is logged as a timeout; any other code is only
            // logged as an error.
            switch (code) {
                case 0:
                    Logger.info("Set tag and alias success");
                    break;
                case 6002:
                    Logger.info("Failed to set alias and tags due to timeout. Try again after 60s.");
                    if (NetworkUtils2.isConnected(BaseApplication.getInstance().getApplicationContext())) {
                        // Reposts the same tag set after 60 000 ms, and each further 6002 result
                        // while online schedules another attempt the same way.
                        handler.sendMessageDelayed(handler.obtainMessage(SET_TAGS_MESSAGE, tags), 1000 * 60);
                    } else {
                        Logger.info("No network");
                    }
                    break;
                default:
                    Logger.error("Failed with errorCode = " + code);
                    break;
            }
        }
    };

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SET_TAGS_MESSAGE:
                    // The cast holds because setPushTag and the retry both post a Set<String> as
                    // msg.obj.
                    JPushInterface.setAliasAndTags(BaseApplication.getInstance().getApplicationContext(),null,
                            (Set<String>)msg.obj,tagAliasCallback);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

}
