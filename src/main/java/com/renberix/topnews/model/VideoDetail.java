/*
 * Video metadata with up to three quality tiers.
 */
package com.renberix.topnews.model;

public class VideoDetail {
    public int status;
    public String title;
    public String coverUrl;
    public double duration;
    public VideoQualities qualities;

    public static class VideoQualities {
        /**
         * Each tier is a separate VideoInfo and stays null until set.
         */
        public VideoInfo low, medium, high;
    }

}
