/*
 * Binds one YSNews into each row of the custom detail list. The library calls convert for every
 * visible row, and convert hands off to bindNews, which reapplies the current theme, picks one
 * picture URL, toggles three badge icons and sets the title. Each badge is set both ways, VISIBLE
 * or GONE, so a recycled row never keeps a badge from the item it showed before.
 */
package com.renberix.topnews.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renberix.topnews.R;
import com.renberix.topnews.model.YSNews;
import com.renberix.topnews.theme.colorUi.theme.ThemeChanger;

import java.util.List;

public class CustomDetailAdapter extends BaseQuickAdapter<YSNews, BaseViewHolder> {

    public CustomDetailAdapter(List<YSNews> data) {
        super(R.layout.ys_item_custom_detail_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YSNews item) {
        bindNews(helper, item);

    }

    /**
     * A special item (is_special "1") shows its article thumbnail. Any other item shows the first
     * entry of urlLists. With no list or an empty list the URL stays the empty string, and the
     * view keeps the loading placeholder.
     */
    protected void bindNews(BaseViewHolder holder, YSNews news) {
        ThemeChanger.changeTheme(holder.convertView, mContext.getTheme());
        String imageUrl = "";
        if (news.is_special.equals("1")) {
            imageUrl = news.getArticle_thumbnail_url();
        } else {
            if (news.getUrlLists() != null && news.getUrlLists().size() > 0) {
                imageUrl = news.getUrlLists().get(0);
            }
        }
        ImageView iv_src=holder.getView(R.id.iv_src);
        Glide.with(mContext).load(imageUrl).centerCrop()
                .placeholder(R.drawable.loading_webp).dontAnimate().into(iv_src);

        ImageView iv_title_new = holder.getView(R.id.iv_title_new);
        ImageView iv_title_hot = holder.getView(R.id.iv_title_hot);
        ImageView iv_title_special = holder.getView(R.id.iv_title_special);
        // Only the exact string "1" turns a badge on; any other value, such as "0", hides it.
        if (news.getIs_new().equals("1")) {
            iv_title_new.setVisibility(View.VISIBLE);
        } else {
            iv_title_new.setVisibility(View.GONE);
        }
        if (news.getIs_hot().equals("1")) {
            iv_title_hot.setVisibility(View.VISIBLE);
        } else {
            iv_title_hot.setVisibility(View.GONE);
        }
        if (news.getIs_special().equals("1")) {
            iv_title_special.setVisibility(View.VISIBLE);
        } else {
            iv_title_special.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_title, news.getTitle());
    }
}
