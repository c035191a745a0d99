/*
 * Binds each AdItem to an item_comment row, showing the user's avatar, name, like count and
 * comment text.
 */
package com.renberix.topnews.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renberix.topnews.R;
import com.renberix.topnews.model.AdItem;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<AdItem, BaseViewHolder> {

    public CommentAdapter(List data) {
        super(R.layout.item_comment, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, AdItem item) {

        bindComment(helper, item);

    }

    protected void bindComment(final BaseViewHolder holder, AdItem item) {

        // Glide center-crops the avatar and shows the loading placeholder until it arrives;
        // dontAnimate skips the crossfade.
        Glide.with(mContext).load(item.user.avatar).centerCrop().placeholder(R.drawable.loading_webp).dontAnimate().into((ImageView) holder.getView(R.id.ivAvatar));

        // The like count is joined to an empty string because setText with an int is read as a
        // string resource ID.
        holder.setText(R.id.ss_user, item.user.name)
                .setText(R.id.tvLikeCount, item.likeCount + "")
                .setText(R.id.doctor_content, item.content);
    }
}
