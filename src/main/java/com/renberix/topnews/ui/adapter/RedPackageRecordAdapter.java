/*
 * Binds red-packet history rows. The caller picks the direction once through optionType, and every
 * row is then bound in that direction. With "1" a row reads as another user taking my packet,
 * shown in red with a minus. With any other value, including null, it reads as me taking someone's
 * packet, shown in green with a plus.
 */
package com.renberix.topnews.ui.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renberix.topnews.R;
import com.renberix.topnews.model.stealhongbao.RedPacketRecord;
import com.renberix.topnews.utils.RegexUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RedPackageRecordAdapter extends BaseQuickAdapter<RedPacketRecord, BaseViewHolder> {

    public RedPackageRecordAdapter(List<RedPacketRecord> data) {
        super(R.layout.ys_item_red_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RedPacketRecord data) {
        bindRecord(holder, data);
    }

    /**
     * 1 是出，其他是进
     */
    private String optionType;

    public String getOptionType() {
        return optionType;
    }

    /**
     * Only rows bound after this call use the new value. Rows already on screen keep their old
     * text until the adapter refreshes them.
     */
    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    protected void bindRecord(BaseViewHolder holder, RedPacketRecord item) {
        Glide.with(mContext).load(item.getExchange_header_image()).centerCrop().placeholder(R.drawable
                .touxiang_small).dontAnimate().into((CircleImageView)holder.getView(R.id.iv_url));
        holder.setText(R.id.time, item.useTime);

        // The constant is on the left, so a null optionType takes the incoming branch and does not
        // throw.
        if ("1".equals(optionType)){
            // Only the other party's name goes through getStarString. The outgoing branch uses the
            // exchange nickname, and the incoming branch uses the packet source name.
            holder.setText(R.id.name, RegexUtils.getStarString(item.exchangeNickName,3, 2));
            holder.setText(R.id.desc, "偷走我的红包"+item.redAmount+"元");
            holder.setText(R.id.tv_money, "- " + item.redAmount+"元");
            holder.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.ys_text_ff2c41_color));
        }else {
            holder.setText(R.id.name, "我");
            holder.setText(R.id.desc, "偷走"+RegexUtils.getStarString(item.redSourceName, 3, 2)+"的红包"+item.redAmount+"元");
            holder.setText(R.id.tv_money, "+ " + item.redAmount+"元");
            holder.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.ys_text_44aa44_color));
        }

    }

}
