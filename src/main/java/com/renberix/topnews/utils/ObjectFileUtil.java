/*
 * Stores and loads single Java-serialized objects in files under the app's private files
 * directory, keyed by file name, and removes one file or the whole directory through FileUtils.
 * Every method catches its exceptions and prints them, so failures show up only as a null result
 * or a file left unchanged.
 */
package com.renberix.topnews.utils;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectFileUtil {

	public static Object readObject(Context context, String fileName) {
		String filePath = context.getFilesDir().toString() + "/" + fileName;
		// Reading happens only when FileUtils.isExistDir accepts the path; otherwise, or on any
		// open, read or class error, the result is null.
		if (FileUtils.isExistDir(filePath)) {
			FileInputStream fis = null;
			try {
				fis = context.openFileInput(fileName);
				ObjectInputStream ois = new ObjectInputStream(fis);
				return ois.readObject();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (fis != null) {
						fis.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	
	public static void deleteObject(Context context, String fileName) {
		String filePath = context.getFilesDir().toString() + "/" + fileName;
		if (FileUtils.isExistDir(filePath)) {
			try {
				FileUtils.deleteFile(filePath);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void deleteObject(Context context) {
		String filePath = context.getFilesDir().toString();
		if (FileUtils.isExistDir(filePath)) {
			try {
				FileUtils.deleteFile(filePath);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void writeObject(Context context, Object object, String fileName) {
		try {
			// MODE_PRIVATE replaces any existing file of that name; a non-Serializable object
			// makes the write throw into the catch.
			ObjectOutputStream outputStream = new ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE));
			outputStream.writeObject(object);
			outputStream.flush();
			outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
