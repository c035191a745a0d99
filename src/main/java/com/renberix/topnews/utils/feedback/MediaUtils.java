/*
 * Holds ImageProperty, which records one picked image by its file path.
 */
package com.renberix.topnews.utils.feedback;

/**
 * Holder of ImageProperty, one picked image of the feedback form.
 */
public class MediaUtils {

    public static class ImageProperty {
        /**
         * Absolute path of the image file.
         */
        public String fullPath;
    }
}
