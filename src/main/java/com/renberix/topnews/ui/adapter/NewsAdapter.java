/*
 * Binds news feed rows, all from one layout, and picks which image block to show by the item's
 * type. Each bind first applies the context theme to the row, then hides every optional block,
 * then shows only the block for "article", "gallery" or "video", and last fills in the title,
 * author, read count and time. Rows are recycled, so the reset has to run before the type
 * branches, or blocks left over from an earlier item would stay on screen.
 */
package com.renberix.topnews.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renberix.topnews.R;
import com.renberix.topnews.model.NewsItem;
import com.renberix.topnews.theme.colorUi.theme.ThemeChanger;
import com.renberix.topnews.utils.TimeUtils;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {
    public NewsAdapter(List<NewsItem> data) {
        super(R.layout.ys_item_news, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsItem data) {
        bindNews(holder, data);
    }

    /**
     * Fills one row. publishTime is treated as seconds and multiplied by 1000L into milliseconds
     * for the time formatter, so 1 becomes 1000 ms. The long literal keeps large second values
     * from overflowing int arithmetic.
     */
    protected void bindNews(BaseViewHolder helper, NewsItem item) {

        // Applies the theme on every bind, not just when the row is created, so a recycled view
        // takes the current theme.
        ThemeChanger.changeTheme(helper.convertView, mContext.getTheme());

        resetVisibility(helper);

        // type must be non-null because equals is called on it. A type other than the three
        // strings leaves every image block hidden, and the row shows text only.
        if (item.type.equals("article")) {
            if (item.images == null || item.images.size() == 0) {
                // An article with neither images nor a cover gets no image block at all.
                if (!TextUtils.isEmpty(item.coverImage)) {

                    Glide.with(mContext).load(item.coverImage).centerCrop().placeholder(R.drawable
                            .loading_webp).dontAnimate().into((ImageView)helper.getView(R.id.ivVideoimg));
                    // A single cover image reuses the video-style centre block and its filler
                    // view, but not the llVideo overlay.
                    helper
                            .setVisible(R.id.rlCenterVideo, true)
                            .setVisible(R.id.viewFill, true);
                }
            } else {
                // Shown before the loads, so the three-image strip stays visible even if a load
                // below throws.
                helper.setVisible(R.id.llCenterImg, true);
                // Exactly three slots are filled. A list with fewer than three entries throws at
                // the first missing index, the exception is caught here, and the later slots are
                // not loaded but hidden, so a recycled row shows no earlier picture there.
                helper.getView(R.id.ivCenterImg2).setVisibility(item.images.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                helper.getView(R.id.ivCenterImg3).setVisibility(item.images.size() > 2 ? View.VISIBLE : View.INVISIBLE);
                try {
                    Glide.with(mContext).load(item.images.get(0).url).centerCrop().placeholder(R.drawable
                            .loading_webp).dontAnimate().into((ImageView)helper.getView(R.id.ivCenterImg1));
                    Glide.with(mContext).load(item.images.get(1).url).centerCrop().placeholder(R.drawable
                            .loading_webp).dontAnimate().into((ImageView)helper.getView(R.id.ivCenterImg2));
                    Glide.with(mContext).load(item.images.get(2).url).centerCrop().placeholder(R.drawable
                            .loading_webp).dontAnimate().into((ImageView)helper.getView(R.id.ivCenterImg3));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (item.type.equals("gallery")) {
            // A null or empty list uses the cover. Otherwise the first image is shown large with
            // the total count, e.g. 5 images shows "5图".
            if (item.images == null || item.images.size() == 0) {
                Glide.with(mContext).load(item.coverImage).centerCrop().placeholder(R.drawable
                        .loading_webp).dontAnimate().into((ImageView)helper.getView(R.id.ivVideoimg));
                helper
                        .setVisible(R.id.rlCenterVideo, true)
                        .setVisible(R.id.viewFill, true);
            } else {
                Glide.with(mContext).load(item.images.get(0).url).centerCrop().placeholder(R.drawable
                        .loading_webp).dontAnimate().into((ImageView)helper.getView(R.id.ivBigImg));
                helper
                        .setVisible(R.id.rlBigImg, true)
                        .setText(R.id.tvImgCount, item.images.size() + "图");
            }
        } else if (item.type.equals("video")) {
            Glide.with(mContext).load(item.coverImage).centerCrop().placeholder(R.drawable
                    .loading_webp).dontAnimate().into((ImageView)helper.getView(R.id.ivVideoimg));
            // Video rows share the centre block with single-cover rows, and llVideo is the only
            // view that tells them apart.
            helper
                    .setVisible(R.id.rlCenterVideo, true)
                    .setVisible(R.id.viewFill, true)
                    .setVisible(R.id.llVideo, true);
        }
        //内容区域
        helper.setText(R.id.tvTitle, item.title)
                .setText(R.id.tvAuthorName, item.authorName)
                .setText(R.id.tvCommentCount, item.commentCount + "阅读")
                .setText(R.id.tvTime, TimeUtils.getShortTime(item.publishTime * 1000L));
    }

    /**
     * Hides the five blocks that the type branches above can turn on. A branch that shows a new
     * block needs that block added here too.
     */
    private void resetVisibility(BaseViewHolder helper) {
        helper
                .setVisible(R.id.viewFill, false)
                .setVisible(R.id.llCenterImg, false)
                .setVisible(R.id.rlBigImg, false)
                .setVisible(R.id.llVideo, false)
                .setVisible(R.id.rlCenterVideo, false);
    }
}
