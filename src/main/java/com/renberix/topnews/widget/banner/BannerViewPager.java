/*
 * Pages come from the parallel lists, and BannerAdapter reads imageUrlList live. Changing the
 * page, whether by swiping or by rollTask calling setCurrentItem, fires onPageSelected, which
 * calls showPosition to update the dots and title. Rolling is a self-reposting task on a
 * main-looper Handler. showBanner starts it, it is removed on detach, and it is restarted on
 * attach, with every start preceded by a removal so that only one chain runs.
 */
package com.renberix.topnews.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renberix.topnews.R;
import com.renberix.topnews.model.YSBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pager. The lists set on it are parallel: page i shows imageUrls[i], its title goes to the
 * title TextView, dot i is marked focused, and a tap reports originData[i]. With setisRoll(true)
 * it moves on to the next page every ROLL_DELAY ms, wrapping after the last one. setScroll(false)
 * stops swiping by hand.
 */
public class BannerViewPager extends ViewPager {

    private static final int ROLL_DELAY = 4000;

    private List<YSBanner> originData;
    /**
     * The setters below replace these lists by reference, so later changes made by the caller show
     * up in the pager.
     */
    private ArrayList<String> imageUrlList = new ArrayList<>();
    private List<View> dotList = new ArrayList<>();
    private TextView titleView;
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<String> detailUrlList = new ArrayList<>();
    private boolean isRoll;
    private boolean isScroll = true;
    private OnBannerItemClickListener onItemClickListener;

    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Advances one page and wraps around. For example, with 3 images, page 2 goes to (2 + 1) % 3 =
     * 0. It reposts itself even when there is at most one image, so it keeps ticking until
     * removed.
     */
    private Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            int count = imageUrlList.size();
            if (count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count);
            }
            handler.postDelayed(this, ROLL_DELAY);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This listener is the only place that syncs dots and title with the selected page after
        // the first one.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
    }

    /**
     * Source items, indexed the same way as the image URLs. A tap on page i hands back
     * originData[i].
     */
    public void setOriginData(List<YSBanner> originData) {
        this.originData = originData;
    }

    public void setImageUrlLists(ArrayList<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public void setDotList(List<View> dotList) {
        this.dotList = dotList;
    }

    public void setTitleList(TextView titleView, ArrayList<String> titleList) {
        this.titleView = titleView;
        this.titleList = titleList;
    }

    public void setDetailUrlList(ArrayList<String> detailUrlList) {
        this.detailUrlList = detailUrlList;
    }

    public void setisRoll(boolean isRoll) {
        this.isRoll = isRoll;
    }

    public void setScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }

    public void setOnItemClickListener(OnBannerItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Builds the pages from the lists set before and starts rolling when asked to.
     */
    public void showBanner() {
        setAdapter(new BannerAdapter());
        // onPageSelected is not fired for the initial page, so page 0's dots and title are set
        // here.
        showPosition(0);
        handler.removeCallbacks(rollTask);
        if (isRoll) {
            handler.postDelayed(rollTask, ROLL_DELAY);
        }
    }

    private void showPosition(int position) {
        // Dots beyond the page count are set to normal. A title is set only when the list has an
        // entry for the position.
        for (int i = 0; i < dotList.size(); i++) {
            dotList.get(i).setBackgroundResource(i == position ? R.drawable.dot_focused : R.drawable.dot_normal);
        }
        if (titleView != null && position < titleList.size()) {
            titleView.setText(titleList.get(position));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When isScroll is false, these methods hand nothing to ViewPager, so hand swiping is off.
        // setCurrentItem from rollTask still pages.
        return isScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScroll && super.onTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes rolling after reattachment only if showBanner has already set an adapter.
        handler.removeCallbacks(rollTask);
        if (isRoll && getAdapter() != null) {
            handler.postDelayed(rollTask, ROLL_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the repeating task so it does not keep running against a detached view.
        handler.removeCallbacks(rollTask);
        super.onDetachedFromWindow();
    }

    /**
     * Creates one ImageView per page, on demand, and removes it when the pager drops it. The page
     * view itself is the key object.
     */
    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide loads the URL into the page with centre cropping, matching the scale type.
            Glide.with(getContext()).load(imageUrlList.get(position)).centerCrop().into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is fixed when the page is created. A tap is ignored when originData
                    // is missing or shorter than the image list.
                    if (onItemClickListener != null && originData != null && position < originData.size()) {
                        onItemClickListener.onItem(originData.get(position));
                    }
                }
            });
            // The no-argument ViewPager.LayoutParams makes the page fill the pager.
            container.addView(imageView, new LayoutParams());
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnBannerItemClickListener {
        void onItem(YSBanner banner);
    }
}
