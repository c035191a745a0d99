// Stand-in for the JPush client's BasicPushNotificationBuilder (cn.jpush.android, not served): the style of the
// notifications JPush would post — status bar icon, Notification flags and defaults.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
