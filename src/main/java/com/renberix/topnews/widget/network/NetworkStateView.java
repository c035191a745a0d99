/*
 * Builds its children in code (a progress bar, a grey circle and a text line, stacked and centred)
 * and switches between them by a string state kept in mCurrentState. Every public show method
 * except showSuccess goes through show, which updates the children with showState and then makes
 * the whole view visible. The constructor calls showState directly, so the view's visibility is
 * left as inflated. The click listener reads mCurrentState at tap time, so taps reach the
 * OnRefreshListener only while the error, empty or no-network state is showing.
 */
package com.renberix.topnews.widget.network;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * State view shown in place of a list while it has no data: loading, empty, error and no network.
 * A tap on the error, empty or no-network state calls the OnRefreshListener (retry). showSuccess
 * hides the view. getCurrentState returns the state as text: "0" success, "1" loading, "2" error,
 * "3" empty, "4" no network.
 * <p>
 * The forms taking a TwinklingRefreshLayout also switch its gestures: error and empty turn pull to
 * refresh and load-more off, so the retry here is the only way to reload; success sets them as
 * given.
 */
public class NetworkStateView extends LinearLayout {

    public static final String STATE_SUCCESS = "0";
    public static final String STATE_LOADING = "1";
    public static final String STATE_ERROR = "2";
    public static final String STATE_EMPTY = "3";
    public static final String STATE_NO_NETWORK = "4";

    /**
     * Starts as loading, matching what the constructor shows; a tap before any show call is
     * therefore ignored.
     */
    private String mCurrentState = STATE_LOADING;

    private ProgressBar mProgressBar;
    private View mIconView;
    private TextView mTextView;

    private OnRefreshListener mRefreshListener;

    public NetworkStateView(Context context) {
        this(context, null);
    }

    public NetworkStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        // Children are added in this order, so the bar or icon always sits above the text.
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Picture for the empty/error states: a plain grey circle.
        int iconSize = dp2px(60);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#DDDDDD"));
        mIconView = new View(context);
        mIconView.setBackgroundDrawable(circle);
        addView(mIconView, new LayoutParams(iconSize, iconSize));

        mTextView = new TextView(context);
        mTextView.setTextColor(Color.parseColor("#999999"));
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextView.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Keeps the text 10dp below whichever of the bar or icon is visible, since the two take
        // the same slot.
        textParams.topMargin = dp2px(10);
        addView(mTextView, textParams);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading and success swallow the tap. If onRefresh calls showLoading, further
                // taps during the reload do nothing instead of starting more requests.
                if (STATE_LOADING.equals(mCurrentState) || STATE_SUCCESS.equals(mCurrentState)) {
                    return;
                }
                // With no listener set, a tap in the error, empty or no-network state does
                // nothing.
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh();
                }
            }
        });

        // Starts in the loading state; the visibility stays as the XML gave it.
        showState(STATE_LOADING, true, "正在加载...");
    }

    public void showLoading() {
        show(STATE_LOADING, true, "正在加载...");
    }

    public void showEmpty() {
        show(STATE_EMPTY, false, "暂无数据，点击重试");
    }

    public void showError() {
        show(STATE_ERROR, false, "加载失败，点击重试");
    }

    public void showNoNetwork() {
        show(STATE_NO_NETWORK, false, "网络不可用，点击重试");
    }

    /**
     * Only hides the view and leaves the children as they were; the next show call resets them
     * through showState.
     */
    public void showSuccess() {
        mCurrentState = STATE_SUCCESS;
        setVisibility(GONE);
    }

    /**
     * The gestures are switched off here and stay off until showSuccess with a layout turns them
     * on again; showLoading and showNoNetwork leave them as they are.
     */
    public void showEmpty(TwinklingRefreshLayout refreshLayout) {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        showEmpty();
    }

    public void showError(TwinklingRefreshLayout refreshLayout) {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        showError();
    }

    public void showSuccess(TwinklingRefreshLayout refreshLayout, boolean enableRefresh, boolean enableLoadmore) {
        refreshLayout.setEnableRefresh(enableRefresh);
        refreshLayout.setEnableLoadmore(enableLoadmore);
        showSuccess();
    }

    public String getCurrentState() {
        return mCurrentState;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /**
     * The children are updated before the view becomes visible, so the old state is never shown
     * again.
     */
    private void show(String state, boolean loading, String text) {
        showState(state, loading, text);
        setVisibility(VISIBLE);
    }

    /**
     * Exactly one of bar and icon is visible: the bar when loading is true, the icon otherwise.
     * The text always shows.
     */
    private void showState(String state, boolean loading, String text) {
        mCurrentState = state;
        mProgressBar.setVisibility(loading ? VISIBLE : GONE);
        mIconView.setVisibility(loading ? GONE : VISIBLE);
        mTextView.setText(text);
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel. For example, 10dp at
     * density 2.75 gives 27.5 + 0.5 = 28.
     */
    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Called from the click listener on the UI thread, only for the error, empty and no-network
     * states.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }
}
