/*
 * Reads image dimensions and writes scaled, recompressed copies of images into the cache
 * directory, at a fixed quality of 80.
 */
package com.renberix.topnews.utils.feedback;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Bitmap sizing and compression for feedback image uploads.
 */
public class BitmapUtils {
    private static final int QUALITY = 80;

    /**
     * The size of the image file only (outWidth, outHeight); the pixels are not decoded.
     */
    public static BitmapFactory.Options getBitmapOptions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag set, decodeFile returns no bitmap and only fills outWidth and outHeight.
        // Those are -1 when the file cannot be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /**
     * Scales the image to outWidth x outHeight and writes it in format into the app's cache
     * directory.
     *
     * @param deleteSource whether the source file is deleted afterwards
     * @return the path of the written file, or the source path when the image can't be read
     */
    public static String compressBitmap(Activity activity, String path, Bitmap.CompressFormat format,
                                        int outWidth, int outHeight, boolean deleteSource) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return path;
        }
        // The image is scaled to exactly the requested size, so the caller must keep the aspect
        // ratio. Sizes below 1 are raised to 1.
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(1, outWidth), Math.max(1, outHeight), true);
        File sourceFile = new File(path);
        // The output name is "compress_" plus the source name. For example, a.jpg becomes
        // compress_a.jpg, and an earlier copy with that name is overwritten.
        File outFile = new File(activity.getCacheDir(), "compress_" + sourceFile.getName());
        try {
            FileOutputStream fos = new FileOutputStream(outFile);
            scaled.compress(format, QUALITY, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        } finally {
            // createScaledBitmap may return the source itself when the size is unchanged. This
            // check avoids recycling the same bitmap twice.
            if (scaled != source) {
                scaled.recycle();
            }
            source.recycle();
        }
        // The source is deleted only after a successful write, because the error path has already
        // returned.
        if (deleteSource) {
            sourceFile.delete();
        }
        return outFile.getAbsolutePath();
    }
}
