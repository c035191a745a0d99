/*
 * Static helpers on paths: an existence check, a recursive delete and an appending text writer
 * into external storage. The delete and the writer return nothing; their failures are ignored or
 * only printed.
 */
package com.renberix.topnews.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * Whether the file or directory exists.
     */
    public static boolean isExistDir(String path) {
        return new File(path).exists();
    }

    /**
     * Deletes the file, or the directory with everything in it.
     */
    public static void deleteFile(String path) {
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        // Children are removed first, because File.delete fails on a directory that is not empty.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles gives null when the directory can't be read; the directory itself is still
            // tried afterwards.
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        // The boolean result is ignored, so a file that can't be removed stays without any sign.
        file.delete();
    }

    /**
     * Appends content and a line break to external storage dirName/fileName (ad request dumps).
     */
    public static void writeToFile(String content, String dirName, String fileName) {
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), dirName);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // true opens the file in append mode, so each call adds a line after the earlier ones.
            FileWriter writer = new FileWriter(new File(dir, fileName), true);
            writer.write(content + "\n");
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
