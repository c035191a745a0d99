/*
 * Binds group members into a list. Each row gets a round avatar loaded from the member's head
 * portrait URL and the nickname passed through RegexUtils.getStarString before display. A tip
 * label is shown only when the member's identity is "1".
 */
package com.renberix.topnews.ui.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renberix.topnews.R;
import com.renberix.topnews.model.group.GroupMember;
import com.renberix.topnews.utils.RegexUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GroupMemberAdapter extends BaseQuickAdapter<GroupMember, BaseViewHolder> {

    public GroupMemberAdapter(List<GroupMember> data) {
        super(R.layout.relative_group_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMember item) {
        bindMember(helper, item);
    }

    protected void bindMember(BaseViewHolder holder, GroupMember item) {
        CircleImageView circleImageView = holder.getView(R.id.img_avatar_grouper);
        // touxiang_small is shown until the avatar loads.
        Glide.with(mContext).load(item.getHead_portrait()).centerCrop().placeholder(R.drawable.touxiang_small).dontAnimate().into(circleImageView);
        holder.setText(R.id.tv_name, RegexUtils.getStarString(item.getNick_name(),3,2));

        // Comparing from the literal means a null identity hides the tip instead of failing; the
        // tip is set in both branches so a recycled row does not keep it.
        if ("1".equals(item.getIdentity())) {
            holder.setVisible(R.id.tv_grouper_tip,true);
        }else {
            holder.setVisible(R.id.tv_grouper_tip,false);
        }
    }

}
