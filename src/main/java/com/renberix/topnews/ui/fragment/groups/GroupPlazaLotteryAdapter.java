/*
 * Fills a grid of tiles, one per RelativeGroupMemberDetailOutVO, using the
 * group_plaza_lottery_item layout. convert hands each row to bindLottery, which reapplies the
 * current theme and then loads an image into the tile's ImageView. The item's fields are not read,
 * so every tile is bound the same way whatever the data holds.
 */
package com.renberix.topnews.ui.fragment.groups;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renberix.topnews.R;
import com.renberix.topnews.model.me.RelativeGroupMemberDetailOutVO;
import com.renberix.topnews.theme.colorUi.theme.ThemeChanger;

import java.util.List;

public class GroupPlazaLotteryAdapter extends BaseQuickAdapter<RelativeGroupMemberDetailOutVO, BaseViewHolder> {
    public GroupPlazaLotteryAdapter(List<RelativeGroupMemberDetailOutVO> data) {
        super(R.layout.group_plaza_lottery_item,data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, RelativeGroupMemberDetailOutVO item) {
        bindLottery(viewHolder,item);
    }

    protected void bindLottery(BaseViewHolder viewHolder, RelativeGroupMemberDetailOutVO item) {
        // The theme is applied first, on every bind, because recycled tile views may carry styling
        // from an earlier bind.
        ThemeChanger.changeTheme(viewHolder.convertView, mContext.getTheme());

        ImageView iv_lottery = viewHolder.getView(R.id.iv_lottery);
        // fitCenter scales the image to fit inside the tile. dontAnimate turns off Glide's
        // cross-fade when the image arrives.
        Glide.with(mContext).load("").placeholder(R.drawable.icon).fitCenter().dontAnimate().into(iv_lottery);
    }
}
