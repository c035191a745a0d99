/*
 * Binds wallet history rows with the time, the remark and a coloured amount. The type code chooses
 * both the colour and the sign prefix. The amount string is parsed to a double before it is shown,
 * so its display format comes from Double.toString.
 */
package com.renberix.topnews.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renberix.topnews.R;
import com.renberix.topnews.model.me.WalletRecord;

import java.util.List;

public class WalletAdapter extends BaseQuickAdapter<WalletRecord, BaseViewHolder> {

    public WalletAdapter(List<WalletRecord> data) {
        super(R.layout.view_wallet_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WalletRecord data) {
        bindRecord(holder, data);
    }

    protected void bindRecord(BaseViewHolder holder, WalletRecord item) {
        holder.setText(R.id.tv_time, item.createtime);
        holder.setText(R.id.tv_name, item.getRemark());

        // These six codes are shown in red. Within them, 6001 shows no sign and the others show a
        // minus. For example, amount "12.50" with type "2000" parses to 12.5 and shows "-12.5元".
        if ("2000".equals(item.type) || "3000".equals(item.type) || "5000".equals(item.type)
                || "5001".equals(item.type) || "6000".equals(item.type)
                || "6001".equals(item.type)) {
            holder.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color
                    .ys_text_ff2c41_color));
            if ("6001".equals(item.type)) {
                // amount must be a numeric string. A null amount makes parseDouble throw
                // NullPointerException, and a non-numeric one makes it throw
                // NumberFormatException, so the row is never bound.
                holder.setText(R.id.tv_money, Double.parseDouble(item.amount) + "元");
            }else {
                holder.setText(R.id.tv_money, "-"+ Double.parseDouble(item.amount) + "元");
            }

        } else {
            // Every other code, including a null type, is shown in green. Then 7000 and 7001 show
            // no sign, 7002 shows a minus, and anything else shows a plus, so "3" gives "+3.0元".
            holder.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color
                    .ys_text_44aa44_color));
            if ("7000".equals(item.type) || "7001".equals(item.type)) {
                holder.setText(R.id.tv_money, Double.parseDouble(item.amount) + "元");
            }else if ("7002".equals(item.type)){
                holder.setText(R.id.tv_money, "-"+ Double.parseDouble(item.amount) + "元");
            } else {
                holder.setText(R.id.tv_money, "+" +Double.parseDouble(item.amount) + "元");
            }
        }
    }

    private void resetVisibility(BaseViewHolder helper) {
        helper
                .setVisible(R.id.viewFill, false)
                .setVisible(R.id.llCenterImg, false)
                .setVisible(R.id.rlBigImg, false)
                .setVisible(R.id.llVideo, false)
                .setVisible(R.id.rlRightImg, false)
                .setVisible(R.id.iv_small_tint_hot, false)
                .setVisible(R.id.iv_small_tint_new, false)
                .setVisible(R.id.iv_small_tint_zhuan, false)
                .setVisible(R.id.iv_small_tint_recommend, false)
                .setVisible(R.id.ll_duanzi, false)
                .setVisible(R.id.v_divider_top, false)
                .setVisible(R.id.v_divider_bottom2, false);
    }
}
