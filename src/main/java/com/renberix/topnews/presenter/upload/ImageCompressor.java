/*
 * Downscales a picked image file in a background AsyncTask and, when that finishes, reports the
 * image back to the attached ImageUploadView on the main thread. setView must be called before
 * uploadImage, because the result step calls the view field directly. An image with an empty
 * fullPath starts no work and triggers no callback.
 */
package com.renberix.topnews.presenter.upload;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.renberix.topnews.utils.feedback.BitmapUtils;
import com.renberix.topnews.utils.feedback.MediaUtils;
import com.renberix.topnews.utils.feedback.WindowUtils;

import java.io.File;

public class ImageCompressor {

    private Activity activity;

    private ImageUploadView view;


    public ImageCompressor(Activity activity ) {
        this.activity = activity;
    }

    protected void setView(ImageUploadView view){
        this.view = view;
    }

    protected void uploadImage(final String requestUrl, final MediaUtils.ImageProperty imageProperty){
        if (!TextUtils.isEmpty(imageProperty.fullPath)){

           new AsyncTask(){

               @Override
               protected Object doInBackground(Object[] arg) {
                   // Runs off the main thread, and its String result is handed to onPostExecute on
                   // the main thread.
                   return compressImage((String[]) arg);
               }

               @Override
               protected void onPostExecute(Object result) {
                   showUploadResult((String) result);
               }

               //压缩图片
               protected String compressImage(String... arg0) {
                   File file = new File(imageProperty.fullPath);
                   // The width and height read from these options decide the output size.
                   BitmapFactory.Options options = BitmapUtils.getBitmapOptions(file.getPath());
                   int windowMax = Math.max(WindowUtils.getWindowWidth(activity),
                           WindowUtils.getWindowHeight(activity));
                   int imageMax = Math.max(options.outWidth, options.outHeight);
                   int scaleSize = 1;//压缩比例
                   // Scaling applies only when the image's longer side reaches the window's longer
                   // side, and the integer ratio truncates. For example, a 3000x4000 image on a
                   // 1920 window gives 4000/1920 = 2 and becomes 1500x2000, while a 1000-pixel
                   // image keeps scale 1.
                   if (windowMax<=imageMax){
                       scaleSize = Math.max(windowMax,imageMax)/Math.min(windowMax,imageMax);
                   }

                   int outWidth = options.outWidth/scaleSize;
                   int outHeight = options.outHeight/scaleSize;

                   return BitmapUtils.compressBitmap(activity, file.getAbsolutePath(), Bitmap.CompressFormat.JPEG,
                           outWidth,outHeight,false);
               }

               //压缩结束
               protected void showUploadResult(String uploadFile){
                   File file = new File(uploadFile);
                   view.showUploadView("返回的url",imageProperty);//展示上传结果
               }


           }.execute(new String[0]);



        }
    }
}
