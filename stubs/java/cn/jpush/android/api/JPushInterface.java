// Stand-in for the JPush client's JPushInterface (cn.jpush.android, not served): no push service is contacted.
// It keeps the last alias and tags the app set and answers setAliasAndTags
// through the app's TagAliasCallback with success (code 0); the lifecycle calls have nothing to do.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    /** Last alias and tags the app set, for reading in tests. */
    public static String lastAlias;
    public static Set<String> lastTags;

    public static void init(Context context) {
    }

    public static void setPushNotificationBuilder(Integer builderId, BasicPushNotificationBuilder builder) {
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        lastAlias = alias;
        lastTags = tags;
        if (callback != null) {
            // The callback runs on the caller's thread before setAliasAndTags returns, whereas
            // JPush answers later, once its service has replied.
            callback.gotResult(0, alias, tags);
        }
    }

    public static void resumePush(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
