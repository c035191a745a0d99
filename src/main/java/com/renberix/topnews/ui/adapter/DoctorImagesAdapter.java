/*
 * Shows a list of image URLs, one per row: convert passes each string to loadImage, which
 * center-crops it into the row's norImg view through Glide and shows the loading drawable until
 * the image arrives.
 */
package com.renberix.topnews.ui.adapter;

import android.util.SparseArray;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renberix.topnews.R;

import java.util.List;

public class DoctorImagesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private SparseArray<Integer> positionCache = new SparseArray<>();
    private int maxImageCount;

    public DoctorImagesAdapter(List<String> data) {
        super(R.layout.ys_doctor_imageitem, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        loadImage(helper, item);
    }

    /**
     * Calling into() on a recycled ImageView replaces the request that view had for its previous
     * row.
     */
    protected void loadImage(BaseViewHolder holder, String url) {
        ImageView iv=holder.getView(R.id.norImg);
        Glide.with(mContext)
                .load(url).centerCrop().placeholder(R.drawable.loading_webp).dontAnimate()
                .into(iv);
    }
}
