/*
 * Binds a list of RelativeGroupMemberDetailOutVO items to group-member rows, each showing an
 * avatar and a shortened nickname. convert casts every item and hands it to bindItem, which
 * applies the current theme, picks one of two avatar views by the member's identity code, loads
 * the portrait into it with Glide, and toggles the owner tip.
 */
package com.renberix.topnews.ui.fragment.four.relativegroup;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renberix.topnews.R;
import com.renberix.topnews.model.me.RelativeGroupMemberDetailOutVO;
import com.renberix.topnews.theme.colorUi.theme.ThemeChanger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RelativeGroupDetailAdapter extends BaseQuickAdapter {

    public RelativeGroupDetailAdapter(List list) {
        super(R.layout.relative_group_detail_item, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (RelativeGroupMemberDetailOutVO) item);
    }

    protected void bindItem(final BaseViewHolder holder, final RelativeGroupMemberDetailOutVO vo) {
        ThemeChanger.changeTheme(holder.convertView, mContext.getTheme());
        CircleImageView img_avatar_grouper = (CircleImageView) holder.getView(R.id.img_avatar_grouper);
        CircleImageView img_avatar_member = (CircleImageView) holder.getView(R.id.img_avatar_member);
        String identity = vo.getIdentity();
        // Reset first because row holders are recycled; only identity "1" turns the tip back on.
        // For any code other than "0" or "1" both avatars keep the visibility the recycled holder
        // last had.
        holder.setVisible(R.id.tv_grouper_tip, false);
        if (identity.equals("0")) {
            img_avatar_grouper.setVisibility(View.GONE);
            img_avatar_member.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(vo.getHead_portrait())
                    .centerCrop()
                    .placeholder(R.drawable.touxiang_small)
                    .dontAnimate()
                    .into(img_avatar_member);
            holder.setVisible(R.id.tv_grouper_tip, false);

        } else if (identity.equals("1")) {
            img_avatar_grouper.setVisibility(View.VISIBLE);
            img_avatar_member.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(vo.getHead_portrait())
                    .centerCrop()
                    .placeholder(R.drawable.touxiang_small)
                    .dontAnimate()
                    .into(img_avatar_grouper);
            holder.setVisible(R.id.tv_grouper_tip, true);
        }

        //截取显示
        String nickName = vo.getNick_name();
        // Keeps the first three chars: "abcdef" becomes "abc...", while "abc" is shown unchanged.
        // Length counts UTF-16 code units, not characters as displayed.
        if (nickName.length() > 3) {
            holder.setText(R.id.tv_name, nickName.substring(0, 3) + "...");
        } else {
            holder.setText(R.id.tv_name, nickName);
        }
    }
}
