package com.renberix.topnews.umeng;

/**
 * Share settings.
 */
public class ShareConstants {
    /**
     * Share kind used when a screen sets none: a link with title and content.
     */
    public static final String DEFAULT_SHARE_TYPE = "链接（有标题，有内容）";
}
