/*
 * Binds news items into a shared row layout that holds both an ad banner and a content card, and
 * picks one of them for each item. convert hands each item to bindNews. It shows the banner when
 * the item carries an ad bid with creative elements. Otherwise it resets the card's optional views
 * and turns on those that the item's type, images and flags call for. Joke rows keep their
 * expanded or collapsed state in expandStates, which the onExpand and onShrink callbacks write and
 * the next bind reads back. mFrom, set through setmFrom, decides whether rows offer a delete
 * button and which endpoint deleteArticle posts to; a successful reply hands the row to
 * removeItem, which updates the data and the empty view.
 */
package com.renberix.topnews.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.renberix.topnews.R;
import com.renberix.topnews.listener.DoubleTouchListener;
import com.renberix.topnews.model.YSNews;
import com.renberix.topnews.model.adxing.Bid;
import com.renberix.topnews.model.me.DeleteArticleInVO;
import com.renberix.topnews.model.me.DeleteArticleOutVO;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.params.AppConfig;
import com.renberix.topnews.theme.colorUi.theme.ThemeChanger;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.widget.DeleteDialog;
import com.renberix.topnews.widget.ExpandableTextView;
import com.renberix.topnews.widget.network.NetworkStateView;

import java.util.ArrayList;
import java.util.List;

public class YSNewsAdapter extends BaseQuickAdapter<YSNews, BaseViewHolder> implements ExpandableTextView.ExpandListener {
    /**
     * Expand state of each joke row, keyed by the layout position stored in the text view's tag.
     */
    private SparseArray<Integer> expandStates = new SparseArray<>();
    /**
     * Width of the joke text view. It stays 0 until a posted task measures one after layout, and
     * it is shared by all rows.
     */
    private int textWidth;

    public YSNewsAdapter(List<YSNews> data) {
        super(R.layout.ys_item_news, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, YSNews news) {
        bindNews(holder, news);
    }

    /**
     * Rows are recycled, so the content branch hides every optional view first. The checks below
     * only ever turn views on, but for the third image slot, hidden for an item with two URLs.
     */
    protected void bindNews(BaseViewHolder holder, YSNews news) {
        //夜间
        ThemeChanger.changeTheme(holder.convertView, mContext.getTheme());
        //广告
        View llContentView = holder.getView(R.id.ll_content);
        LinearLayout llBgAd = holder.getView(R.id.ll_ad_bannerContainer);
        TextView tvAdTitle = holder.getView(R.id.tv_ad_Title);
        ImageView ivAdImg = holder.getView(R.id.iv_adCenterImg);
        TextView tvAdDes = holder.getView(R.id.tv_ad_des);

        //如果Adxing广告有效
        Bid bid = news.mAdxingAds;
        // An item is treated as an ad only when both the bid and its creative elements are
        // present; anything else is bound as content.
        if (bid != null && bid.getCreative_elements() != null) {
            llBgAd.setVisibility(View.VISIBLE);
            llContentView.setVisibility(View.GONE);
            String adTilte = bid.getCreative_elements().getTitle();
            String adImgUrl = bid.getCreative_elements().getImage();

            if (!TextUtils.isEmpty(adTilte)) {
                tvAdTitle.setVisibility(View.VISIBLE);
                tvAdTitle.setText(adTilte);

            } else {
                tvAdTitle.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(adImgUrl)) {
                // Glide shows the default ad image while loading and also when the load fails.
                Glide.with(mContext).load(adImgUrl).placeholder(R.drawable.ad_home_default).error(R.drawable.ad_home_default).fitCenter().dontAnimate().into(ivAdImg);
            } else {
                ivAdImg.setVisibility(View.GONE);
            }
            // Set to invisible rather than gone, so the description still takes up its space in
            // the banner.
            tvAdDes.setVisibility(View.INVISIBLE);
        } else {
            llBgAd.setVisibility(View.GONE);
            llContentView.setVisibility(View.VISIBLE);
            //隐藏所有
            resetVisibility(holder);
            // The delete button is shown only for the two history lists. resetVisibility has
            // just hidden it for every other value.
            if(mFrom == AppConfig.FROM_READ_HISTORY || mFrom == AppConfig.FROM_SHARE_HISTORY){//显示删除按钮
                holder.setVisible(R.id.iv_delete_item, true);
            }

            //标题
            holder.getView(R.id.tvTitle).setVisibility(View.VISIBLE);
            //阅读 (a joke row hides it)
            holder.getView(R.id.tvCommentCount).setVisibility(View.VISIBLE);
            //背景色
            holder.getView(R.id.ll_card_background).setBackgroundResource(R.color.white);

            // Types 5 and 6 show one big card image and need urlLists to hold at least one URL,
            // because get(0) is called without a check.
            if ("5".equals(news.n_type) || "6".equals(news.n_type)) {//就取第一个
                //背景色
                holder.getView(R.id.ll_card_background).setBackgroundResource(R.drawable.card_background);
                Glide.with(mContext)
                        .load(news.urlLists.get(0))
                        .centerCrop()
                        .placeholder(R.drawable.loading_webp)
                        .dontAnimate()
                        .into((ImageView) holder.getView(R.id.ivBigImg));
                //分割1
                holder.getView(R.id.v_divider_top).setVisibility(View.GONE);
                holder.getView(R.id.v_divider_bottom2).setVisibility(View.VISIBLE);
                //图片
                holder.setVisible(R.id.rlBigImg, true);

            } else if ("7".equals(news.n_type)) {//段子
                // Joke rows show the brief text in an expandable view, hide the title and the view
                // count, and draw the card background.
                ExpandableTextView tv = holder.getView(R.id.etv);
                holder.setVisible(R.id.ll_duanzi, true);
                //分割2
                holder.setVisible(R.id.v_divider_bottom2, true);

                //背景色
                holder.getView(R.id.ll_card_background).setBackgroundResource(R.drawable.card_background);
                tv.setText(news.article_brief);
                // Rows bound before the first measurement pass a width of 0. The posted task runs
                // after layout, when getWidth returns the real size, and later binds use that
                // width.
                if (textWidth == 0) {
                    tv.post(new Runnable() {
                        @Override
                        public void run() {
                            textWidth = tv.getWidth();

                        }
                    });
                }
                //标记序号
                tv.setTag(holder.getLayoutPosition());
                //设置折叠与展开状态
                Integer state = expandStates.get(holder.getLayoutPosition());
                // A position with no saved state passes 0.
                tv.updateForRecyclerView(news.article_brief, textWidth, state == null ? 0 : state);
                tv.setExpandListener(this);

                //阅读
                holder.getView(R.id.tvCommentCount).setVisibility(View.GONE);
                //分割1
                holder.getView(R.id.v_divider_top).setVisibility(View.GONE);
                //分割2
                holder.getView(R.id.v_divider_bottom2).setVisibility(View.VISIBLE);
                //去掉标题
                holder.getView(R.id.tvTitle).setVisibility(View.GONE);
            } else {//普通列表

                //分割1
                holder.getView(R.id.v_divider_top).setVisibility(View.VISIBLE);

                // A null or empty list shows no image. One URL shows the right-hand image with its
                // filler view; two or more show the row of centre images.
                if (news.urlLists != null && news.urlLists.size() > 0) {
                    if (news.urlLists.size() == 1) {//右边单图
                        Glide.with(mContext).load(news.urlLists.get(0)).centerCrop().placeholder(R.drawable.loading_webp).dontAnimate().into((ImageView) holder.getView(R.id.ivRightImg1));
                        holder.setVisible(R.id.rlRightImg, true).setVisible(R.id.viewFill, true);
                    } else {
                        holder.setVisible(R.id.llCenterImg, true);
                        // Lists shorter than three end here: with two URLs, get(2) throws and is
                        // caught, so only the first two slots get a new image and the third is
                        // hidden rather than keep a recycled row's picture.
                        holder.getView(R.id.ivCenterImg3).setVisibility(news.urlLists.size() > 2 ? View.VISIBLE : View.INVISIBLE);
                        try {
                            Glide.with(mContext).load(news.urlLists.get(0)).centerCrop().placeholder(R.drawable.loading_webp).dontAnimate().into((ImageView) holder.getView(R.id.ivCenterImg1));
                            Glide.with(mContext).load(news.urlLists.get(1)).centerCrop().placeholder(R.drawable.loading_webp).dontAnimate().into((ImageView) holder.getView(R.id.ivCenterImg2));
                            Glide.with(mContext).load(news.urlLists.get(2)).centerCrop().placeholder(R.drawable.loading_webp).dontAnimate().into((ImageView) holder.getView(R.id.ivCenterImg3));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }

            //列表上的内容
            holder.setText(R.id.tvTitle, news.title).setText(R.id.tvAuthorName, news.article_origin).setText(R.id.tvCommentCount, news.now_view_count + "阅读").setText(R.id.tvTime, news.publish_time);

            //删除按钮
            holder.getView(R.id.iv_delete_item).setOnTouchListener(new DoubleTouchListener() {
                // The touch listener is replaced on each bind, so it always refers to this row's
                // holder and item, even after recycling. It is set even when the icon is hidden.
                @Override
                public boolean onNoDoubleTouch(View v, MotionEvent event) {
                    DeleteDialog deleteDialog = new DeleteDialog(mContext);
                    deleteDialog.setOnButtonClickListener(new DeleteDialog.OnDeleteListener() {
                        @Override
                        public void deleteOne() {
                            deleteArticle(holder, false, news);
                        }

                        @Override
                        public void deleteAll() {
                            deleteArticle(holder, true, news);
                        }
                    });
                    deleteDialog.show();
                    // Returning false leaves the touch unconsumed.
                    return false;
                }
            });

            //isCommend 是否推荐 1代表推荐
            if (news.isCommend != null && news.isCommend.equals("1")) {
                // This line runs only when the flag is exactly "1". resetVisibility already hid
                // the icon, so an item without the flag shows none.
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

    /**
     * 删除文章记录，isAll为true时删除全部
     */
    private void deleteArticle(final BaseViewHolder holder, final boolean isAll, YSNews news) {
        String url = "";
        DeleteArticleInVO deleteArticleInVO = new DeleteArticleInVO();
        deleteArticleInVO.setUser_id(UserManager.getInstance(mContext).getUserId());
        // For deleteAll the article id list is left unset, so the body carries only the user id.
        if (!isAll) {
            List<String> articleIds = new ArrayList<String>();
            articleIds.add(news.getArticle_id());
            deleteArticleInVO.setArticle_ids(articleIds);
        }
        // The endpoint depends on mFrom. Any value other than the two history lists returns here
        // without making a request.
        if (mFrom == AppConfig.FROM_SHARE_HISTORY) {
            url = "https://www.app-server.example/health-mobile-web/articleShare/mobile/deleteUserArticleShareRels";
        } else if (mFrom == AppConfig.FROM_READ_HISTORY) {
            url = "https://www.app-server.example/health-mobile-web/articleRead/mobile/deleteUserArticleReadRels";
        } else {
            return;
        }
        HttpUtils.startPostDialog(mContext, JsonUtil.objectToJsonNoAES(deleteArticleInVO), url, new HttpCallback2() {
            @Override
            public void success(String response) {
                // The server's reason is shown whether or not the delete succeeded, and the row is
                // removed only when resultCode is the string "true". If parsing yields null,
                // nothing is shown.
                DeleteArticleOutVO deleteArticleOutVO = JsonUtil.json2ObjectNoAES(response, DeleteArticleOutVO.class);
                if (null != deleteArticleOutVO) {
                    //错误信息：
                    ToastUtils.showToast(deleteArticleOutVO.getReason());
                    //请求成功
                    if ("true".equals(deleteArticleOutVO.getResultCode())) {
                        // The holder used here is the one captured when the row was bound.
                        removeItem(holder, isAll);
                    }
                }
            }

            @Override
            public void failure(ExceptionHandle.ResponeThrowable ex) {
                ToastUtils.showToast("删除失败");
            }
        });
    }

    private void removeItem(BaseViewHolder holder, boolean isAll) {
        // Layout positions count header rows but mData does not. With one header and the row at
        // layout position 3, mData index 2 is removed and position 3 is notified. The position is
        // read when the reply arrives, not when the dialog opened.
        int positionStart = holder.getLayoutPosition();
        int headerLayoutCount = getHeaderLayoutCount();

        if (!isAll) {
            mData.remove(positionStart - headerLayoutCount);
            notifyItemRemoved(positionStart);

        } else {
            // deleteAll drops every data item and redraws the whole list; header views are not in
            // mData and are kept.
            mData.clear();
            notifyDataSetChanged();
        }

        //刷新
        if (mData.size() == 0) {
            // Once the list is empty, the empty view's first child is expected to be a
            // NetworkStateView. Inside a TwinklingRefreshLayout, a list with a header shows the
            // header's first child and the success state, and a list without one shows the empty
            // state tied to the refresh layout. Any other parent shows the plain empty state.
            notifyDataSetChanged();
            ViewGroup layout = (ViewGroup) getEmptyView();
            View view = layout.getChildAt(0);
            if (view != null && view instanceof NetworkStateView) {
                NetworkStateView stateView = (NetworkStateView) view;
                RecyclerView v = getRecyclerView();
                if (v != null) {
                    ViewParent viewParent = v.getParent();
                    if (viewParent instanceof TwinklingRefreshLayout) {
                        //headerview展示
                        if (getHeaderLayoutCount() > 0) {
                            notifyItemChanged(0);
                            // The header's first child is made visible before the state view
                            // reports success.
                            getHeaderLayout().getChildAt(0).setVisibility(View.VISIBLE);
                            stateView.showSuccess();


                        } else {//有空的数据界面
                            stateView.showEmpty((TwinklingRefreshLayout) viewParent);
                        }

                    } else {
                        stateView.showEmpty();
                    }
                }
            }
        }
    }

    private void resetVisibility(BaseViewHolder holder) {
        // Hides every optional content view, the delete icon included. bindNews relies on this
        // before it shows any view for the item.
        holder.setVisible(R.id.viewFill, false).setVisible(R.id.llCenterImg, false).setVisible(R.id.rlBigImg, false).setVisible(R.id.llVideo, false).setVisible(R.id.rlRightImg, false).setVisible(R.id.iv_small_tint_hot, false).setVisible(R.id.iv_small_tint_new, false).setVisible(R.id.iv_small_tint_zhuan, false).setVisible(R.id.iv_small_tint_recommend, false).setVisible(R.id.ll_duanzi, false).setVisible(R.id.v_divider_top, false).setVisible(R.id.v_divider_bottom2, false).setVisible(R.id.iv_delete_item, false)
        ;
    }

    @Override
    public void onExpand(ExpandableTextView view) {
        // Only a tag set by bindNews, an Integer position, is used, and the view's current state
        // is stored under it. onShrink does the same.
        Object pos = view.getTag();
        if (pos != null && pos instanceof Integer) {
            int position = (int) pos;
            expandStates.put(position, view.getExpandState());
        }

    }

    @Override
    public void onShrink(ExpandableTextView view) {
        Object pos = view.getTag();
        if (pos != null && pos instanceof Integer) {
            int position = (int) pos;

            expandStates.put(position, view.getExpandState());

        }
    }

    /**
     * Source screen of the list, compared with AppConfig's history constants; it is 0 until
     * setmFrom is called.
     */
    private int mFrom;

    public int getmFrom() {
        return mFrom;
    }

    public void setmFrom(int mFrom) {
        this.mFrom = mFrom;
    }
}
