/*
 * Holds one video entry as four text values: a title, a page url, a video url and an image
 * reference, each read and written through a plain getter and setter.
 */
package com.renberix.topnews.model.feed2;

public class VideoItem  {
    /**
     * All four fields are public and start as null, so they can also be set directly, and the
     * accessors add no checks.
     */
    public String title;
    public String url;
    public String videourl;
    public String videoImage;
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }
}
