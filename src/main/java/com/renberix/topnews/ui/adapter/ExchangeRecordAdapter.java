/*
 * Fills each row of an exchange record list from one ExchangeRecord. convert delegates to
 * bindRecord, which sets product name, points and date in one chained call and then loads the
 * product picture into iv_product with a center crop and the loading placeholder.
 */
package com.renberix.topnews.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renberix.topnews.R;
import com.renberix.topnews.model.shopping.ExchangeRecord;

import java.util.List;

public class ExchangeRecordAdapter extends BaseQuickAdapter<ExchangeRecord, BaseViewHolder> {

    public ExchangeRecordAdapter(List<ExchangeRecord> data) {
        super(R.layout.item_exchange_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeRecord item) {
        bindRecord(helper, item);

    }

    /**
     * Each setText returns the holder, which is what lets the three text fields be set in one
     * chain.
     */
    protected void bindRecord(BaseViewHolder holder, ExchangeRecord item) {
        holder.setText(R.id.tv, item.getIc_product_name())
                .setText(R.id.tv_jifen, item.getIntegral_num())
                .setText(R.id.tv_date, item.getElh_date());
        ImageView imageView = holder.getView(R.id.iv_product);
        Glide.with(mContext)
                .load(item.getIc_product_pic()).centerCrop().placeholder(R.drawable.loading_webp).dontAnimate()
                .into(imageView);

    }
}
