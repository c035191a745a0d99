/*
 * Folding depends on where lines break at the view's width. buildText measures the text with
 * StaticLayouts built from the view's own paint and spacing, and chooses among the whole text, the
 * whole text plus the fold hint, or a trimmed prefix plus the ellipsis and expand hint. It also
 * sets foldable, which toggle reads to decide whether a tap does anything. Widths not yet known
 * are handled by rebuilding in onSizeChanged.
 */
package com.renberix.topnews.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * TextView that folds text longer than MAX_LINES_ON_SHRINK lines. Folded, it shows the first lines
 * ending in "...全文"; a tap unfolds it to the whole text ending in "收起", and a tap there folds it
 * again. The state (STATE_SHRINK or STATE_EXPAND) is reported to the ExpandListener after every
 * tap, so a list can keep it per row and hand it back through updateForRecyclerView when the row
 * is bound again. Text that fits is shown as it is and a tap does nothing.
 */
public class ExpandableTextView extends TextView {

    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    private static final int MAX_LINES_ON_SHRINK = 4;
    private static final String ELLIPSIS = "...";
    private static final String TO_EXPAND_HINT = "全文";
    private static final String TO_SHRINK_HINT = "收起";
    private static final int HINT_COLOR = Color.parseColor("#3D7FDB");

    /**
     * The full, unfolded text. The displayed text is always derived from it and never read back
     * from the view.
     */
    private CharSequence origText;
    /**
     * A width supplied by a list adapter. When positive, it takes precedence over getWidth().
     */
    private int futureTextViewWidth;
    private int expandState = STATE_SHRINK;
    /**
     * Set only by buildText: true when the text needs more than MAX_LINES_ON_SHRINK lines at the
     * current width.
     */
    private boolean foldable;
    private ExpandListener expandListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /**
     * Shows text in the given state. futureTextViewWidth is the width the view will have once laid
     * out (0 if not known yet; then the current width is used, and the text is folded again when
     * the view gets its size).
     */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int expandState) {
        // All three fields must be set before buildText runs, because it reads each of them.
        this.origText = text;
        this.futureTextViewWidth = futureTextViewWidth;
        this.expandState = expandState;
        setText(buildText());
    }

    public int getExpandState() {
        return expandState;
    }

    public void setExpandListener(ExpandListener listener) {
        this.expandListener = listener;
    }

    private void toggle() {
        // Taps do nothing before any text is set, or when the last build found that the text fits.
        if (origText == null || !foldable) {
            return;
        }
        if (expandState == STATE_SHRINK) {
            expandState = STATE_EXPAND;
            setText(buildText());
            if (expandListener != null) {
                expandListener.onExpand(this);
            }
        } else {
            expandState = STATE_SHRINK;
            setText(buildText());
            if (expandListener != null) {
                expandListener.onShrink(this);
            }
        }
    }

    private CharSequence buildText() {
        // Reset first so that every early return below leaves the view non-foldable.
        foldable = false;
        if (origText == null) {
            return null;
        }
        int width = futureTextViewWidth > 0 ? futureTextViewWidth : getWidth();
        int layoutWidth = width - getPaddingLeft() - getPaddingRight();
        // Before layout, with no width supplied, the width is 0 and the whole text is shown
        // unfolded. onSizeChanged rebuilds it once a width exists.
        if (layoutWidth <= 0) {
            return origText;
        }
        // For example, a text that breaks into 5 lines folds, while one with exactly 4 lines is
        // shown as it is.
        if (makeLayout(origText, layoutWidth).getLineCount() <= MAX_LINES_ON_SHRINK) {
            return origText;
        }
        foldable = true;
        if (expandState == STATE_EXPAND) {
            SpannableStringBuilder expanded = new SpannableStringBuilder(origText);
            expanded.append(' ');
            appendHint(expanded, TO_SHRINK_HINT);
            return expanded;
        }
        // getLineEnd(3) is the character offset just after the fourth line, the longest prefix
        // that fits before any suffix is added.
        int end = makeLayout(origText, layoutWidth).getLineEnd(MAX_LINES_ON_SHRINK - 1);
        SpannableStringBuilder shrunk;
        // Shortens the prefix one character at a time until prefix + "..." + "全文" fits in
        // MAX_LINES_ON_SHRINK lines. For example, if the fourth line is full, the suffix wraps to
        // a fifth line and characters are dropped until it fits. shrunk keeps the last candidate
        // tried, and the loop also stops once end reaches 0.
        do {
            shrunk = new SpannableStringBuilder(origText.subSequence(0, end));
            shrunk.append(ELLIPSIS);
            appendHint(shrunk, TO_EXPAND_HINT);
            end--;
        } while (end > 0 && makeLayout(shrunk, layoutWidth).getLineCount() > MAX_LINES_ON_SHRINK);
        return shrunk;
    }

    /**
     * The span is exclusive at both ends, so it colours only the hint just appended.
     */
    private void appendHint(SpannableStringBuilder builder, String hint) {
        int start = builder.length();
        builder.append(hint);
        builder.setSpan(new ForegroundColorSpan(HINT_COLOR), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Measures with the view's own paint and spacing so that line counts match what the view will
     * draw.
     */
    private Layout makeLayout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds only when no width was supplied and the width actually changed. Posting runs
        // the rebuild after the current layout pass instead of inside it.
        if (origText != null && futureTextViewWidth <= 0 && w != oldw) {
            post(new Runnable() {
                @Override
                public void run() {
                    setText(buildText());
                }
            });
        }
    }

    public interface ExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }
}
