/*
 * Shows one author's header (name, follower count, logo and follow button) above a child list of
 * that author's articles, and lets the user follow or unfollow the author. setAuthor_id must be
 * called before onLazyInit, because both the detail request and the child list's arguments read
 * authorId. onLazyInit posts a detail request, and detailCallback fills authorDetail and the
 * header from the reply. A tap on the follow button posts a follow change, and followCallback
 * flips authorDetail.is_follow and redraws the header. A FreshAuthorEvent repeats the detail
 * request, and a back press posts a refresh flag on RxBus.
 */
package com.renberix.topnews.ui.fragment.four.child;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.renberix.topnews.R;
import com.renberix.topnews.event.FreshAuthorEvent;
import com.renberix.topnews.model.custombean.ArticleActionVo;
import com.renberix.topnews.model.custombean.GreatFollowOutVO;
import com.renberix.topnews.model.me.AuthorDetailOutVO;
import com.renberix.topnews.model.me.AuthorDeviceRequest;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.ui.fragment.BaseBackFragment;
import com.renberix.topnews.ui.fragment.YSNewsListFragment;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.utils.AppUtils;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.widget.OkDialog;
import com.renberix.topnews.widget.FollowDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelfFocusDetailFragment extends BaseBackFragment {
    @BindView(R.id.tv_author_name)
    TextView tv_author_name;
    @BindView(R.id.tv_follow_count)
    TextView tv_follow_count;
    @BindView(R.id.iv_author_url)
    ImageView iv_author_url;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_back)
    View ll_back;
    @BindView(R.id.tv_is_follow)
    TextView tv_is_follow;


    /**
     * Author whose details and articles are requested; it is sent as given, so it must be set
     * before the fragment's lazy init runs.
     */
    private String authorId;
    private String isFollow;
    /**
     * Mirrors the last follow state seen, updated after each successful detail or follow reply.
     */
    private String lastIsFollow;
    /**
     * Null until the first detail reply parses; the follow click handler checks it before use, and
     * its is_follow value decides both the dialog and the status sent.
     */
    private AuthorDetailOutVO authorDetail;

    public String getAuthor_id() {
        return authorId;
    }

    public void setAuthor_id(String authorId) {
        this.authorId = authorId;
    }

    public static SelfFocusDetailFragment newInstance(){
        return new SelfFocusDetailFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.ys_self_focus_detail_head, null);
        // The @BindView fields stay null until this bind call, so the views can only be touched
        // after it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        // Registers freshFragment for FreshAuthorEvent; this is paired with the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        //关注详情隐藏头部标题
        tv_title.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onLazyInit() {
        //获取上个fragment传来的参数,并且post请求
        AuthorDeviceRequest deviceRequest = new AuthorDeviceRequest();
        deviceRequest.author_id = authorId;
        deviceRequest.device_id = AppUtils.getInstance().getImei(getContext());
        deviceRequest.user_id = UserManager.getInstance(getContext()).getUserId();
        // The reply arrives later in detailCallback, so the header stays at its layout defaults
        // until then.
        HttpUtils.startPost(getContext(), JsonUtil.objectToJsonNoAES(deviceRequest),
                "https://www.service.example/health-mobile-web/authorFollow/mobile/getAuthorDetails", detailCallback);

       //加载该作者的文章列表
        YSNewsListFragment ysNewsListFragment = YSNewsListFragment.newInstance();
        // The list is set up with no refresh URL and only a load-more URL, and it is filtered by
        // the author_id argument with rowNumId starting at "0".
        ysNewsListFragment.setAuthor(true);
        ysNewsListFragment.setUrl_fresh(null);
        ysNewsListFragment.setUrl_load_more("https://www.service.example/health-mobile-web/health/articleNews/findAuthorsNews");
        Bundle bundle = new Bundle();
        bundle.putString("author_id", authorId);
        bundle.putString("rowNumId", "0");
        ysNewsListFragment.setArguments(bundle);
        // The list is placed into fl_list_container inside this fragment's header layout.
        replaceLoadRootFragment(R.id.fl_list_container, ysNewsListFragment,false);

    }

    @Override
    protected void initListeners() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onBackPressed();
            }
        });
        tv_is_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //作者信息尚未加载时不处理
                if (authorDetail == null) {
                    return;
                }
                // Unfollowing ("1" means followed) asks for confirmation first, and toggleFollow
                // runs only on OK; following needs no confirmation.
                if ("1".equals(authorDetail.is_follow)) {
                    FollowDialog dialog = new FollowDialog(getContext());
                    dialog.setOnOKListener(new OkDialog.OnOKListener() {
                        @Override
                        public void onOK() {
                            toggleFollow();
                        }
                    });
                    dialog.show();
                } else {
                    toggleFollow();
                }
            }
        });
    }
    /**
     * Sends the opposite of the current state and leaves authorDetail unchanged, so the button
     * only flips once followCallback sees a "true" result. For example, is_follow "1" sends status
     * "0", and "0" or null sends "1".
     */
    private void toggleFollow() {
        ArticleActionVo actionBo = new ArticleActionVo();
        actionBo.setUser_id(UserManager.getInstance(getContext())
                .getUserId());
        // The id comes from the parsed detail reply, not from the authorId field.
        actionBo.setAuthor_id(authorDetail.getAuthor_id());
        actionBo.setDevice_id(AppUtils.getInstance().getImei(
                getContext()));

        if ("1".equals(authorDetail.is_follow)) {
            actionBo.setStatus("0");
        } else {
            actionBo.setStatus("1");
        }

        HttpUtils.startPost(getContext(), JsonUtil.objectToJsonNoAES(actionBo),
                "https://www.service.example/health-mobile-web/authorFollow/mobile/doAuthorFollow", followCallback);
    }
    /**
     * Applies a confirmed follow change. For example, with is_follow "1" and a reply of "true"
     * with a count of 41, the button reads "关注", is_follow becomes "0", and the header shows
     * "粉丝数41".
     */
    protected HttpCallback2 followCallback = new HttpCallback2(){
        @Override
        public void success(String data) {
            GreatFollowOutVO greatFollowOutVO = JsonUtil.json2ObjectNoAES(data,GreatFollowOutVO.class);
            if(greatFollowOutVO!=null){
                if(greatFollowOutVO.resultCode.equals("true")) {
                    // The follower count is taken from the server's articleOperationCount instead
                    // of being adjusted on the device.
                    authorDetail.follow_count = greatFollowOutVO.articleOperationCount;
                    if ("1".equals(authorDetail.is_follow)) {
                        tv_is_follow.setText("关注");
                        authorDetail.is_follow = "0";
                        ToastUtils.showToast("取消关注");
                    } else {
                        tv_is_follow.setText("已关注");
                        authorDetail.is_follow = "1";
                        ToastUtils.showToast("关注成功");
                    }
                    lastIsFollow = authorDetail.is_follow;
                    tv_follow_count.setText("粉丝数" + authorDetail.follow_count);
                }else{
                    // Any other result shows the server's reason and leaves the follow state and
                    // count as they were.
                    ToastUtils.showToast(greatFollowOutVO.getReason());
                }
            }
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable error) {
            error.getMessage();
        }
    };
    /**
     * Handles the replies from both onLazyInit and freshFragment.
     */
    protected HttpCallback2 detailCallback = new HttpCallback2(){
        @Override
        public void success(String data) {
             // authorDetail is replaced before resultCode is checked, so a non-"true" reply still
             // becomes the object the follow button reads, while the header is left untouched.
             authorDetail = JsonUtil.json2ObjectNoAES(data,AuthorDetailOutVO.class);
            if(authorDetail!=null){
                if(authorDetail.resultCode.equals("true")) {
                    tv_author_name.setText(authorDetail.author_name);
                    tv_follow_count.setText("粉丝数"+authorDetail.follow_count);
                    // Only "1" shows the followed text; any other value, including null, shows the
                    // follow prompt.
                    if ("1".equals(authorDetail.is_follow)) {
                        tv_is_follow.setText("已关注");
                    } else {
                        tv_is_follow.setText("关注");
                    }
                    isFollow = authorDetail.is_follow;
                    lastIsFollow = authorDetail.is_follow;
                    // The logo is center-cropped without animation and shows the placeholder icon
                    // until it loads.
                    Glide.with((Activity) activity).load(authorDetail.author_logo_url).centerCrop()
                            .placeholder(R.drawable.ys_self_focus_icon).dontAnimate().into(iv_author_url);
                }
            }

        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable error) {
            error.getMessage();
        }
    };
    /**
     * The lifecycle and visibility overrides from here down only defer to the base class.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public String getMobcTag() {
        return "SelfFocusDetailFragment";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops freshFragment from running once the bound views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressedSupport() {
        //返回设置刷新标识
        RxBus.get().post("fromSelfFocusDetailFragmentToFresh",true);
        // The refresh flag is posted on every back press that reaches this method, whether or not
        // the follow state changed; the base class result decides whether the press is consumed.
        return super.onBackPressedSupport();
    }
    /**
     * Any FreshAuthorEvent on the default EventBus refetches only the header through the same request
     * and callback as onLazyInit. The article list is not reloaded.
     */
    @Subscribe
    public void freshFragment(FreshAuthorEvent message){
        //重新获取一次头部信息;
        AuthorDeviceRequest deviceRequest = new AuthorDeviceRequest();
        // The same three ids as in onLazyInit, read again so that a changed user id is picked up.
        deviceRequest.author_id = authorId;
        deviceRequest.device_id = AppUtils.getInstance().getImei(getContext());
        deviceRequest.user_id = UserManager.getInstance(getContext()).getUserId();
        HttpUtils.startPost(getContext(), JsonUtil.objectToJsonNoAES(deviceRequest),
                "https://www.service.example/health-mobile-web/authorFollow/mobile/getAuthorDetails", detailCallback);
    }
}
