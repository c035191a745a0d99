/*
 * Shows one picked article as a card. requestData posts the news type, rowNumId and user id to the
 * labelMade endpoint, and labelCallback hands the parsed reply to showLabel, which fills the
 * title, origin, counts, badges, like state and cover image from the first item in the list.
 * setDetailData sends a reply that was already fetched through the same showLabel path. showLabel
 * keeps that item in currentNews and saves the reply's rowNumId, so like and detail taps act on
 * the item on screen and the next change tap sends the newest rowNumId. Fetch outcomes are posted
 * on RxBus under "fc_request_result".
 */
package com.renberix.topnews.ui.fragment.third;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.renberix.topnews.R;
import com.renberix.topnews.event.FragmentEvent;
import com.renberix.topnews.listener.DoubleClickListener;
import com.renberix.topnews.model.YSNews;
import com.renberix.topnews.model.custombean.ArticleActionVo;
import com.renberix.topnews.model.custombean.CustomLabelOutVO;
import com.renberix.topnews.model.custombean.GreatFollowOutVO;
import com.renberix.topnews.model.custombean.NewsTypeVo;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.ui.fragment.BaseBackFragment;
import com.renberix.topnews.ui.fragment.YSNewsDetailFragment;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.utils.AppUtils;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.Logger;
import com.renberix.topnews.utils.NetworkUtils2;
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.widget.OkDialog;
import com.renberix.topnews.widget.LikeDialog;
import com.renberix.topnews.widget.network.NetworkStateView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 自选文章单体
 */

public class CustomDetailChildFragment extends BaseBackFragment {

    @BindView(R.id.status_view)
    NetworkStateView status_view;
    @BindView(R.id.iv_big_detail)
    ImageView bigImage;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_origin)
    TextView tv_origin;
    @BindView(R.id.tv_reads)
    TextView tv_reads;
    @BindView(R.id.tv_greats)
    TextView tv_greats;
    @BindView(R.id.iv_hot)
    ImageView iv_hot;
    @BindView(R.id.iv_new)
    ImageView iv_new;
    @BindView(R.id.iv_great)
    ImageView iv_great;
    @BindView(R.id.tv_great)
    TextView tv_great;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.ll_change)
    View ll_change;

    @BindView(R.id.ll_great)
    View ll_great;

    /**
     * Sent as n_type in each labelMade request. The owner sets it through setN_type before
     * requestData runs.
     */
    private String newsType;

    public String getN_type() {
        return newsType;
    }

    public void setN_type(String n_type) {
        this.newsType = n_type;
    }

    /**
     * Starts from setRowNumId and is overwritten by each reply that is shown. For example, a reply
     * carrying rowNumId "R2" makes the next requestData send "R2" instead of the first value.
     */
    private String rowNumId;

    public String getRowNumId() {
        return rowNumId;
    }

    public void setRowNumId(String rowNumId) {
        this.rowNumId = rowNumId;
    }

    public boolean isReReloadData() {
        return dataLoaded;
    }

    public void setReReloadData(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    /**
     * Sent as device_id in like requests. The lender_uuid field of labelMade requests takes the
     * logged-in user id instead of this value.
     */
    private String lenderUuid;

    public String getLender_uuid() {
        return lenderUuid;
    }

    public void setLender_uuid(String lender_uuid) {
        this.lenderUuid = lender_uuid;
    }

    /**
     * Holds the last reply passed to showLabel, including a reply whose list turns out to be
     * empty.
     */
    public CustomLabelOutVO labelData;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragement_free_customized_child, null);
        // Fills the @BindView fields, so it must run before any of them is read. It also attaches
        // the ll_change binding that forwards to onClick.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Logger.eHttp("sdssf");
    }

    @Override
    protected void onLazyInit() {
        super.onLazyInit();
    }

    /**
     * Parses the plain JSON reply. A null parse does nothing, and a resultcode other than "true"
     * shows the server's reason. A "true" reply marks the status view as loaded before any
     * messageNews goes to showLabel. A "true" reply with an empty list posts nothing on RxBus,
     * because only showLabel posts success.
     */
    protected HttpCallback2 labelCallback = new HttpCallback2() {
        @Override
        public void success(String info) {
            CustomLabelOutVO customLabelOutVO = JsonUtil.json2ObjectNoAES(info, CustomLabelOutVO.class);
            if (customLabelOutVO != null) {
                if (customLabelOutVO.resultcode.equals("true")) {
                    status_view.showSuccess();
                    if (customLabelOutVO.getMessageNews() != null) {
                        showLabel(customLabelOutVO);
                    }
                } else {
                    ToastUtils.showToast(customLabelOutVO.getReason());
                }
            }
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable ex) {
            String message = ex.getMessage();
            // Tells "fc_request_result" listeners that the fetch failed. Nothing on screen
            // changes.
            RxBus.get().post("fc_request_result", "失败");
        }
    };

    public void requestData() {
        // A new request object is built on each call, so newsType and rowNumId are read at tap
        // time.
        NewsTypeVo newsTypeVo = new NewsTypeVo();
        newsTypeVo.setLender_uuid(UserManager.getInstance(getActivity()).getUserId());
        newsTypeVo.setN_type(newsType);
        newsTypeVo.setRowNumId(rowNumId);
        HttpUtils.startPost(getContext(), JsonUtil.objectToJsonNoAES(newsTypeVo), "https://www.newsapp.example/health-mobile-web/health/made/labelMade", labelCallback);
    }

    @Override
    protected void initListeners() {
        ll_change.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Each change tap fetches again, and showLabel then replaces the card and
                // rowNumId.
                requestData();
            }
        });

        ll_great.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // currentNews is set only once showLabel has had a non-empty list; until then a tap
                // does nothing. Unliking asks for confirmation first; liking goes straight to the
                // request.
                if (currentNews == null) {
                    return;
                }
                if ("1".equals(currentNews.is_like)) {
                    LikeDialog dialog = new LikeDialog(getContext());
                    dialog.setOnOKListener(new OkDialog.OnOKListener() {
                        @Override
                        public void onOK() {
                            toggleLike(currentNews);
                        }
                    });
                    dialog.show();
                } else {
                    toggleLike(currentNews);
                }
            }
        });

        tv_detail.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (currentNews == null) {
                    return;
                }
                openDetail(currentNews);
            }
        });
    }

    @Override
    public String getMobcTag() {
        return "CustomDetailChildFragment";
    }

    /**
     * Null until showLabel receives a non-empty list. toggleLike and likeCallback read and flip
     * is_like on this same object.
     */
    private YSNews currentNews;

    /**
     * Only the first item of the list is shown and the rest are ignored. Counts get a suffix, so
     * now_view_count 120 shows as "120阅读".
     */
    private void showLabel(CustomLabelOutVO customLabelOutVO) {
        labelData = customLabelOutVO;
        if (customLabelOutVO.getMessageNews() != null && customLabelOutVO.getMessageNews().getDatas() != null) {
            // Saved before the empty-list check, so even an empty page moves rowNumId forward for
            // the next request.
            rowNumId = customLabelOutVO.getMessageNews().getRowNumId();
            List<YSNews> lists = customLabelOutVO.getMessageNews().getDatas();
            if (lists != null && lists.size() > 0) {
                final List<String> urls = lists.get(0).getUrlLists();
                final YSNews ysNews = lists.get(0);
                currentNews = ysNews;
                tv_title.setText(ysNews.title);
                tv_origin.setText(ysNews.article_origin);
                tv_reads.setText(ysNews.now_view_count + "阅读");
                tv_greats.setText(ysNews.now_agree_count + "点赞");
                if ("1".equals(ysNews.is_hot)) {
                    iv_hot.setVisibility(View.VISIBLE);
                } else {
                    iv_hot.setVisibility(View.GONE);
                }
                if ("1".equals(ysNews.is_new)) {
                    iv_new.setVisibility(View.VISIBLE);
                } else {
                    iv_new.setVisibility(View.GONE);
                }

                // An is_like of "1" shows the highlighted icon and 已喜欢 in the primary colour. Any
                // other value, null included, shows the plain state.
                if ("1".equals(ysNews.is_like)) {
                    iv_great.setImageResource(R.drawable.ys_like_high);
                    tv_great.setText("已喜欢");
                    tv_great.setTextColor(getResources().getColor(R.color.ys_primary_color));
                } else {
                    iv_great.setImageResource(R.drawable.ys_like);
                    tv_great.setText("喜欢");
                    tv_great.setTextColor(getResources().getColor(R.color.ys_text_66666_color));
                }

                // The cover is the first url. With a null or empty url list, the loading drawable
                // stays as the image.
                if (urls != null&&urls.size()>0) {
                    Glide.with(activity).load(lists.get(0).getUrlLists().get(0)).centerCrop().placeholder(R.drawable.loading_webp).dontAnimate().into(bigImage);
                } else {
                    bigImage.setImageResource(R.drawable.loading_webp);
                }
                // Success is posted only after a non-empty list has been shown.
                RxBus.get().post("fc_request_result", "成功");
            }
        }
    }

    private int pageIndex = 0;

    @OnClick(R.id.ll_change)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_change:

                break;
            default:
                break;
        }
    }

    /**
     * The icon was already switched in toggleLike. On a "true" reply the server's count replaces
     * the total, so articleOperationCount 8 shows "8点赞", and is_like flips so the next tap sends
     * the opposite status. Other replies only show the reason and leave is_like unchanged.
     */
    protected HttpCallback2 likeCallback = new HttpCallback2() {
        @Override
        public void success(String info) {
            GreatFollowOutVO greatOutVO = JsonUtil.json2ObjectNoAES(info, GreatFollowOutVO.class);
            if (greatOutVO != null) {
                if (greatOutVO.resultCode.equals("true")) {
                    tv_greats.setText(greatOutVO.articleOperationCount + "点赞");
                    if ("1".equals(currentNews.is_like)) {
                        currentNews.is_like = "0";
                    } else {
                        currentNews.is_like = "1";
                    }
                } else {
                    ToastUtils.showToast(greatOutVO.getReason());
                }
            }
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable ex) {
            String message = ex.getMessage();
        }
    };

    /**
     * The status sent is the opposite of is_like: "1" sends "0", and any other value sends "1".
     * The icon and label switch right away, before the server answers.
     */
    private void toggleLike(YSNews news) {
        ArticleActionVo likeVo = new ArticleActionVo();
        likeVo.setUser_id(UserManager.getInstance(getActivity()).getUserId());
        likeVo.setArticle_id(news.uu_id);
        likeVo.setDevice_id(lenderUuid);

        if ("1".equals(news.is_like)) {
            likeVo.setStatus("0");
            iv_great.setImageResource(R.drawable.ys_like);
            tv_great.setText("喜欢");
            tv_great.setTextColor(getResources().getColor(R.color.ys_text_66666_color));
        } else {
            likeVo.setStatus("1");
            iv_great.setImageResource(R.drawable.ys_like_high);
            tv_great.setText("已喜欢");
            tv_great.setTextColor(getResources().getColor(R.color.ys_primary_color));
        }
        HttpUtils.startPost(getContext(), JsonUtil.objectToJsonNoAES(likeVo), "https://www.newsapp.example/health-mobile-web/articleLike/mobile/doArticleLike", likeCallback);
    }

    private void openDetail(YSNews ysNews) {
        // Without a connection, only a toast is shown.
        if (!NetworkUtils2.isConnected(getActivity())) {
            ToastUtils.showToast(getString(R.string.no_network));
            return;
        }

        String imei = AppUtils.getInstance().getImei(getActivity());
        String userId = UserManager.getInstance(getContext()).getUserId();

        if ("5".equals(ysNews.n_type) || "6".equals(ysNews.n_type)) {// 5、6：视频
            YSNewsDetailFragment ysNewsDetailFragment = YSNewsDetailFragment.newInstance();
            ysNewsDetailFragment.setTitle(getWebViewTitle(ysNews.n_type));
            ysNewsDetailFragment.setN_type(ysNews.n_type);
            ysNewsDetailFragment.setUrl(ysNews.html_url);
            // For video types, urlLists holds the cover at index 0 and the video at index 1. With
            // only one entry, the cover is set on a fragment that is then dropped, a toast is
            // shown, and nothing opens.
            if (ysNews.urlLists != null && ysNews.urlLists.size() > 0) {
                ysNewsDetailFragment.setVideoImage(ysNews.urlLists.get(0));
            }
            if (ysNews.urlLists != null && ysNews.urlLists.size() > 1) {
                ysNewsDetailFragment.setVideoUrl(ysNews.urlLists.get(1));
                ysNewsDetailFragment.setHideAd(false);
                // The detail screen is not started here. It is handed off by posting a
                // FragmentEvent on the default EventBus.
                EventBus.getDefault().post(new FragmentEvent(ysNewsDetailFragment));
            } else {
                ToastUtils.showToast("服务器返回数据错误");
            }
        } else {
            // Other types open html_url directly, with no check on urlLists.
            YSNewsDetailFragment ysNewsDetailFragment = YSNewsDetailFragment.newInstance();
            ysNewsDetailFragment.setN_type(ysNews.n_type);
            ysNewsDetailFragment.setTitle(getWebViewTitle(ysNews.n_type));
            ysNewsDetailFragment.setUrl(ysNews.html_url);
            ysNewsDetailFragment.setHideAd(false);
            EventBus.getDefault().post(new FragmentEvent(ysNewsDetailFragment));
        }
    }

    /**
     * Shows a reply that was already fetched, with no request, through the same path labelCallback
     * uses. It therefore also updates rowNumId and currentNews and posts success.
     */
    public void setDetailData(CustomLabelOutVO customLabelOutVO) {
        showLabel(customLabelOutVO);
    }
}
