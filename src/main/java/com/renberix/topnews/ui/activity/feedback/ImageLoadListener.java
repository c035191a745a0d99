/*
 * Callback contract for image loading: a refresh notice carrying a URL-to-property map, and
 * separate notices for thumbnail and large bitmaps.
 */
package com.renberix.topnews.ui.activity.feedback;

import android.graphics.Bitmap;

import com.renberix.topnews.utils.feedback.MediaUtils;

import java.util.HashMap;

public interface ImageLoadListener {
    public void onRefreshComplete(final String url, HashMap<String, MediaUtils.ImageProperty> map);

    /**
     * viewContainer is typed Object, so implementations must cast it themselves.
     */
    public void onThumbnailBitmapReady(Object viewContainer, MediaUtils.ImageProperty imageProperty, Bitmap bitmap);
    public void onLargeBitmapReady(Object viewContainer, MediaUtils.ImageProperty imageProperty, Bitmap bitmap);

}
