/*
 * Pairs a ShareDefaults helper with a SHARE_MEDIA target, both public fields; the constructor
 * takes the helper first.
 */
package com.renberix.topnews.event;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.renberix.topnews.umeng.ShareDefaults;

/**
 * ShareEvent
 */
public class ShareEvent {
    public ShareDefaults shareHelper;
    public SHARE_MEDIA media;

    public ShareEvent(ShareDefaults shareHelper, SHARE_MEDIA media) {
        this.media = media;
        this.shareHelper = shareHelper;
    }
}
