/*
 * Hands out a new ImageScrollListener bound to the shared ImageLoader, with pausing enabled for
 * both drag and fling.
 */
package com.renberix.topnews.utils;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Scroll listener that pauses universal-image-loader while a list is dragged or flung.
 */
public class ScrollImageUtils {

    public static ImageScrollListener getPauseOnScrollListener() {
        return new ImageScrollListener(ImageLoader.getInstance(), true, true);
    }
}
