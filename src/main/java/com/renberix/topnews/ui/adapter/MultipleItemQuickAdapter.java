/*
 * Drives a mixed news feed with two row kinds, view type 10 for articles and type 11 for doctor
 * posts, each tied to its own layout in the constructor. convert routes every row through
 * bindItem, which switches on the holder's view type. Either kind becomes a banner ad when its
 * news carries mAdinall, and then the ad container replaces ll_content. Article rows of n_type 7
 * use an ExpandableTextView whose state is kept per layout position in expandStates, filled by the
 * onExpand and onShrink callbacks this adapter registers on itself. Doctor rows can follow or
 * unfollow the author through an HTTP post whose answer restyles the button.
 */
package com.renberix.topnews.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.renberix.topnews.R;
import com.renberix.topnews.event.FragmentEvent;
import com.renberix.topnews.listener.DoubleClickListener;
import com.renberix.topnews.model.YSNews;
import com.renberix.topnews.model.custombean.ArticleActionVo;
import com.renberix.topnews.model.custombean.GreatFollowOutVO;
import com.renberix.topnews.model.feed.DoctorBlogVo;
import com.renberix.topnews.model.feed.DoctorImagesVo;
import com.renberix.topnews.model.feed.MultiNewsItem;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.theme.colorUi.theme.ThemeChanger;
import com.renberix.topnews.ui.fragment.four.child.SelfFocusDoctorDetailFragment;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.utils.AppUtils;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.ScreenUtils;
import com.renberix.topnews.utils.text.TextFillUtils;
import com.renberix.topnews.widget.ExpandableTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<MultiNewsItem, BaseViewHolder> implements ExpandableTextView.ExpandListener {
    /**
     * Caller's context, used in this adapter for the theme, every Glide load, the follow request
     * and the nine-grid adapters.
     */
    private Context context;
    //文字展开的状态集合
    private SparseArray<Integer> expandStates = new SparseArray<>();
    //内容区域的宽度
    private int contentWidth;

    /**
     * 10 and 11 are the same values bindItem switches on, so a new row kind needs both an
     * addItemType entry here and a case there.
     */
    public MultipleItemQuickAdapter(Context context, List<MultiNewsItem> data) {
        super(data);
        this.context = context;
        addItemType(10, R.layout.ys_item_news);
        addItemType(11, R.layout.ys_famous_doctor_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiNewsItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder holder, final MultiNewsItem item) {
        // Only view types 10 and 11 have a branch; any other type binds nothing.
        switch (holder.getItemViewType()) {
            //文章
            case 10:
                // A type 10 item with no news leaves the row as it was last bound.
                if (item.getNews() != null) {
                    final YSNews news = item.getNews();
                    // The context's current theme is applied to the whole row on each bind, before
                    // any content is set.
                    ThemeChanger.changeTheme(holder.convertView, this.context.getTheme());
                    final View contentView = holder.getView(R.id.ll_content);
                    LinearLayout ll_ad_bannerContainer = (LinearLayout) holder.getView(R.id.ll_ad_bannerContainer);
                    TextView tv_ad_Title = (TextView) holder.getView(R.id.tv_ad_Title);
                    ImageView iv_adCenterImg = (ImageView) holder.getView(R.id.iv_adCenterImg);
                    TextView tv_ad_des = (TextView) holder.getView(R.id.tv_ad_des);

                    // Ad rows read only the first entry of getAds(). The title line is hidden when
                    // its text is empty, so no blank gap remains.
                    if (null != news.mAdinall) {
                        //是banner广告
                        ll_ad_bannerContainer.setVisibility(View.VISIBLE);
                        contentView.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(news.getAdinall().getAds().get(0).getDisplaytitle())) {
                            tv_ad_Title.setVisibility(View.GONE);
                        } else {
                            tv_ad_Title.setVisibility(View.VISIBLE);
                            tv_ad_Title.setText(news.getAdinall().getAds().get(0).getDisplaytitle());
                        }
                        // fitCenter shows the whole ad picture, unlike the centerCrop thumbnails;
                        // on error it falls back to the same loading drawable.
                        Glide.with(this.context).load(news.getAdinall().getAds().get(0).getImgurl())
                                .placeholder(R.drawable.loading_webp).error(R.drawable.loading_webp).fitCenter().dontAnimate().into(iv_adCenterImg);
                        tv_ad_des.setText(news.getAdinall().getAds().get(0).getDisplaytext());
                    } else {
                        ll_ad_bannerContainer.setVisibility(View.GONE);
                        contentView.setVisibility(View.VISIBLE);
                        // Recycled holders keep old visibility. Every optional view is hidden
                        // first, and the branches below turn on only what this item needs. The
                        // title and view count are shown again because type 7 hides them.
                        hideExtraViews(holder);
                        holder.getView(R.id.tvTitle).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tvCommentCount).setVisibility(View.VISIBLE);
                        // White is the default card color; types 5, 6 and 7 switch it to
                        // card_background below.
                        holder.getView(R.id.ll_card_background).setBackgroundResource(R.color.white);

                        // n_type picks the article layout. 5 and 6 get one big image and 7 gets
                        // expandable text. Every other value gets right or center thumbnails by
                        // image count, and that includes null, since the literals are compared
                        // first.
                        if (!"5".equals(news.n_type) && !"6".equals(news.n_type)) {
                            if ("7".equals(news.n_type)) {
                                final ExpandableTextView expandableTextView = holder.getView(R.id.etv);
                                holder.setVisible(R.id.ll_duanzi, true);
                                holder.setVisible(R.id.v_divider_bottom2, true);
                                holder.getView(R.id.ll_card_background).setBackgroundResource(R.drawable.card_background);

                                expandableTextView.setText(news.article_brief);
                                // contentWidth is shared by all rows and starts at 0. The first
                                // type 7 bind posts a task that reads the text view's width after
                                // layout, so that bind passes 0 to updateForRecyclerView and later
                                // binds pass the measured width.
                                if (contentWidth == 0) {
                                    expandableTextView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            contentWidth = expandableTextView.getWidth();
                                        }
                                    });
                                }
                                //把位置设置进textview里面
                                expandableTextView.setTag(holder.getLayoutPosition());
                                // A position that was never expanded or shrunk has no entry, so
                                // null is passed on as state 0.
                                Integer integer = expandStates.get(holder.getLayoutPosition());
                                //根据位置去拿到之前的状态,并更新UI
                                expandableTextView.updateForRecyclerView(news.article_brief, contentWidth, integer == null ? 0 : integer);
                                //设置展开回调
                                expandableTextView.setExpandListener(this);
                                // For this type the view count, top divider and title are hidden
                                // and the bottom divider stays on. These lines run after the title
                                // and count were made visible at the start of the bind, so they
                                // win.
                                holder.getView(R.id.tvCommentCount).setVisibility(View.GONE);
                                holder.getView(R.id.v_divider_top).setVisibility(View.GONE);
                                holder.getView(R.id.v_divider_bottom2).setVisibility(View.VISIBLE);
                                holder.getView(R.id.tvTitle).setVisibility(View.GONE);
                            } else {
                                holder.getView(R.id.v_divider_top).setVisibility(View.VISIBLE);
                                // With no URLs neither image area appears, because hideExtraViews
                                // already hid both.
                                if (news.urlLists != null && news.urlLists.size() > 0) {
                                    // One URL goes to the right-hand slot with viewFill shown
                                    // beside the text. Two or more use the three-slot center
                                    // strip.
                                    if (news.urlLists.size() == 1) {
                                        Glide.with(this.context).load(news.urlLists.get(0)).centerCrop()
                                                .placeholder(R.drawable.loading_webp).dontAnimate().into((ImageView) holder.getView(R.id.ivRightImg1));
                                        //右侧图片加载
                                        holder.setVisible(R.id.rlRightImg, true).setVisible(R.id.viewFill, true);
                                    } else {
                                        holder.setVisible(R.id.llCenterImg, true);
                                        // With exactly two URLs the third slot is hidden, so a
                                        // recycled row shows no earlier picture there, and get(2)
                                        // throws IndexOutOfBoundsException after the first two
                                        // loads have been requested. The catch absorbs it.
                                        holder.getView(R.id.ivCenterImg3).setVisibility(news.urlLists.size() > 2 ? View.VISIBLE : View.INVISIBLE);
                                        try {
                                            Glide.with(this.context).load(news.urlLists.get(0)).centerCrop()
                                                    .placeholder(R.drawable.loading_webp).dontAnimate().into((ImageView) holder.getView(R.id.ivCenterImg1));
                                            Glide.with(this.context).load(news.urlLists.get(1)).centerCrop()
                                                    .placeholder(R.drawable.loading_webp).dontAnimate().into((ImageView) holder.getView(R.id.ivCenterImg2));
                                            Glide.with(this.context).load(news.urlLists.get(2)).centerCrop()
                                                    .placeholder(R.drawable.loading_webp).dontAnimate().into((ImageView) holder.getView(R.id.ivCenterImg3));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                        } else {
                            // Types 5 and 6 use card_background and the big image slot filled from
                            // the first URL, with the top divider hidden and the bottom one shown.
                            holder.getView(R.id.ll_card_background).setBackgroundResource(R.drawable.card_background);
                            Glide.with(this.context).load(news.urlLists.get(0)).centerCrop().placeholder(R.drawable.loading_webp).dontAnimate().into((ImageView) holder.getView(R.id.ivBigImg));
                            holder.getView(R.id.v_divider_top).setVisibility(View.GONE);
                            holder.getView(R.id.v_divider_bottom2).setVisibility(View.VISIBLE);


                            holder.setVisible(R.id.rlBigImg, true);
                        }

                        //通用
                        holder.setText(R.id.tvTitle, news.title)
                                .setText(R.id.tvAuthorName, news.article_origin)
                                .setText(R.id.tvCommentCount, news.now_view_count + "阅读")
                                .setText(R.id.tvTime, news.publish_time);
                        // Badges are only switched on here. hideExtraViews turned all four off at
                        // the start of the bind, so a null flag or any value other than "1" leaves
                        // its icon hidden.
                        if (null != news.isCommend) {
                            if (news.isCommend.equals("1")) {
                                holder.setVisible(R.id.iv_small_tint_recommend, true);
                            }
                        }
                        if (null != news.is_hot) {
                            if (news.is_hot.equals("1")) {
                                holder.setVisible(R.id.iv_small_tint_hot, true);
                            }
                        }
                        if (null != news.is_new) {
                            if (news.is_new.equals("1")) {
                                holder.setVisible(R.id.iv_small_tint_new, true);
                            }
                        }
                        if (null != news.is_special) {
                            if (news.is_special.equals("1")) {
                                holder.setVisible(R.id.iv_small_tint_zhuan, true);
                            }
                        }

                        // Leaves the switch straight after a non-ad article; the break below
                        // covers the ad path and the null-news case.
                        break;
                    }
                }
                break;
            case 11:
                // Unlike type 10, a type 11 row still runs when getNews() is null. The ad test
                // fails, the content view is shown with the asker views hidden, and the inner null
                // check skips all binding.
                final YSNews news = item.getNews();
                final View contentView = holder.getView(R.id.ll_content);
                LinearLayout ll_ad_bannerContainer = (LinearLayout) holder.getView(R.id.ll_ad_bannerContainer);
                TextView tv_ad_Title = (TextView) holder.getView(R.id.tv_ad_Title);
                ImageView iv_adCenterImg = (ImageView) holder.getView(R.id.iv_adCenterImg);
                TextView tv_ad_des = (TextView) holder.getView(R.id.tv_ad_des);
                if (null != news && null != news.mAdinall) {
                    //是banner广告
                    ll_ad_bannerContainer.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(news.getAdinall().getAds().get(0).getDisplaytitle())) {
                        tv_ad_Title.setVisibility(View.GONE);
                    } else {
                        tv_ad_Title.setVisibility(View.VISIBLE);
                        tv_ad_Title.setText(news.getAdinall().getAds().get(0).getDisplaytitle());
                    }
                    Glide.with(this.context).load(news.getAdinall().getAds().get(0).getImgurl())
                            .placeholder(R.drawable.loading_webp).error(R.drawable.loading_webp).fitCenter().dontAnimate().into(iv_adCenterImg);
                    tv_ad_des.setText(news.getAdinall().getAds().get(0).getDisplaytext());
                } else {
                    ll_ad_bannerContainer.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                    // The asker block and its image grid start hidden and are shown further down
                    // only when the blog has a non-empty askerName.
                    hideAskerViews(holder);
                    if (item.getNews() != null) {
                        // Tapping the avatar builds a detail fragment for this item's author_id
                        // and posts it as a FragmentEvent on the default EventBus, for whatever
                        // subscribes to open it.
                        holder.getView(R.id.iv_author_url).setOnClickListener(new DoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                SelfFocusDoctorDetailFragment fragment = SelfFocusDoctorDetailFragment.newInstance();
                                fragment.setAuthor_id(item.getNews().author_id);
                                EventBus.getDefault().post(new FragmentEvent(fragment));
                            }
                        });
                        // The button first shows the follow state the item already holds; a tap
                        // sends the toggle request through followAuthor.
                        showFollowState(holder, news.is_follow);
                        holder.getView(R.id.tv_is_follow).setOnClickListener(new DoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                followAuthor(news, item, holder);
                            }
                        });

                        // Both payloads arrive as JSON text inside news fields.
                        // article_thumbnail_url holds the image lists and article_brief holds the
                        // blog text and names.
                        DoctorImagesVo doctorImagesVo = JsonUtil.json2ObjectNoAES(item.getNews().article_thumbnail_url, DoctorImagesVo.class);
                        DoctorBlogVo doctorBlogVo = JsonUtil.json2ObjectNoAES(item.getNews().article_brief, DoctorBlogVo.class);
                        // Each *_qw view is shown only when its matching big content text is
                        // non-empty.
                        if (TextUtils.isEmpty(doctorBlogVo.askerContentBig)) {
                            holder.setVisible(R.id.asker_text_qw, false);
                        } else {
                            holder.setVisible(R.id.asker_text_qw, true);
                        }
                        if (TextUtils.isEmpty(doctorBlogVo.doctorBlogContentBig)) {
                            holder.setVisible(R.id.doctor_text_qw, false);
                        } else {
                            holder.setVisible(R.id.doctor_text_qw, true);
                        }
                        // An empty askerName leaves the asker block hidden, as set by
                        // hideAskerViews earlier in this bind.
                        if (!TextUtils.isEmpty(doctorBlogVo.askerName)) {
                            holder.setVisible(R.id.ll_asker, true);
                            holder.setVisible(R.id.nineGrid2, true);
                        }

                        // Each ImageInfo pairs a thumbnail with its large image by index, so a
                        // list is built only when the small and big lists have the same size. For
                        // example, three small and two big doctor images give an empty doctor
                        // grid.
                        ArrayList<ImageInfo> doctorImageInfos=new ArrayList<ImageInfo>();
                        ArrayList<ImageInfo> askerImageInfos=new ArrayList<ImageInfo>();
                        List<String> doctorSmall = doctorImagesVo.doctorImages;
                        List<String> doctorBig = doctorImagesVo.doctorImagesBig;
                        List<String> askerSmall = doctorImagesVo.askerImages;
                        List<String> askerBig = doctorImagesVo.askerImagesBig;
                        if (doctorSmall != null) {
                            int size = doctorSmall.size();
                            if (size == doctorBig.size()) {
                                for (int i = 0; i < size; i++) {
                                    ImageInfo imageInfo =new ImageInfo();
                                    imageInfo.setThumbnailUrl(doctorSmall.get(i));
                                    imageInfo.setBigImageUrl(doctorBig.get(i));
                                    doctorImageInfos.add(imageInfo);
                                }
                            }
                        }
                        if (askerSmall != null) {
                            int size = askerSmall.size();
                            if (size == askerBig.size()) {
                                for (int i = 0; i < size; i++) {
                                    ImageInfo imageInfo =new ImageInfo();
                                    imageInfo.setThumbnailUrl(askerSmall.get(i));
                                    imageInfo.setBigImageUrl(askerBig.get(i));
                                    askerImageInfos.add(imageInfo);
                                }
                            }
                        }

                        // A new NineGridViewClickAdapter is set on every bind, so each grid shows
                        // only this item's images, an empty list included.
                        NineGridView nineGrid= (NineGridView) holder.getView(R.id.nineGrid);
                        nineGrid.setAdapter(new NineGridViewClickAdapter(context, doctorImageInfos));
                        NineGridView nineGrid2= (NineGridView) holder.getView(R.id.nineGrid2);
                        nineGrid2.setAdapter(new NineGridViewClickAdapter(context, askerImageInfos));

                        holder.setText(R.id.doctor_content, doctorBlogVo.doctorBlogContent);
                        holder.setText(R.id.tv_author_name, doctorBlogVo.doctorName);
                        holder.setText(R.id.asker_content, doctorBlogVo.askerContent);
                        holder.setText(R.id.tv_time, item.getNews().getPublish_time());
                        holder.setText(R.id.doctor_desc, doctorBlogVo.author_introduce);

                        // Runs after asker_content got plain text above, so any text TextFillUtils
                        // sets there replaces it.
                        TextFillUtils.fillRetweetContent(doctorBlogVo, context, (TextView) holder.getView(R.id.asker_content));

                        // The avatar is center-cropped into the same view whose tap opens the
                        // author detail.
                        Glide.with(context).load(item.getNews().author_logo_url).centerCrop().placeholder(R.drawable.loading_webp).dontAnimate().into((ImageView) holder.getView(R.id.iv_author_url));
                    }
                }
                break;
        }
    }


    /**
     * Builds the follow request from the signed-in user id, the author id and the device IMEI.
     * Status asks for the opposite of the current is_follow: "0" when it is "1", otherwise "1", so
     * each tap toggles.
     */
    private void followAuthor(final YSNews news, final MultiNewsItem item, final BaseViewHolder holder) {
        //创建参数对象
        ArticleActionVo articleActionVo = new ArticleActionVo();
        articleActionVo.setUser_id(UserManager.getInstance(this.context).getUserId());
        articleActionVo.setAuthor_id(news.author_id);
        articleActionVo.setDevice_id(AppUtils.getInstance().getImei(this.context));
        if ("1".equals(news.is_follow)) {
            articleActionVo.setStatus("0");
        } else {
            articleActionVo.setStatus("1");
        }
        String json = JsonUtil.objectToJsonNoAES(articleActionVo);
        String url = "https://news-api.example/health-mobile-web/authorFollow/mobile/doAuthorFollow";
        HttpUtils.startPost(this.context, json, url, new HttpCallback2() {
            @Override
            public void success(String response) {
                // Only a response whose resultCode is the string "true" changes anything.
                // articleOperationCount becomes the item's new is_follow, so a later bind and the
                // next tap read the server's state, and the captured holder is restyled at once.
                GreatFollowOutVO followOutVO = JsonUtil.json2ObjectNoAES(response, GreatFollowOutVO.class);
                if (followOutVO != null && "true".equals(followOutVO.resultCode)) {
                    item.getNews().is_follow = followOutVO.articleOperationCount;
                    showFollowState(holder, followOutVO.articleOperationCount);
                }
            }

            @Override
            public void failure(ExceptionHandle.ResponeThrowable t) {
                String des = t.getMessage();
            }
        });
    }

    /**
     * Styles tv_is_follow from a follow state: "1" reads 已关注 on gray, anything else 关注 on green.
     */
    private static void showFollowState(BaseViewHolder holder, String isFollow) {
        if ("1".equals(isFollow)) {
            holder.getView(R.id.tv_is_follow).setBackgroundResource(R.drawable.ys_doctor_focus_bt_gray);
            holder.setText(R.id.tv_is_follow, "已关注");
        } else {
            holder.getView(R.id.tv_is_follow).setBackgroundResource(R.drawable.ys_doctor_focus_bt_green);
            holder.setText(R.id.tv_is_follow, "关注");
        }
    }

    //全景
    private static void setFullScreenLayout(Context context, ImageView imageView, SubsamplingScaleImageView scaleImageView) {
        // Sets both views to the full screen width with 70 percent of it as height; a 1080 px wide
        // screen gives 1080 by 756.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        FrameLayout.LayoutParams layoutParamsSS = (FrameLayout.LayoutParams) scaleImageView.getLayoutParams();

        //全景模式
        layoutParamsSS.width = ScreenUtils.getScreenWidth(context);
        layoutParams.width = ScreenUtils.getScreenWidth(context);
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(context) * 0.7);
        layoutParamsSS.height = (int) (ScreenUtils.getScreenWidth(context) * 0.7);
    }

    //半宽
    private static void setHalfScreenLayout(Context context, ImageView imageView, SubsamplingScaleImageView scaleImageView) {
        // Makes both views square at half the screen width; 1080 px gives 540 by 540, with integer
        // division dropping an odd pixel.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        FrameLayout.LayoutParams layoutParamsSS = (FrameLayout.LayoutParams) scaleImageView.getLayoutParams();

        //一半
        layoutParamsSS.width = ScreenUtils.getScreenWidth(context) / 2;
        layoutParams.width = ScreenUtils.getScreenWidth(context) / 2;

        layoutParams.height = ScreenUtils.getScreenWidth(context) / 2;
        layoutParamsSS.height = ScreenUtils.getScreenWidth(context) / 2;
    }

    //三分之一宽
    private static void setThirdScreenLayout(Context context, ImageView imageView, SubsamplingScaleImageView scaleImageView) {
        // Makes both views square at a third of the screen width; 1080 px gives 360 by 360, and
        // 1000 px gives 333 after truncation.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        FrameLayout.LayoutParams layoutParamsSS = (FrameLayout.LayoutParams) scaleImageView.getLayoutParams();

        //三分之一
        layoutParamsSS.width = ScreenUtils.getScreenWidth(context) / 3;
        layoutParams.width = ScreenUtils.getScreenWidth(context) / 3;

        layoutParams.height = ScreenUtils.getScreenWidth(context) / 3;
        layoutParamsSS.height = ScreenUtils.getScreenWidth(context) / 3;
    }

    private void hideAskerViews(BaseViewHolder holder) {
        holder.setVisible(R.id.ll_asker, false);
        holder.setVisible(R.id.nineGrid2, false);
    }


    //先隐藏可选的View,再按类型显示
    private void hideExtraViews(BaseViewHolder holder) {
        // Any view in the article layout that only some types show must be listed here, or it
        // stays visible on recycled rows.
        holder.setVisible(R.id.viewFill, false)
                .setVisible(R.id.llCenterImg, false)
                .setVisible(R.id.rlBigImg, false)
                .setVisible(R.id.llVideo, false)
                .setVisible(R.id.rlRightImg, false)
                .setVisible(R.id.iv_small_tint_hot, false)
                .setVisible(R.id.iv_small_tint_new, false)
                .setVisible(R.id.iv_small_tint_zhuan, false)
                .setVisible(R.id.iv_small_tint_recommend, false)
                .setVisible(R.id.ll_duanzi, false)
                .setVisible(R.id.v_divider_top, false)
                .setVisible(R.id.v_divider_bottom2, false);
    }

    /**
     * Picks a size by image count: 1 gives full width, 2 or 4 give half width, and 3 or 5 and more
     * give a third. A null or empty list leaves both views unchanged.
     */
    private static void adjustImageLayout(ArrayList<String> imageUrls, Context context, ImageView image1, SubsamplingScaleImageView image2) {
        if (imageUrls != null && imageUrls.size() != 0) {
            if (imageUrls.size() == 1) {
                // 图片占满全景模式
                setFullScreenLayout(context, image1, image2);
            } else if (imageUrls.size() == 2 || imageUrls.size() == 4) {
                // 图片占一半
                setHalfScreenLayout(context, image1, image2);
            } else if (imageUrls.size() == 3 || imageUrls.size() >= 5) {
                // 图片占三分之一
                setThirdScreenLayout(context, image1, image2);
            }
        }
    }


    //展开/收起时回调,保存当前位置的状态
    @Override
    public void onExpand(ExpandableTextView view) {
        // The tag holds the layout position set during bind, and a view without an Integer tag is
        // ignored. A later toggle at the same position overwrites the earlier state.
        Object object = view.getTag();
        if (object != null && object instanceof Integer) {
            //将当前的位置的状态保存起来
            expandStates.put((Integer) object, view.getExpandState());
        }
    }

    @Override
    public void onShrink(ExpandableTextView view) {
        // Stores the state the same way as onExpand, so a collapsed row is restored collapsed when
        // it is bound again.
        Object object = view.getTag();
        if (object != null && object instanceof Integer) {
            //将当前的位置的状态保存起来
            expandStates.put((Integer) object, view.getExpandState());
        }
    }
}
