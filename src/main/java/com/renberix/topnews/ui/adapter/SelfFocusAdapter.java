/*
 * Binds rows for followed authors, one row each, with a round avatar, the author name and the
 * follower count.
 */
package com.renberix.topnews.ui.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renberix.topnews.R;
import com.renberix.topnews.model.me.AuthorInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SelfFocusAdapter extends BaseQuickAdapter<AuthorInfo, BaseViewHolder> {
    public SelfFocusAdapter(List<AuthorInfo> data) {
        super(R.layout.ys_item_self_focus, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AuthorInfo data) {
        bindAuthor(holder, data);
    }

    protected void bindAuthor(BaseViewHolder holder, AuthorInfo item) {
        Glide.with(mContext).load(item.author_logo_url).centerCrop().placeholder(R.drawable.loading_webp).dontAnimate().into((CircleImageView)holder.getView(R.id.iv_author_url));

        holder.setText(R.id.tv_author_name, item.author_name);

        // The count is joined straight after the label, so 12 shows as "粉丝12".
        holder.setText(R.id.tv_follow_count, "粉丝"+item.follow_count);
    }
}
