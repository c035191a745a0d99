/*
 * Binds search results into news rows. Each row shows the title, source, view count and time, an
 * optional row of attention tags, a hot icon and one of two image layouts. convert calls bindNews.
 * bindNews first sets the tag row from getDatas_attention, then hides the optional views with
 * resetVisibility and turns on only those that the item's image list needs.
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
import com.renberix.topnews.utils.ScrollImageUtils;
import com.renberix.topnews.widget.searchmlist.SearchLayoutFragment;

import java.util.List;

public class YSSearchResultAdapter extends BaseQuickAdapter<YSNews, BaseViewHolder> {
    private SearchLayoutFragment.SearchListener listener;

    public YSSearchResultAdapter(List<YSNews> data) {
        // Uses its own search row layout, which includes a video image slot.
        super(R.layout.ys_item_news_search, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, YSNews news) {
        bindNews(holder, news);
    }

    public void setSearchListener(SearchLayoutFragment.SearchListener listener) {
        this.listener = listener;
    }

    protected void bindNews(BaseViewHolder holder, YSNews news) {
        //夜间
        ThemeChanger.changeTheme(holder.convertView, mContext.getTheme());

        List<String> recommends = news.getDatas_attention();
        // Only the tag container's visibility is set here. resetVisibility below does not touch
        // it, so this setting survives.
        if (null != recommends && recommends.size() > 0) {//显示关注 tags,# #
            holder.setVisible(R.id.ll_recommend, true);
        } else {
            holder.setVisible(R.id.ll_recommend, false);
        }
        //隐藏所有
        resetVisibility(holder);
        final List<String> urlLists = news.getUrlLists();
        ScrollImageUtils.getPauseOnScrollListener();
        // A null or empty list shows no images. With two URLs the third slot is hidden, so a
        // recycled row shows no earlier picture there.
        if (urlLists != null && urlLists.size() > 0) {
            // One URL fills the video image slot and shows its filler view. Two or more URLs use
            // the row of centre images, filled one slot per URL.
            if (urlLists.size() == 1) {
                Glide.with(mContext).load(urlLists.get(0)).centerCrop().placeholder(R.drawable.loading_webp).dontAnimate().into((ImageView) holder.getView(R.id.ivVideoimg));
                holder.setVisible(R.id.rlCenterVideo, true).setVisible(R.id.viewFill, true);
            } else {
                holder.setVisible(R.id.llCenterImg, true);
                holder.getView(R.id.ivCenterImg3).setVisibility(urlLists.size() > 2 ? View.VISIBLE : View.INVISIBLE);
                try {
                    Glide.with(mContext).load(urlLists.get(0)).centerCrop().placeholder(R.drawable.loading_webp).dontAnimate().into((ImageView) holder.getView(R.id.ivCenterImg1));
                    Glide.with(mContext).load(urlLists.get(1)).centerCrop().placeholder(R.drawable.loading_webp).dontAnimate().into((ImageView) holder.getView(R.id.ivCenterImg2));
                    Glide.with(mContext).load(urlLists.get(2)).centerCrop().placeholder(R.drawable.loading_webp).dontAnimate().into((ImageView) holder.getView(R.id.ivCenterImg3));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        //标题
        holder.setText(R.id.tvTitle, news.title)
                .setText(R.id.tvAuthorName, news.article_origin)
                .setText(R.id.tvCommentCount, news.now_view_count + "阅读")
                .setText(R.id.tvTime, news.publish_time);
        //is_hot 是否热点 1代表热点
        if (news.is_hot != null && news.is_hot.equals("1")) {
            // The hot icon is set in both directions, even though resetVisibility has already
            // hidden it.
            holder.setVisible(R.id.iv_small_tint_hot, true);
        } else {
            holder.setVisible(R.id.iv_small_tint_hot, false);
        }
    }

    private void resetVisibility(BaseViewHolder holder) {
        // Hides the image layouts and tag icons before each bind. ll_recommend is not in the list,
        // so the tag row set earlier is kept.
        holder.setVisible(R.id.viewFill, false).setVisible(R.id.llCenterImg, false).setVisible(R.id.rlBigImg, false).setVisible(R.id.llVideo, false).setVisible(R.id.rlCenterVideo, false).setVisible(R.id.iv_small_tint_hot, false).setVisible(R.id.iv_small_tint_new, false).setVisible(R.id.iv_small_tint_zhuan, false);
    }
}
