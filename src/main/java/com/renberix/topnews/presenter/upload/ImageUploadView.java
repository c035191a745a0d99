/*
 * Callbacks through which the image upload flow reports the outcome for one ImageProperty to its
 * screen.
 */
package com.renberix.topnews.presenter.upload;

import com.renberix.topnews.utils.feedback.MediaUtils;

/**
 * 对ImageCompressor进行的操作
 */

public interface ImageUploadView {

    void showUploadView(String url, MediaUtils.ImageProperty property );
    void showUploadFailureView(MediaUtils.ImageProperty property);
}
