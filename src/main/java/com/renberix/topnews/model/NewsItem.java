/*
 * Plain data holder that Gson fills from the news reply by matching each public field's name to a
 * JSON key; Image wraps one URL of the images list. Keys missing from the JSON leave Java
 * defaults: null, or 0 for the count and time.
 */
package com.renberix.topnews.model;

import java.util.List;

/**
 * Feed item of the older news and video lists (NewsAdapter, VideoAdapter). type is "article",
 * "gallery" or "video"; publishTime is in seconds. videoInfo is filled on the device once the
 * videoPath has been turned into a playable URL.
 */
public class NewsItem {
    public String type;
    public String title;
    public String coverImage;
    public List<Image> images;
    public String authorName;
    public String authorAvatar;
    public int commentCount;
    public long publishTime;
    public String duration;
    public String videoPath;
    public VideoInfo videoInfo;

    public static class Image {
        public String url;
    }
}
