/*
 * Binds video feed rows to an embedded list-mode player. Each bind themes the row, loads the
 * author avatar and the cover into the player's thumbnail, and sets the author, comment count,
 * title and duration. It then gives the player a URL: right away if the item already holds decoded
 * VideoInfo, otherwise after VideoPathDecoder reports success through its callback. The decoded
 * result is stored on the item, so later binds of the same item skip decoding.
 */
package com.renberix.topnews.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renberix.topnews.R;
import com.renberix.topnews.model.NewsItem;
import com.renberix.topnews.model.VideoInfo;
import com.renberix.topnews.theme.colorUi.theme.ThemeChanger;
import com.renberix.topnews.ui.view.EasyJCVideoPlayer;
import com.renberix.topnews.utils.VideoPathDecoder;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {
    public VideoAdapter(List<NewsItem> data) {
        super(R.layout.item_video_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsItem data) {
        bindVideo(holder, data);
    }

    protected void bindVideo(BaseViewHolder holder, final NewsItem item) {
        ThemeChanger.changeTheme(holder.convertView, mContext.getTheme());
        final EasyJCVideoPlayer player = (EasyJCVideoPlayer) holder.getView(R.id.videoPlayer);

        Glide
                .with(mContext).load(item.authorAvatar)
                .centerCrop()
                .placeholder(R.drawable.loading_webp)
                .dontAnimate()
                .into((ImageView) holder.getView(R.id.ivAvatar));
        Glide
                .with(mContext).load(item.coverImage)
                .centerCrop()
                .placeholder(R.drawable.loading_webp)
                .dontAnimate()
                .into(player.thumbImageView);
        // Set on the view directly, so the thumbnail is cropped whatever scale type the player
        // layout gives it.
        player.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.setText(R.id.tvFrom, item.authorName)
                .setText(R.id.tvCommentCount, "" + item.commentCount);
        player.titleTextView.setText(item.title);
        player.setDurationText(item.duration);

        // The playable URL is decoded lazily and cached on the item. Until then the player holds
        // no URL, not the one a recycled row played before.
        if (item.videoInfo == null) {
            player.setUp("", JCVideoPlayer.SCREEN_LAYOUT_LIST, item.title);
            new VideoPathDecoder() {
                @Override
                public void onSuccess(VideoInfo videoInfo) {
                    // Cached before setupPlayer is called, so setupPlayer finds a non-null
                    // videoInfo.
                    item.videoInfo = videoInfo;
                    setupPlayer(player, item);
                }

                // On failure videoInfo stays null and the player keeps the empty URL from above.
                // The next bind of this item tries decoding again.
                @Override
                public void onDecodeError(Throwable e) {

                }
            }.decodePath(item.videoPath);
        } else {
            setupPlayer(player, item);
        }
    }

    /**
     * Requires newsItem.videoInfo to be non-null. Both call sites make sure of that.
     */
    private void setupPlayer(JCVideoPlayerStandard videoPlayerStandard, NewsItem newsItem) {
        videoPlayerStandard.setUp(newsItem.videoInfo.mainUrl, JCVideoPlayer.SCREEN_LAYOUT_LIST, newsItem.title);
    }
}
