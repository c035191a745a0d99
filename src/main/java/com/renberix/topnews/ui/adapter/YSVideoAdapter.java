/*
 * Binds video list items into the same row layout as the news list, showing either an ad banner or
 * a big-image content card. convert calls bindNews, which checks mAdinall. With an ad, it fills
 * the banner from the first ad in the list. Otherwise it hides the optional views and shows the
 * card with the item's first image, its text fields and any tag icons whose flag is "1".
 */
package com.renberix.topnews.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renberix.topnews.R;
import com.renberix.topnews.model.YSNews;
import com.renberix.topnews.theme.colorUi.theme.ThemeChanger;

import java.util.List;

public class YSVideoAdapter extends BaseQuickAdapter<YSNews, BaseViewHolder> {
    public YSVideoAdapter(List<YSNews> data) {
        // Shares ys_item_news with YSNewsAdapter, so the view ids below match those of that
        // adapter.
        super(R.layout.ys_item_news, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, YSNews news) {
        bindNews(holder, news);
    }

    protected void bindNews(BaseViewHolder holder, YSNews news) {
        //夜间
        ThemeChanger.changeTheme(holder.convertView, mContext.getTheme());
        //广告
        View llContentView = holder.getView(R.id.ll_content);
        LinearLayout llBgAd = holder.getView(R.id.ll_ad_bannerContainer);
        TextView tvAdTitle = holder.getView(R.id.tv_ad_Title);
        ImageView ivAdImg = holder.getView(R.id.iv_adCenterImg);
        TextView tvAdDes = holder.getView(R.id.tv_ad_des);

        // Only the first ad is read, so an ad item must carry at least one ad. The content views
        // keep their state but are hidden along with their container.
        if (news.mAdinall != null) {
            llBgAd.setVisibility(View.VISIBLE);
            llContentView.setVisibility(View.GONE);

            String adTilte = news.getAdinall().getAds().get(0).getDisplaytitle();
            if (!TextUtils.isEmpty(adTilte)) {
                tvAdTitle.setVisibility(View.VISIBLE);
                tvAdTitle.setText(news.getAdinall().getAds().get(0).getDisplaytitle());

            } else {
                tvAdTitle.setVisibility(View.GONE);
            }
            // Glide shows the loading image both while loading and when the load fails. The
            // description text is set below, but its visibility is not changed here.
            Glide.with(mContext).load(news.getAdinall().getAds().get(0).getImgurl()).placeholder(R.drawable.loading_webp).error(R.drawable.loading_webp).fitCenter().dontAnimate().into(ivAdImg);
            tvAdDes.setText(news.getAdinall().getAds().get(0).getDisplaytext());
        } else {
            llBgAd.setVisibility(View.GONE);
            llContentView.setVisibility(View.VISIBLE);

            //隐藏所有
            resetVisibility(holder);

            //背景色
            holder.getView(R.id.ll_card_background).setBackgroundResource(R.drawable.card_background);

            //分割
            holder.getView(R.id.v_divider_top).setVisibility(View.GONE);
            // Every content item gets the big-image layout, and the load below calls get(0) on
            // urlLists without a check, so each item needs at least one URL.
            holder.getView(R.id.v_divider_bottom2).setVisibility(View.VISIBLE);
            //就取第一个
            Glide.with(mContext).load(news.urlLists.get(0)).centerCrop().placeholder(R.drawable.loading_webp).dontAnimate().into((ImageView) holder.getView(R.id.ivBigImg));

            //图片
            holder.setVisible(R.id.rlBigImg, true);
            //标题
            holder.setText(R.id.tvTitle, news.title).setText(R.id.tvAuthorName, news.article_origin).setText(R.id.tvCommentCount, news.now_view_count + "阅读").setText(R.id.tvTime, news.publish_time);

            //isCommend 是否推荐 1代表推荐
            if (news.isCommend != null && news.isCommend.equals("1")) {
                // This line runs only when the flag is "1". resetVisibility has already hidden all
                // four tag icons, so these checks only turn icons on.
                holder.setVisible(R.id.iv_small_tint_recommend, true);
            }
            //is_hot 是否热点 1代表热点
            if (news.is_hot != null && news.is_hot.equals("1")) {
                holder.setVisible(R.id.iv_small_tint_hot, true);
            }
            //is_new 是否为新 1代表为新
            if (news.is_new != null && news.is_new.equals("1")) {
                holder.setVisible(R.id.iv_small_tint_new, true);
            }
            //is_special 是否为特，1代表为特
            if (news.is_special != null && news.is_special.equals("1")) {
                holder.setVisible(R.id.iv_small_tint_zhuan, true);
            }
        }
    }

    private void resetVisibility(BaseViewHolder holder) {
        // Hides the image layouts and all four tag icons; the ad branch does not call it.
        holder.setVisible(R.id.viewFill, false).setVisible(R.id.llCenterImg, false).setVisible(R.id.rlBigImg, false).setVisible(R.id.llVideo, false).setVisible(R.id.rlRightImg, false).setVisible(R.id.iv_small_tint_hot, false).setVisible(R.id.iv_small_tint_new, false).setVisible(R.id.iv_small_tint_zhuan, false).setVisible(R.id.iv_small_tint_recommend, false);
    }
}
