/*
 * Pauses and resumes a Universal Image Loader instance as a RecyclerView's scroll state changes,
 * so loading can be held while the list moves. It forwards every scroll callback to an optional
 * wrapped listener after its own handling. The two pause flags are fixed at construction.
 */
package com.renberix.topnews.utils;

import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageScrollListener extends RecyclerView.OnScrollListener{

    private ImageLoader imageLoader;
    private final boolean pauseOnDrag;
    private final boolean pauseOnFling;
    /**
     * Optional delegate; it is null when built with the three-argument constructor, in which case
     * forwarding is skipped.
     */
    private final RecyclerView.OnScrollListener scrollListener;

    public ImageScrollListener(ImageLoader imageLoader, boolean pauseOnDrag, boolean pauseOnFling) {
        this(imageLoader, pauseOnDrag, pauseOnFling, null);
    }

    public ImageScrollListener(ImageLoader imageLoader, boolean pauseOnDrag, boolean pauseOnFling, RecyclerView.OnScrollListener customListener) {
        this.imageLoader = imageLoader;
        this.pauseOnDrag = pauseOnDrag;
        this.pauseOnFling = pauseOnFling;
        scrollListener = customListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        // Idle always resumes regardless of the flags, so a pause from dragging or settling is
        // undone once scrolling stops.
        switch (scrollState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                imageLoader.resume();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                if (pauseOnDrag) {
                    imageLoader.pause();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                if (pauseOnFling) {
                    imageLoader.pause();
                }
                break;
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        if (scrollListener != null) {
            scrollListener.onScrolled(view, dx, dy);
        }
    }
}
