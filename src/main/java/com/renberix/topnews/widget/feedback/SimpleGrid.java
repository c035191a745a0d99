/*
 * Keeps a list of image Uris alongside their views in a horizontal row. The "+" cell is created
 * first and stays last, each picture is inserted just before it, and it is hidden once the list
 * holds MAX_COUNT entries. Thumbnails are decoded with a power-of-two sample size so that both
 * sides stay at least one cell wide.
 */
package com.renberix.topnews.widget.feedback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Row of picked pictures followed by a "+" cell. The "+" cell reports to the add listener (the
 * page opens the picker) and hides once MAX_COUNT pictures are in.
 */
public class SimpleGrid extends LinearLayout {

    public static final int MAX_COUNT = 4;

    /**
     * Picked images in the order added. getImages returns this same list.
     */
    private List<Uri> images = new ArrayList<>();

    private TextView addCell;

    private int cellSize;

    public SimpleGrid(Context context) {
        this(context, null);
    }

    public SimpleGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Each cell is 72dp square. The right margin in newCellParams is an eighth of that, 9dp.
        cellSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, getResources().getDisplayMetrics());
        addCell = new TextView(context);
        addCell.setText("+");
        addCell.setTextSize(30);
        addCell.setTextColor(Color.parseColor("#999999"));
        addCell.setGravity(Gravity.CENTER);
        addCell.setBackgroundColor(Color.parseColor("#eeeeee"));
        addView(addCell, newCellParams());
    }

    private LayoutParams newCellParams() {
        LayoutParams params = new LayoutParams(cellSize, cellSize);
        params.rightMargin = cellSize / 8;
        return params;
    }

    public void setOnAddClickListener(View.OnClickListener listener) {
        addCell.setOnClickListener(listener);
    }

    /**
     * Adds a picture in front of the "+" cell, shown as a small thumbnail.
     */
    public void addImage(Uri uri) {
        // Calls past MAX_COUNT are ignored.
        if (images.size() >= MAX_COUNT) {
            return;
        }
        images.add(uri);
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(loadThumbnail(uri));
        // Index images.size() - 1 is the slot just before the "+" cell. For example, the third
        // picture goes to index 2, with "+" at index 3.
        addView(imageView, images.size() - 1, newCellParams());
        if (images.size() >= MAX_COUNT) {
            addCell.setVisibility(GONE);
        }
    }

    public List<Uri> getImages() {
        return images;
    }

    /**
     * The stream is opened twice because the bounds-only decode consumes the first. Any failure
     * returns null, leaving an empty cell while the Uri stays in the list.
     */
    private Bitmap loadThumbnail(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContext().getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // Doubles the sample size while both halved sides still reach the cell size. For
            // example, with a 4000x3000 image and a 216px cell, the sample size goes 1 → 2 → 4 → 8
            // and stops because 3000/16 is 187 px. The result is decoded at 500x375.
            while (options.outWidth / (sample * 2) >= cellSize && options.outHeight / (sample * 2) >= cellSize) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContext().getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
