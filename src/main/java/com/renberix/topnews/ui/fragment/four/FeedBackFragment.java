/*
 * Gathers feedback text, a contact number and picked images, then submits them in two stages. An
 * AsyncTask first compresses each image to base64 JPEG off the UI thread. Its onPostExecute then
 * passes the filled Feedback to postFeedback, which sends it as JSON and goes back on success.
 * Images are chosen in the system gallery and reach SimpleGrid through onActivityResult. The
 * ButterKnife binding in createView must come before initViews and initListeners, which use the
 * bound fields.
 */
package com.renberix.topnews.ui.fragment.four;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renberix.topnews.R;
import com.renberix.topnews.model.Feedback;
import com.renberix.topnews.model.base.MessageResponseVo;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.ui.fragment.BaseBackFragment;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.utils.feedback.WindowUtils;
import com.renberix.topnews.widget.feedback.LinesEditView;
import com.renberix.topnews.widget.feedback.SimpleGrid;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈: content, up to SimpleGrid.MAX_COUNT pictures and a contact number. Pictures are shrunk
 * the way ImageCompressor does it and sent as base64 JPEG inside the Feedback body.
 */
public class FeedBackFragment extends BaseBackFragment {

    /**
     * Request code that matches the gallery result to the pick started by the add button.
     */
    private static final int REQUEST_PICK_IMAGE = 1201;

    TextView titleName;
    SimpleGrid mSimpleGrid;
    View ll_back;
    LinesEditView feedBackEditView;
    TextView tv_submit;
    EditText editTextPhone;

    public static FeedBackFragment newInstance() {
        return new FeedBackFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        titleName.setText("意见反馈");
    }

    @Override
    protected void initListeners() {
        mSimpleGrid.setOnAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no URI, is ignored and adds nothing.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            mSimpleGrid.addImage(data.getData());
        }
    }

    @Override
    public String getMobcTag() {
        return "FeedBackFragment";
    }

    /**
     * Handles ll_back, tv_submit and ll_container; any other id falls through to default and does
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                getActivity().onBackPressed();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.ll_container:
                // A tap outside the fields closes the keyboard.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            default:
                break;
        }
    }

    /**
     * Pictures are compressed off the main thread; the request goes out when all are done. The
     * server checks the content and answers with the reason to show.
     */
    private void submit() {
        // Captured in a final local so the background task and the network callback can both use
        // it.
        final Activity activity = getActivity();
        final Feedback feedback = new Feedback();
        feedback.setUser_id(UserManager.getInstance(activity).getUserId());
        feedback.setContent(feedBackEditView.getText().toString().trim());
        feedback.setContact_way(editTextPhone.getText().toString().trim());
        // Copied so the background task works on a snapshot even if pictures are added or removed
        // while it runs.
        final List<Uri> images = new ArrayList<>(mSimpleGrid.getImages());

        new AsyncTask<Void, Void, Feedback>() {
            @Override
            protected Feedback doInBackground(Void... params) {
                List<String> pictures = new ArrayList<>();
                List<String> pictureNames = new ArrayList<>();
                // Unreadable images are skipped, but names keep the original index i, so names can
                // have gaps; e.g. if image 1 fails, the names are feedback_0.jpg and
                // feedback_2.jpg.
                for (int i = 0; i < images.size(); i++) {
                    String picture = compressImage(activity, images.get(i));
                    if (picture != null) {
                        pictures.add(picture);
                        pictureNames.add("feedback_" + i + ".jpg");
                    }
                }
                // pictures and pictureNames stay the same length and order, pairing each base64
                // string with its name.
                feedback.setPictures(pictures);
                feedback.setPictureNames(pictureNames);
                return feedback;
            }

            @Override
            protected void onPostExecute(Feedback result) {
                // Runs on the UI thread, so the request starts from there.
                postFeedback(activity, result);
            }
        }.execute();
    }

    private void postFeedback(final Activity activity, Feedback feedback) {
        // Content and contact are not checked locally; empty fields are sent as empty strings.
        HttpUtils.startPostDialog(activity, JsonUtil.objectToJsonNoAES(feedback),
                "https://api.example/health-mobile-web/health/feedback/saveFeedback", new HttpCallback2() {
                    @Override
                    public void success(String response) {
                        MessageResponseVo result = JsonUtil.json2ObjectNoAES(response, MessageResponseVo.class);
                        if (result != null) {
                            // The server's reason is shown in both cases; only resultCode "true"
                            // leaves the page.
                            ToastUtils.showToast(result.getReason());
                            if ("true".equals(result.getResultCode())) {
                                activity.onBackPressed();
                            }
                        }
                    }

                    @Override
                    public void failure(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showToast("很抱歉，网络请求失败");
                    }
                });
    }

    /**
     * Same sizing as ImageCompressor: only a picture at least as large as the window is shrunk,
     * by the integer ratio of its longer side to the window's longer side. Returns base64 JPEG, or
     * null when the picture cannot be read.
     */
    private static String compressImage(Activity activity, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The first pass decodes only the size into options and allocates no pixels.
            InputStream in = activity.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            // The stream is opened a second time below because the bounds pass has consumed this
            // one.
            in.close();

            int windowMax = Math.max(WindowUtils.getWindowWidth(activity), WindowUtils.getWindowHeight(activity));
            int imageMax = Math.max(options.outWidth, options.outHeight);
            int scaleSize = 1;//压缩比例
            // A picture smaller than the window keeps scaleSize 1 and its full size.
            if (windowMax <= imageMax) {
                // Example: a 1080x1920 window gives windowMax 1920; a 4000x3000 photo has imageMax
                // 4000, so scaleSize is 4000 / 1920 = 2 and the target size is 2000x1500.
                scaleSize = Math.max(windowMax, imageMax) / Math.min(windowMax, imageMax);
            }
            int outWidth = options.outWidth / scaleSize;
            int outHeight = options.outHeight / scaleSize;

            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            // inSampleSize lets the decoder load a smaller bitmap, and createScaledBitmap then
            // brings it to exactly outWidth by outHeight.
            decodeOptions.inSampleSize = scaleSize;
            in = activity.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, decodeOptions);
            in.close();
            // decodeStream returns null for data it cannot decode, and such a picture is dropped.
            if (bitmap == null) {
                return null;
            }
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // JPEG at quality 80; NO_WRAP keeps the base64 text free of line breaks.
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
