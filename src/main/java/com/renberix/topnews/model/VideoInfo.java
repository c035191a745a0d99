/*
 * Playback parameters for one video rendition: URLs, bitrate, definition, preload settings, size
 * and dimensions, all as public fields.
 */
package com.renberix.topnews.model;

public class VideoInfo {
    public String backupUrl1;
    public int bitrate;
    public String definition;
    public String mainUrl;
    public int preloadInterval;
    public int preloadMaxStep;
    public int preloadMinStep;
    public int preloadSize;
    public double size;
    public double socketBuffer;
    public int userVideoProxy;
    public int vheight, vwidth;
    public String vtype;

    /**
     * Lists every field under a snake_case key, with strings wrapped in single quotes and numbers
     * printed bare; vwidth comes after vtype. For example, bitrate 800 and vtype "mp4" give ",
     * bitrate=800" and ", vtype='mp4'".
     */
    @Override
    public String toString() {
        return "Video{" +
                "backup_url_1='" + this.backupUrl1 + '\'' +
                ", bitrate=" + this.bitrate +
                ", definition='" + this.definition + '\'' +
                ", main_url='" + this.mainUrl + '\'' +
                ", preload_interval=" + this.preloadInterval +
                ", preload_max_step=" + this.preloadMaxStep +
                ", preload_min_step=" + this.preloadMinStep +
                ", preload_size=" + this.preloadSize +
                ", size=" + this.size +
                ", socket_buffer=" + this.socketBuffer +
                ", user_video_proxy=" + this.userVideoProxy +
                ", vheight=" + this.vheight +
                ", vtype='" + this.vtype + '\'' +
                ", vwidth=" + this.vwidth +
                '}';
    }
}
