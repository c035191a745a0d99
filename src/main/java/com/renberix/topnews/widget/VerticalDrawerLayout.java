/*
 * Moves the last child vertically by setting its translationY. slideOffset is the single source of
 * position: slideTo animates it, setSlideOffset stores it and notifies the listener, and
 * applyOffset converts it to pixels both on each animation step and after every layout.
 */
package com.renberix.topnews.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Layout with a drawer that slides down from its top edge. Children are laid out as in a
 * FrameLayout; the last child is the drawer, the ones before it are the content it covers. Closed,
 * the drawer sits just above the top edge (clipped); open, it is in place. isDrawerOpen reports
 * the state asked for last, also while the slide is still running. The listener gets the slide
 * offset from 0 (closed) to 1 (open) on every step.
 */
public class VerticalDrawerLayout extends FrameLayout {

    private static final int SLIDE_DURATION = 300;

    /**
     * Records the target of the latest open or close call, not the current animation position.
     */
    private boolean isOpen;
    /**
     * Current position, where 0 is hidden and 1 is fully shown. It starts at 0, so the drawer
     * begins closed.
     */
    private float slideOffset;
    private ValueAnimator animator;
    private DrawerListener drawerListener;

    public VerticalDrawerLayout(Context context) {
        super(context);
    }

    public VerticalDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawerListener(DrawerListener listener) {
        this.drawerListener = listener;
    }

    public boolean isDrawerOpen() {
        return isOpen;
    }

    public void openDrawerView() {
        isOpen = true;
        slideTo(1f);
    }

    public void closeDrawer() {
        isOpen = false;
        slideTo(0f);
    }

    /**
     * The drawer is always the child added last. Returns null when the layout is empty.
     */
    private View getDrawer() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    /**
     * Cancelling the previous animator and starting from the current slideOffset lets a reversal
     * part-way through continue smoothly from where the drawer is.
     */
    private void slideTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(slideOffset, target);
        animator.setDuration(SLIDE_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setSlideOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Listener callbacks happen only during animation steps, not on layout.
     */
    private void setSlideOffset(float offset) {
        slideOffset = offset;
        View drawer = getDrawer();
        if (drawer == null) {
            return;
        }
        applyOffset(drawer);
        if (drawerListener != null) {
            drawerListener.onDrawerSlide(drawer, offset);
        }
    }

    /**
     * Shifts the drawer up by the part of its height not yet revealed. For example, with a height
     * of 400 and an offset of 0.25, the drawer moves by -300.
     */
    private void applyOffset(View drawer) {
        drawer.setTranslationY(-(1f - slideOffset) * drawer.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Reapplied after layout because the drawer's height is only known then. This is what
        // keeps a closed drawer hidden at first display.
        super.onLayout(changed, left, top, right, bottom);
        View drawer = getDrawer();
        if (drawer != null) {
            applyOffset(drawer);
        }
    }

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);
    }
}
