/*
 * Renders channels as tappable labels, styling the one whose select flag is set as pressed with
 * white text. While binding, it records that row's position in selectItem. A tap highlights the
 * tapped label at once and passes both the tapped position and the recorded one to the registered
 * TabSelectListener.
 */
package com.renberix.topnews.ui.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renberix.topnews.R;
import com.renberix.topnews.model.channel.YSChannel;

import java.util.List;

public class CoverChannelAdapter extends BaseQuickAdapter<YSChannel, BaseViewHolder> {

    /**
     * Position of the last bound row whose channel had select set; starts at 0 and can be
     * overwritten from outside.
     */
    private int selectItem = 0;
    private TabSelectListener tabSelectListener;

    public CoverChannelAdapter(List data) {
        super(R.layout.item_cover_channel, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, YSChannel item) {

        bindChannel(helper, item);

    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public TabSelectListener getOnTabSelectListener() {
        return tabSelectListener;
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    protected void bindChannel(final BaseViewHolder holder, YSChannel item) {

        holder.setText(R.id.tv_name, item.category_name);

        if (item.select) {
            // Each rebind refreshes this value: for six tabs with tab 3 selected, it becomes 3
            // once row 3 is drawn.
            selectItem = holder.getAdapterPosition();
            holder.setBackgroundRes(R.id.tv_name, R.drawable.ys_yuanjiao_rectangle_press);
            holder.setTextColor(R.id.tv_name, Color.parseColor("#FFFFFF"));
        } else {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
            holder.setBackgroundRes(R.id.tv_name, R.drawable.ys_yuanjiao_rectangle_normal);
        }

        holder.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.setBackgroundRes(R.id.tv_name, R.drawable.ys_yuanjiao_rectangle_press);
                if (tabSelectListener != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct if rows shift.
                    tabSelectListener.onCoverTabSelect(holder.getAdapterPosition(), selectItem);
                }
            }
        });
    }

    public interface TabSelectListener {
        void onCoverTabSelect(int tabPostion, int perPostion);
    }
}
