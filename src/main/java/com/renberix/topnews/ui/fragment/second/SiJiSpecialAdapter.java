/*
 * Binds YSNews items to list rows, showing a themed row with a cover image, title, source, view
 * count, publish time and four tag icons. BaseQuickAdapter calls convert for each row, which casts
 * the item to YSNews, so every element of the list must be a YSNews. convertItem resets the tags,
 * loads the first image URL through Glide, fills the texts and then shows each tag whose flag is
 * "1".
 */
package com.renberix.topnews.ui.fragment.second;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renberix.topnews.R;
import com.renberix.topnews.model.YSNews;
import com.renberix.topnews.theme.colorUi.theme.ThemeChanger;

import java.util.List;

/**
 * Raw BaseQuickAdapter type, so items arrive as Object and are cast in convert.
 */
public class SiJiSpecialAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        convertItem(baseViewHolder, (YSNews) item);
    }

    public SiJiSpecialAdapter(List list) {
        super(R.layout.fragment_siji_specil_item, list);
    }

    protected void convertItem(BaseViewHolder helper, YSNews ysNews) {
        // Rows are recycled, so the current theme is applied again to each reused row.
        ThemeChanger.changeTheme(helper.convertView, mContext.getTheme());
        // Resets all four tag icons before each one is set again below.
        hideTags(helper);

        // With a null or empty URL list no load starts; the row's earlier load is dropped and the
        // placeholder shown.
        if (ysNews.urlLists != null && ysNews.urlLists.size() > 0) {
            // Only the first URL of urlLists is shown; the image is centre-cropped with the
            // loading placeholder and no fade.
            Glide.with(mContext)
                    .load(ysNews.urlLists.get(0))
                    .centerCrop()
                    .placeholder(R.drawable.loading_webp)
                    .dontAnimate()
                    .into((ImageView) helper.getView(R.id.iv_src));
        } else {
            ImageView image = helper.getView(R.id.iv_src);
            Glide.clear(image);
            image.setImageResource(R.drawable.loading_webp);
        }


        helper.setText(R.id.tv_title, ysNews.title)
                .setText(R.id.tvAuthorName, ysNews.article_origin)
                .setText(R.id.tvCommentCount, ysNews.now_view_count + "阅读")
                .setText(R.id.tvTime, ysNews.publish_time);

        // The null check comes first, so a null, "0" or any other value hides the tag; only the
        // exact string "1" shows it.
        if (ysNews.isCommend != null && ysNews.isCommend.equals("1")) {
            helper.setVisible(R.id.iv_small_tint_recommend, true);
        } else {
            helper.setVisible(R.id.iv_small_tint_recommend, false);
        }
        if (ysNews.is_hot != null && ysNews.is_hot.equals("1")) {
            helper.setVisible(R.id.iv_small_tint_hot, true);
        } else {
            helper.setVisible(R.id.iv_small_tint_hot, false);
        }
        if (ysNews.is_new != null && ysNews.is_new.equals("1")) {
            helper.setVisible(R.id.iv_small_tint_new, true);
        } else {
            helper.setVisible(R.id.iv_small_tint_new, false);
        }
        if (ysNews.is_special != null && ysNews.is_special.equals("1")) {
            helper.setVisible(R.id.iv_small_tint_zhuan, true);
        } else {
            helper.setVisible(R.id.iv_small_tint_zhuan, false);
        }
    }

    /**
     * The calls chain because setVisible returns the same helper.
     */
    private void hideTags(BaseViewHolder helper) {
        helper.setVisible(R.id.iv_small_tint_hot, false).setVisible(R.id.iv_small_tint_new, false)
                .setVisible(R.id.iv_small_tint_zhuan, false).setVisible(R.id.iv_small_tint_recommend, false);
    }


}
