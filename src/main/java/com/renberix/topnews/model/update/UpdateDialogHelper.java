/*
 * Shows an app-update prompt built from a SplashOutVo and downloads the new APK through
 * DownloadManager. showUpdateDialog builds a two-button AppDialog whose body comes from
 * buildUpdateText. A forced update either exits the app or opens a progress dialog that downloads
 * in the foreground; an optional update starts a background download with no progress views. The
 * two static dialog fields are shared by every call and are read later inside click and download
 * callbacks, so those callbacks act on the most recently stored dialogs. The download error path
 * relies on dialog still holding the forced-update prompt.
 */
package com.renberix.topnews.model.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renberix.topnews.R;
import com.renberix.topnews.base.BaseApplication;
import com.renberix.topnews.dialog.AppDialog;
import com.renberix.topnews.model.splash.SplashOutVo;
import com.renberix.topnews.net.DownloadManager;
import com.renberix.topnews.utils.FileUtils;
import com.renberix.topnews.utils.ToastUtils;

public class UpdateDialogHelper {

    /**
     * Last prompt built. Click listeners and the download error handler read this field when they
     * run, not when they are created.
     */
    static AppDialog dialog;
    /**
     * Last progress dialog. createProgressDialog resets it to null first, so it stays null when
     * the activity was already finishing.
     */
    static Dialog progressDialog;

    /**
     * 更新弹框 检测有更新
     */
    public static void showUpdateDialog(final Activity activity, final SplashOutVo vo, boolean checkVision) {
        // Stops unless the reply exists and either result-code getter returns exactly "true".
        // Putting the literal first makes a null code count as false instead of throwing.
        if (vo == null || !("true".equals(vo.getResultcode()) || "true".equals(vo.getResultCode())))
            return;
        // 检测版本
        if (!"true".equals(vo.getHas_new()))
            return;

            // The body joins every new-function, new-character and new-optimization entry, each
            // followed by CRLF.
            String notes = buildUpdateText(vo);
            // Only the exact text "true" selects the forced branch; null or any other value gives
            // the optional dialog.
            if ("true".equals(vo.getIs_force())) {
                // With setCancelable(false), the two buttons are the only way out of the prompt.
                dialog = new AppDialog.DialogBuilder(activity).setCancelable(false)
                        .setContentView(R.layout.dialog_two)
                        .setText(R.id.btn_cancle, activity.getString(R.string.update_force_cancle))
                        .setText(R.id.tv_tip_content, notes)
                        .fullWidth()
                        .setOnClickListener(R.id.btn_ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismisses the prompt before the progress dialog appears. The
                                // dialog field keeps the instance, so a failed download can show
                                // it again.
                                dialog.dismiss();
                                // createProgressDialog starts the download itself, before show is
                                // called.
                                createProgressDialog(activity, vo.getApp_url()).show();
                            }
                        })
                        .setOnClickListener(R.id.btn_cancle, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Declining a forced update exits the whole app.
                                BaseApplication.getInstance().exitApp();
                            }
                        }).show();
            } else {
                // The optional prompt uses the same layout with a different cancel label, and its
                // cancel button only dismisses it.
                dialog = new AppDialog.DialogBuilder(activity).setCancelable(false)
                        .setContentView(R.layout.dialog_two)
                        .setText(R.id.btn_cancle, activity.getString(R.string.update_cancle))
                        .setText(R.id.tv_tip_content, notes)
                        .fullWidth()
                        .setOnClickListener(R.id.btn_ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtils.showToast("开始下载！");
                                // Passing null views and true runs the download in the background.
                                // This path shows no progress, and on failure the error handler
                                // only shows the toast.
                                startDownload(activity, vo.getApp_url(), null, null,true);
                                dialog.dismiss();
                            }
                        })
                        .setOnClickListener(R.id.btn_cancle, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }).show();
            }


    }

    private static String buildUpdateNotes(SplashOutVo vo) {
        String notes = "";
        int i;
        if (vo.getNew_functions() != null && vo.getNew_functions().size() > 0) {
            StringBuilder str = new StringBuilder();
            for (i = 0; i < vo.getNew_functions().size(); i++) {
                str.append(vo.getNew_functions().get(i));
                str.append("\r\n");
            }
            notes = notes + str.toString();
        }
        if (vo.getNew_characters() != null && vo.getNew_characters().size() > 0) {

            StringBuilder str = new StringBuilder();
            for (i = 0; i < vo.getNew_characters().size(); i++) {
                str.append(vo.getNew_characters().get(i));
                str.append("\r\n");
            }
            notes = notes + str.toString();
        }
        if (vo.getNew_optimizes() != null && vo.getNew_optimizes().size() > 0) {
            StringBuilder str = new StringBuilder();
            for (i = 0; i < vo.getNew_optimizes().size(); i++) {
                str.append(vo.getNew_optimizes().get(i));
                str.append("\r\n");
            }
            notes = notes + str.toString();
        }
        return notes;
    }

    /**
     * Concatenates the three lists in the order functions, characters, optimizations, appending
     * CRLF after each entry, and a null or empty list adds nothing. Example: functions [A],
     * characters empty and optimizations [B, C] give "A\r\nB\r\nC\r\n"; all three empty give an
     * empty string.
     */
    private static String buildUpdateText(SplashOutVo vo) {
        String notes = "";
        int i;
        if (vo.getNew_functions() != null && vo.getNew_functions().size() > 0) {

            StringBuilder str = new StringBuilder();
            for (i = 0; i < vo.getNew_functions().size(); i++) {
                str.append(vo.getNew_functions().get(i));
                str.append("\r\n");
            }
            notes = notes + str.toString();
        }
        if (vo.getNew_characters() != null && vo.getNew_characters().size() > 0) {

            StringBuilder str = new StringBuilder();
            for (i = 0; i < vo.getNew_characters().size(); i++) {
                str.append(vo.getNew_characters().get(i));
                str.append("\r\n");
            }
            notes = notes + str.toString();
        }
        if (vo.getNew_optimizes() != null && vo.getNew_optimizes().size() > 0) {

            StringBuilder str = new StringBuilder();
            for (i = 0; i < vo.getNew_optimizes().size(); i++) {
                str.append(vo.getNew_optimizes().get(i));
                str.append("\r\n");
            }
            notes = notes + str.toString();
        }
        return notes;
    }


    /**
     * 创建下载对话框
     */
    private static Dialog createProgressDialog(final Activity activity, final String url) {
        // Cleared first, so when the activity is finishing the method returns null rather than an
        // older dialog.
        progressDialog = null;
        if (activity != null && activity.isFinishing()) {
            return progressDialog;
        }
        progressDialog = new Dialog(activity, R.style.Dialog_Alarm);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes Back and Search. Together with
                // setCanceledOnTouchOutside(false), this keeps the user in the dialog while the
                // download runs.
                return (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK);
            }
        });

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.update_pro, null, false);
        LinearLayout ll_number_bar = (LinearLayout) view.findViewById(R.id.ll_number_bar);
        final ProgressBar pb = (ProgressBar) view.findViewById(R.id.pb);

        final TextView percentText = (TextView) view.findViewById(R.id.tv_pecent);

        ll_number_bar.setVisibility(View.VISIBLE);

        // Starts a foreground download bound to this dialog's bar and percent label; the views
        // already exist even though setContentView comes next.
        startDownload(activity, url, pb, percentText,false);
        progressDialog.setContentView(view);

        return progressDialog;
    }

    /**
     * 下载APK 文件
     */
    public static void startDownload(final Activity activity, String url, final ProgressBar pb, final TextView percentText,  boolean backGround) {
        // The target file sits in the public Downloads directory under the name held in
        // app_download_name.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + activity.getString(R.string.app_download_name);
        // If FileUtils reports something at the path, it is deleted before the download begins.
        if (FileUtils.isExistDir(path)) {
            FileUtils.deleteFile(path);
        }
        DownloadManager.get().startDownLoad(activity, backGround, path, url, new DownloadManager.DownloadCallback() {

            @Override
            public void running(float progress, float total) {
                // Only the foreground download passes views; the background call passes null and
                // skips all UI updates here.
                if (pb != null) {
                    // Truncated integer percent from the float ratio: 512 of 2048 gives 0.25 * 100
                    // = 25 and shows "25%".
                    int present = (int) (progress / total * 100);
                    pb.setProgress(present);
                    percentText.setText(present + "%");
                    // Reaching exactly 100 finishes the hosting activity.
                    if (present == 100) {
                        activity.finish();
                    }
                }
            }

            @Override
            public void success(String path) {
                // success only sets the bar to 100; it neither finishes the activity nor dismisses
                // the dialog.
                if (pb != null) {
                    pb.setProgress(100);
                }
            }

            @Override
            public void error() {
                ToastUtils.showToast("下载失败！");
                // 强制更新：关闭进度框，重新显示更新弹框（可重试或退出）
                if (pb != null) {
                    // Both static fields must still refer to this run's dialogs when this handler
                    // fires.
                    progressDialog.dismiss();
                    dialog.show();
                }
            }
        });
    }
}
