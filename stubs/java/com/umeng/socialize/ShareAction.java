// Stand-in for Umeng share's ShareAction (com.umeng.socialize, not served): nothing is sent to any platform;
// share() reports onStart and then onResult (success) to the app's UMShareListener, so the app's own code after a
// share runs. The last share is kept for reading in tests.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    /** The last ShareAction shared, for reading in tests. */
    public static ShareAction lastShare;

    public SHARE_MEDIA platform;
    public UMWeb web;
    private UMShareListener listener;

    /**
     * This stub ignores the activity; the library's ShareAction uses it to open the platform's
     * share screen.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        lastShare = this;
        if (listener != null) {
            listener.onStart(platform);
            listener.onResult(platform);
        }
    }
}
