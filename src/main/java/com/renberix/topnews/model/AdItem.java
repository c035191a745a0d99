/*
 * Holds one ad entry from AdListResponse: size, type, time window and id, plus nested list and
 * metadata objects and comment-row fields. All fields are public, mutable and unchecked.
 */
package com.renberix.topnews.model;

import java.util.List;

public class AdItem {

    public AdList adList;
    public AdMeta adInfo;

    public int count;
    public int width;
    public int height;
    public int adType;
    public long startTime;
    public long endTime;
    public String adId;

    /**
     * Comment rows (CommentAdapter): author, text and like count.
     */
    public User user;
    public String content;
    public int likeCount;

    public static class AdList {
        /**
         * Elements read back as Object, and only null can be added through this wildcard type.
         */
        public List<?> items;
    }

    public static class User {
        public String name;
        public String avatar;
    }

    public static class AdMeta {
        public String name;
        public String url;
        public long timestamp;
    }
}
