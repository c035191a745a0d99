/*
 * Builds a "name：content" line for a TextView in which only the name span is coloured.
 */
package com.renberix.topnews.utils.text;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.renberix.topnews.R;
import com.renberix.topnews.model.feed.DoctorBlogVo;

/**
 * Fills quoted ("retweeted") text into a TextView.
 */
public class TextFillUtils {

    /**
     * Shows the asker's question as "name：content", the name in the app colour. Without a name
     * only the content is shown.
     */
    public static void fillRetweetContent(DoctorBlogVo doctorBlogVo, Context context, TextView textView) {
        // A null askerContent is treated as empty, so a named asker with no content shows as
        // "name：".
        String content = doctorBlogVo.askerContent == null ? "" : doctorBlogVo.askerContent;
        if (TextUtils.isEmpty(doctorBlogVo.askerName)) {
            textView.setText(content);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(doctorBlogVo.askerName);
        // The span covers exactly the name, and is exclusive at both ends so the appended "：" and
        // the content stay uncoloured. For example, the name "ab" colours characters 0 to 2.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.ys_primary_color)),
                0, doctorBlogVo.askerName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("：").append(content);
        textView.setText(builder);
    }
}
