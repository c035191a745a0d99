/*
 * Configures an EditText for multi-line feedback input entirely in its constructor.
 */
package com.renberix.topnews.widget.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * Multi-line text box of the feedback page: text starts at the top left, the box is at least
 * five lines high, and it carries a hint unless the layout gives one.
 */
public class LinesEditView extends EditText {

    public LinesEditView(Context context) {
        this(context, null);
    }

    public LinesEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(false);
        setMinLines(5);
        setGravity(Gravity.TOP | Gravity.START);
        // The default hint applies only when the XML attributes set no hint, because super has
        // already applied them.
        if (getHint() == null) {
            setHint("请输入您的意见或建议");
        }
    }
}
