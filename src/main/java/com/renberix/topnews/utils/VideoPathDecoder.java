/*
 * Subclasses supply the two callbacks, and exactly one of them runs synchronously before
 * decodePath returns.
 */
package com.renberix.topnews.utils;

import android.text.TextUtils;

import com.renberix.topnews.model.VideoInfo;

/**
 * Turns a feed item's video path into the VideoInfo the player plays. The path is used as the
 * play URL as it is (no decoding is done here).
 */
public abstract class VideoPathDecoder {

    /**
     * A null or empty path reports the error callback, and no VideoInfo is built.
     */
    public void decodePath(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            onDecodeError(new IllegalArgumentException("empty video path"));
            return;
        }
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.mainUrl = videoPath;
        onSuccess(videoInfo);
    }

    public abstract void onSuccess(VideoInfo videoInfo);

    public abstract void onDecodeError(Throwable e);
}
