// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout, not served): a FrameLayout around one content
// view (its first child, e.g. a RecyclerView). Dragging down while the content is at its top starts a refresh,
// dragging up while it is at its bottom starts a load-more; each shows the header or bottom view and calls the
// listener's onRefresh / onLoadMore until finishRefreshing / finishLoadmore.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

public class TwinklingRefreshLayout extends FrameLayout {
    private View mChildView;
    private View mHeaderView;
    private View mBottomView;
    private int mHeaderHeight;
    private int mBottomHeight;
    private RefreshListenerAdapter refreshListener;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableOverScroll = true;
    private boolean floatRefresh = false;

    private boolean isRefreshing;
    private boolean isLoadingMore;

    private final int mTouchSlop;
    private float mTouchY;
    /** 1 while a pull-down is being dragged, -1 while a pull-up is, 0 otherwise. */
    private int mDragDirection;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = DensityUtil.dp2px(context, 60);
        mBottomHeight = DensityUtil.dp2px(context, 60);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mChildView = getChildAt(0);
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * This stub takes any View for the header (and for the bottom in setBottomView); the library
     * takes an IHeaderView or IBottomView and tells it about each pull, release, refresh and
     * finish stage.
     */
    public void setHeaderView(View headerView) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = headerView;
        headerView.setVisibility(GONE);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight, Gravity.TOP));
    }

    public void setBottomView(View bottomView) {
        if (mBottomView != null) {
            removeView(mBottomView);
        }
        mBottomView = bottomView;
        bottomView.setVisibility(GONE);
        addView(bottomView, new LayoutParams(LayoutParams.MATCH_PARENT, mBottomHeight, Gravity.BOTTOM));
    }

    /**
     * @param headerHeightDp height of the header view in dp
     */
    public void setHeaderHeight(float headerHeightDp) {
        mHeaderHeight = DensityUtil.dp2px(getContext(), headerHeightDp);
        if (mHeaderView != null) {
            mHeaderView.getLayoutParams().height = mHeaderHeight;
            mHeaderView.requestLayout();
        }
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void setEnableOverScroll(boolean enableOverScroll) {
        this.enableOverScroll = enableOverScroll;
    }

    /**
     * This stub only stores the over-scroll and float-refresh flags and never reads them; in the
     * library, over-scroll lets the content bounce past its edges after a fling, and float refresh
     * keeps the content still under a header drawn over it.
     */
    public void setFloatRefresh(boolean floatRefresh) {
        this.floatRefresh = floatRefresh;
    }

    public void startRefresh() {
        if (isRefreshing || isLoadingMore) {
            return;
        }
        isRefreshing = true;
        if (mHeaderView != null) {
            mHeaderView.setVisibility(VISIBLE);
        }
        setContentOffset(mHeaderHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    public void startLoadMore() {
        if (isRefreshing || isLoadingMore) {
            return;
        }
        isLoadingMore = true;
        if (mBottomView != null) {
            mBottomView.setVisibility(VISIBLE);
        }
        setContentOffset(-mBottomHeight);
        if (refreshListener != null) {
            refreshListener.onLoadMore(this);
        }
    }

    /**
     * The content jumps straight back to offset 0 in this stub, where the library animates the
     * header closing.
     */
    public void finishRefreshing() {
        isRefreshing = false;
        if (mHeaderView != null) {
            mHeaderView.setVisibility(GONE);
        }
        setContentOffset(0);
    }

    public void finishLoadmore() {
        isLoadingMore = false;
        if (mBottomView != null) {
            mBottomView.setVisibility(GONE);
        }
        setContentOffset(0);
    }

    private void setContentOffset(float offset) {
        if (mChildView != null) {
            mChildView.setTranslationY(offset);
        }
    }

    private boolean canChildScrollUp() {
        return mChildView != null && mChildView.canScrollVertically(-1);
    }

    private boolean canChildScrollDown() {
        return mChildView != null && mChildView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRefreshing || isLoadingMore) {
                    break;
                }
                float dy = ev.getY() - mTouchY;
                if (dy > mTouchSlop && enableRefresh && !canChildScrollUp()) {
                    mDragDirection = 1;
                    return true;
                }
                if (dy < -mTouchSlop && enableLoadmore && !canChildScrollDown()) {
                    mDragDirection = -1;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (isRefreshing || isLoadingMore) {
                    return true;
                }
                float dy = ev.getY() - mTouchY;
                if (mDragDirection == 0) {
                    if (dy > mTouchSlop && enableRefresh && !canChildScrollUp()) {
                        mDragDirection = 1;
                    } else if (dy < -mTouchSlop && enableLoadmore && !canChildScrollDown()) {
                        mDragDirection = -1;
                    }
                }
                if (mDragDirection == 1) {
                    setContentOffset(Math.max(0, Math.min(dy / 2, mHeaderHeight * 2)));
                } else if (mDragDirection == -1) {
                    setContentOffset(Math.min(0, Math.max(dy / 2, -mBottomHeight * 2)));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float pulled = (ev.getY() - mTouchY) / 2;
                int direction = mDragDirection;
                mDragDirection = 0;
                if (isRefreshing || isLoadingMore) {
                    return true;
                }
                if (direction == 1 && ev.getActionMasked() == MotionEvent.ACTION_UP && pulled >= mHeaderHeight) {
                    startRefresh();
                } else if (direction == -1 && ev.getActionMasked() == MotionEvent.ACTION_UP && -pulled >= mBottomHeight) {
                    startLoadMore();
                } else {
                    setContentOffset(0);
                }
                return true;
            }
            default:
                return super.onTouchEvent(ev);
        }
    }
}
