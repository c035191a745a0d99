// Stand-in for TwinklingRefreshLayout's header.SinaRefreshView (library not served): a plain header view (arrow
// icon and a line of text) that TwinklingRefreshLayout shows while a refresh runs.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SinaRefreshView extends LinearLayout {
    private ImageView arrowView;
    private TextView textView;

    public SinaRefreshView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        arrowView = new ImageView(context);
        addView(arrowView);
        textView = new TextView(context);
        // The text stays fixed in this stub; the library's view changes it as the pull moves
        // through its stages.
        textView.setText("正在刷新...");
        addView(textView);
    }

    public void setArrowResource(int resId) {
        arrowView.setImageResource(resId);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }
}
