// Stand-in for NineGridView (com.lzy.ninegrid, not served): lays out up to nine thumbnails of the adapter's
// ImageInfo list in a grid (two columns for four pictures, otherwise three), loads them with Glide and passes a
// tap on picture i to the adapter.
package com.lzy.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.List;

public class NineGridView extends ViewGroup {
    private static final int MAX_SIZE = 9;

    private final int gridSpacing;
    private int columnCount;
    private int rowCount;
    private int gridSize;
    private NineGridViewClickAdapter mAdapter;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gridSpacing = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setAdapter(NineGridViewClickAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        List<ImageInfo> imageInfo = adapter.getImageInfo();
        int count = imageInfo == null ? 0 : Math.min(imageInfo.size(), MAX_SIZE);
        columnCount = count == 4 ? 2 : 3;
        rowCount = (count + columnCount - 1) / columnCount;
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.onImageItemClick(getContext(), NineGridView.this, index, mAdapter.getImageInfo());
                }
            });
            addView(imageView);
            // This stub loads straight with Glide; the library's NineGridView hands loading to the
            // ImageLoader set with NineGridView.setImageLoader.
            Glide.with(getContext()).load(imageInfo.get(i).getThumbnailUrl()).centerCrop().into(imageView);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        // Every cell is a third of the width in this stub, even for a single picture; the
        // library's NineGridView sizes a lone picture by its own single-image size and ratio.
        gridSize = (totalWidth - gridSpacing * 2) / 3;
        int height = 0;
        if (rowCount > 0) {
            height = gridSize * rowCount + gridSpacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
        }
        int childSpec = MeasureSpec.makeMeasureSpec(Math.max(gridSize, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / columnCount;
            int column = i % columnCount;
            int left = (gridSize + gridSpacing) * column + getPaddingLeft();
            int top = (gridSize + gridSpacing) * row + getPaddingTop();
            getChildAt(i).layout(left, top, left + gridSize, top + gridSize);
        }
    }
}
