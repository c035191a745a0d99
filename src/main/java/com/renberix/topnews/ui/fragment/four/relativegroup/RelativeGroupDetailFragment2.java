/*
 * Shows one friends-and-family team: its leader, team number, sign-in count, team points, how full
 * it is, up to five members and a task list, with buttons that lead to sharing, chat, the shop,
 * the full group list and red-packet stealing. The detail passed to newInstance is read in
 * onLazyInit and given to setServerDatas, which parses the leader and member JSON strings and
 * stores groupDetail, leaderInfo, members, teamId and chatUrl for the click handlers. A sign-in
 * POST updates the counts through signCallback. A "fresh_from_shop" RxBus event reloads the whole
 * detail and passes it to setServerDatas through friendsTeamCallback.
 */
package com.renberix.topnews.ui.fragment.four.relativegroup;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.renberix.topnews.R;
import com.renberix.topnews.base.BaseApplication;
import com.renberix.topnews.event.FragmentEvent;
import com.renberix.topnews.model.ad.AdResponse;
import com.renberix.topnews.model.me.RelativeGroupDetailOutVO;
import com.renberix.topnews.model.me.RelativeGroupMemberDetailOutVO;
import com.renberix.topnews.model.me.TeamJoinRequest;
import com.renberix.topnews.model.me.TeamMemberInfo;
import com.renberix.topnews.model.me.TeamSignOutVO;
import com.renberix.topnews.model.me.TeamVersionRequest;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.ui.fragment.BaseBackFragment;
import com.renberix.topnews.ui.fragment.YSNewsDetailFragment;
import com.renberix.topnews.ui.fragment.four.shopping.ShoppingFragment;
import com.renberix.topnews.ui.fragment.groups.GroupDetailTaskAdapter;
import com.renberix.topnews.umeng.ShareContentType;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.utils.AppUtils;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.widget.ShareDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:我的亲友团
 */
public class RelativeGroupDetailFragment2 extends BaseBackFragment {
    /**
     * Values for the "fromType" argument; only MODE_EMBEDDED is tested for, so any other value
     * behaves like MODE_DEFAULT.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_EMBEDDED = 1; // 去掉返回键
    @BindView(R.id.recyclerView_task)
    public RecyclerView mRecyclerViewTask;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecycleView;
    @BindView(R.id.img_avatar)
    CircleImageView img_avatar;
    @BindView(R.id.tv_grouper_name)
    TextView tv_grouper_name;
    @BindView(R.id.tv_group_no)
    TextView tv_group_no;
    @BindView(R.id.tv_sign_numbers)
    TextView tv_sign_numbers;
    @BindView(R.id.tv_sign_in)
    TextView tv_sign_in;
    @BindView(R.id.tv_hased)
    TextView tv_hased;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.pb_per)
    ProgressBar pb_per;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.pb_view)
    public WebView pb_view;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ll_back)
    RelativeLayout ll_back;
    @BindView(R.id.rl_head_more)
    RelativeLayout rl_head_more;
    @BindView(R.id.fl_bannerContainer)
    FrameLayout fl_bannerContainer;
    @BindView(R.id.tv_title)
    TextView titleName;
    @BindView(R.id.tv_to_chat)
    public TextView tv_to_chat;
    @BindView(R.id.banaerl_line)
    View banaerl_line;
    /**
     * Set only after a leader parses in setServerDatas, so it is null before that; onClickSteal
     * checks for null, onClickGroupMore passes it on as it is.
     */
    String teamId;

    /**
     * Both adapters are created in initCommonRecyclerView; setServerDatas and onClickMore depend
     * on that having run.
     */
    private GroupDetailTaskAdapter taskAdapter;
    private RelativeGroupDetailAdapter memberAdapter;

    /**
     * Detail last given to setServerDatas; signCallback writes the new sign count and points into
     * this object, and updateSignView reads current_no from it.
     */
    private RelativeGroupDetailOutVO groupDetail;
    /**
     * Parsed from the detail's colonel JSON; onClickShare does nothing while it is null and takes
     * the avatar and nickname from it.
     */
    private RelativeGroupMemberDetailOutVO leaderInfo;
    /**
     * Full parsed member list; the grid shows no more than its first five until onClickMore puts
     * the whole list in.
     */
    private List<RelativeGroupMemberDetailOutVO> members;
    /**
     * Read from the arguments inside setServerDatas, so it stays 0 (MODE_DEFAULT) until a detail
     * has been applied.
     */
    private int fromType;
    /**
     * Chat page address built in setServerDatas from the team number and current user; null until
     * then.
     */
    private String chatUrl;
    /**
     * Set each time a view is created and cleared once onLazyInitView has hidden the banner, so
     * the banner is hidden once per view.
     */
    private boolean bannerPending;

    /**
     * The detail is stored as a Serializable under "bean" and read back in onLazyInit; from is
     * expected to be MODE_DEFAULT or MODE_EMBEDDED.
     */
    public static RelativeGroupDetailFragment2 newInstance(RelativeGroupDetailOutVO groupDetail, int from) {
        Bundle args = new Bundle();
        args.putSerializable("bean",groupDetail);
        args.putInt("fromType", from);
        RelativeGroupDetailFragment2 fragment = new RelativeGroupDetailFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        bannerPending = true;
        return inflater.inflate(R.layout.relative_group_detail2, null);
    }

    @Override
    protected void initViews(View view) {
        // Binding comes first because initCommonRecyclerView and every later handler write to the
        // bound view fields.
        ButterKnife.bind(this, rootView);
        RxBus.get().register(this);
        // No decoration is passed, so neither list gets one.
        initCommonRecyclerView(null);
    }

    public void initCommonRecyclerView(RecyclerView.ItemDecoration decoration) {
        memberAdapter = new RelativeGroupDetailAdapter(new ArrayList<>());
        // Five columns, so the five-member preview built in setServerDatas fits in a single row.
        mRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        if (decoration != null) {
            mRecycleView.addItemDecoration(decoration);
        }
        mRecycleView.setAdapter(memberAdapter);

        // The task list also has vertical scrolling turned off, like the member grid.
        mRecyclerViewTask.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        if (decoration != null) {
            mRecyclerViewTask.addItemDecoration(decoration);
        }
        taskAdapter = new GroupDetailTaskAdapter(new ArrayList<>());
        mRecyclerViewTask.setAdapter(taskAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleName.setText("我的团");
        rl_head_more.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("分享");
        // The banner is hidden here and once more in onLazyInitView.
        fl_bannerContainer.setVisibility(View.GONE);
        banaerl_line.setVisibility(View.GONE);
    }

    /**
     * Handles the saveTeamSign reply: on resultCode "true" the returned count and points are
     * stored in groupDetail and the button is redrawn as signed by passing "1"; for any other code
     * the server's reason is shown; an unparsable body is ignored.
     */
    protected HttpCallback2 signCallback = new HttpCallback2() {
        @Override
        public void success(String json) {
            TeamSignOutVO outVO = JsonUtil.json2ObjectNoAES(json, TeamSignOutVO.class);
            if (outVO != null) {
                if (outVO.getResultCode().equals("true")) {
                    String sign_count = outVO.getSign_count();
                    String team_integral = outVO.getTeam_integral();
                    groupDetail.setSign_count(sign_count);
                    groupDetail.setTeam_integral(team_integral);
                    updateSignView(sign_count, team_integral, "1");
                } else {
                    ToastUtils.showToast(outVO.getReason());
                }
            }
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable throwable) {
            // Network or server errors only show their message; the view is left as it was.
            ToastUtils.showToast(throwable.getMessage());
        }
    };


    @Override
    protected void initListeners() {

    }

    @Override
    protected void onLazyInit() {
        super.onLazyInit();
        // On the first lazy init the detail comes from the arguments; later reloads come from
        // friendsTeamCallback.
        RelativeGroupDetailOutVO groupDetail = (RelativeGroupDetailOutVO) getArguments().getSerializable("bean");
        setServerDatas(groupDetail);
    }

    @Override
    public String getMobcTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initViews so that "fresh_from_shop" events stop reaching
        // this fragment once its views are gone.
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    @OnClick(R.id.ll_back)
    public void onClickBack() {
        // Besides going back, posts 0 under the "closeMyGroupPage1" tag so that subscribers to
        // that tag learn the page is closing.
        activity.onBackPressedSupport();
        RxBus.get().post("closeMyGroupPage1", 0);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Embedded pages use the base back handling; otherwise the press is routed through
        // onClickBack, so the RxBus notice is also posted, and true is returned to mark it
        // consumed.
        if (fromType == MODE_EMBEDDED) {
            return super.onBackPressedSupport();
        } else {
            onClickBack();
            return true;
        }
    }

    @OnClick(R.id.ll_more)
    public void onClickMore() {
        // Replaces the preview of up to five members with the full list parsed in setServerDatas.
        memberAdapter.setNewData(members);
    }

    @OnClick(R.id.tv_sign_in)
    public void onClickGignIn() {
        // "1" means the team has already signed in today; any other value starts a sign-in
        // request. Without a detail there is no team to sign in.
        if (groupDetail == null) {
            return;
        }
        if ("1".equals(groupDetail.getIs_team_sign())) {
            ToastUtils.showToast("今日已签到，明日再来吧");
        } else {
            signIn();
        }
    }

    @OnClick(R.id.tv_shop)
    public void onClickShop() {
        // Other pages are opened by posting a FragmentEvent on EventBus, not by a fragment
        // transaction here; every navigation handler below does the same.
        ShoppingFragment shoppingFragment = ShoppingFragment.newInstance();
        EventBus.getDefault().post(new FragmentEvent(shoppingFragment));
    }

    @OnClick({R.id.tv_more, R.id.iv_more})
    public void onClickGroupMore() {
        GroupListFragment groupListFragment = GroupListFragment.newInstance();
        groupListFragment.setTeam_id(teamId);
        EventBus.getDefault().post(new FragmentEvent(groupListFragment));
    }

    @OnClick(R.id.iv_steal)
    public void onClickSteal() {
        // Without a team id the steal page cannot be opened, so a toast is shown.
        if (teamId == null) {
            ToastUtils.showToast("团队id为空");
            return;
        }
        StealRedPackageFragment stealRedPackageFragment = StealRedPackageFragment.newInstance(teamId);
        EventBus.getDefault().post(new FragmentEvent(stealRedPackageFragment));
    }

    @OnClick(R.id.tv_right)
    public void onClickShare() {
        // Until a detail with its leader has been shown there is nothing to share.
        if (leaderInfo == null) {
            return;
        }
        String head_portrait = leaderInfo.getHead_portrait();
        if (TextUtils.isEmpty(head_portrait)) {
            // The fallback image applies only to the dialog's imageUrl; the shared user object
            // below still carries the leader's own head_portrait value.
            head_portrait = "https://www.app-server.example/ystt/images/family-face.b974c75e.png";
        }
        TeamMemberInfo user = new TeamMemberInfo();
        user.setUser_id(UserManager.getInstance(activity).getUserId());
        user.setHead_portrait(leaderInfo.getHead_portrait());
        user.setNick_name(leaderInfo.getNick_name());
        user.setTeam_no(groupDetail.getTeam_no());
        // Example: nickname "A" and team number "1001" give the title "A在资讯平台开了亲友团，团号：1001".
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.title = user.getNick_name() + "在资讯平台开了亲友团，团号：" + user.getTeam_no();
        shareDialog.imageUrl = head_portrait;
        shareDialog.content = "成功开团了,赶快加入亲友团，按照下方指示操作下载App,大家一起赢好礼!";
        // The user object is serialized to JSON and appended as is after "?".
        shareDialog.link = "https://www.app-server.example/ystt/detailsFamily.html?" + JsonUtil.objectToJsonNoAES
                (user);
        shareDialog.styleShare = ShareContentType.linkWithTitleWithContent;
        shareDialog.show();
        // When the dialog hands back an ad, its detail URL is opened as an outside page with ads
        // hidden.
        shareDialog.setToNextListener(new ShareDialog.ToNextListener<AdResponse>() {
            @Override
            public void toNext(AdResponse adResponse) {
                YSNewsDetailFragment fragment = YSNewsDetailFragment.newInstance();
                fragment.setOutSite(true);
                fragment.setTitle(activity.getString(R.string.activity_detail));
                fragment.setUrl(adResponse.getDetailUrl());
                fragment.setHideAd(true);
                EventBus.getDefault().post(new FragmentEvent(fragment));
            }
        });
    }

    @OnClick(R.id.tv_to_chat)
    public void onClickToChat() {
        YSNewsDetailFragment fragment = YSNewsDetailFragment.newInstance();
        fragment.setTitle("聊天室");
        // chatUrl is null until setServerDatas has built it; the button is made visible at that
        // same point.
        fragment.setUrl(chatUrl);
        fragment.setFromType(YSNewsDetailFragment.FROM_OPEN_DETAIL);
        fragment.setHideAd(true);
        EventBus.getDefault().post(new FragmentEvent(fragment));
    }

    private void signIn() {
        // Relies on groupDetail being non-null, which onClickGignIn checks before calling.
        TeamVersionRequest versionRequest = new TeamVersionRequest();
        versionRequest.setUser_id(UserManager.getInstance(activity).getUserId());
        versionRequest.setTeam_id(groupDetail.getTeam_id());
        // Drops the first character of the version name, e.g. "v2.1.0" becomes "2.1.0"; an empty
        // version name would make substring throw.
        versionRequest.setNew_version(AppUtils.getVersionName(activity).substring(1, AppUtils.getVersionName(activity).length()));
        // Posts the request as a JSON body, and the reply goes to signCallback.
        HttpUtils.startPostDialog(activity, JsonUtil.objectToJsonNoAES(versionRequest),
                "https://www.app-server.example/health-mobile-web/friendsTeam/mobile/saveTeamSign", signCallback);
    }

    private void updateSignView(String signCount, String teamIntegral, String isSigned) {
        // Only "1" draws the signed style; any other value, null included, draws the sign-in
        // style.
        if ("1".equals(isSigned)) {
            tv_sign_in.setBackgroundResource(R.drawable.ys_groups_signed_shap);
            tv_sign_in.setText(getString(R.string.sigined_text));
        } else {
            tv_sign_in.setBackgroundResource(R.drawable.ys_groups_sign_shap);
            tv_sign_in.setText(getString(R.string.sigin_text));
        }
        // Example: signCount "3" and current_no "8" show "3/8人", with the count in one color and
        // the rest in another.
        tv_sign_numbers.setText(Html.fromHtml("<font color=" + getResources().getColor(R
                .color.ys_text_ff2c41_color) + ">" + signCount + "</font>" + "<font color=" +
                getResources().getColor(R.color.ys_text_33333_color) + ">" + "/" + groupDetail.getCurrent_no() + "人" +
                "</font>"));
        // Example: teamIntegral "120" shows "团队积分 120积分" in three colors.
        tv_integral.setText(Html.fromHtml("<font color="+getResources().getColor(R.color.ys_text_66666_color)+">团队积分 </font>"+ "<font color="+getResources().getColor(R
                        .color.ys_text_44aa44_color)+">"+teamIntegral+"</font><font color="+getResources().getColor(R.color.ys_text_33333_color)+">积分</font>"

                ));
    }

    public void setServerDatas(RelativeGroupDetailOutVO groopDetail) {
        // The field is replaced even when the new detail is null or has no team number; in that
        // case leaderInfo, teamId, members and chatUrl keep their earlier values.
        groupDetail = groopDetail;
        // fromType is read here, not in onLazyInit, so every call, reloads included, reapplies the
        // back-button rule.
        fromType = getArguments().getInt("fromType");
        if (fromType == MODE_EMBEDDED) {
            ll_back.setVisibility(View.GONE);
        }
        if (groopDetail != null && !TextUtils.isEmpty(groopDetail.getTeam_no())){
            BaseApplication.getInstance().state="1";
            // If the leader JSON does not parse, everything below is skipped, including teamId,
            // the member lists and chatUrl.
            leaderInfo = JsonUtil.json2ObjectNoAES(groopDetail.getColonel(), RelativeGroupMemberDetailOutVO.class);
            if (leaderInfo != null) {
                Glide.with(context).load(leaderInfo.getHead_portrait()).placeholder(R.drawable.touxiang)
                        .centerCrop().dontAnimate().into(img_avatar);

                tv_grouper_name.setText(Html.fromHtml("<font color="+ getResources().getColor(R.color.ys_text_66666_color)+">团长 </font>"+"<font color="+getResources().getColor(R.color.ys_text_33333_color)+">"+leaderInfo
                        .getNick_name()+"</font>"));
                teamId = groopDetail.getTeam_id();
                tv_group_no.setText(Html.fromHtml("<font color="+getResources().getColor(R.color.ys_text_66666_color)+">团号  &nbsp;</font>"+"<font color="+getResources().getColor(R.color.ys_text_44aa44_color)+">"+groopDetail
                        .getTeam_no()+"</font>"));
                updateSignView(groopDetail.getSign_count(), groopDetail.getTeam_integral(),
                        groopDetail.getIs_team_sign());
                tv_hased.setText(groopDetail.getCurrent_no() + "人");
                tv_all.setText("/" + groopDetail.getPerson_upper() + "人");
                String current_no = groopDetail.getCurrent_no();
                String person_upper = groopDetail.getPerson_upper();
                // Example: current_no "3" and person_upper "10" give 0.3 * 100 = 30; text that is
                // not a number makes parseFloat throw, and a zero upper limit divides by zero in
                // float arithmetic instead of throwing.
                pb_per.setProgress((int) (Float.parseFloat(current_no) / Float.parseFloat(person_upper) * 100));
                tv_more.setText(Html.fromHtml("<font color="+getResources().getColor(R.color.ys_text_33333_color)+">查看全部 </font>("+"<font color="+getResources().getColor(R.color.ys_text_44aa44_color)+">"+groopDetail.getCurrent_no()+"</font><font color="+getResources().getColor(R.color.ys_text_33333_color)+">/"+groopDetail.getPerson_upper()+")</font>"));
                members = JsonUtil.json2ObjectArray(groopDetail.getMembers(),
                        RelativeGroupMemberDetailOutVO.class);

                // 成员多于5个时只先显示前5个
                if (members.size() > 5) {
                    List<RelativeGroupMemberDetailOutVO> firstFiveMembers = new ArrayList<RelativeGroupMemberDetailOutVO>();
                    // Copies indices 0 to 4 and then stops; e.g. eight members give a list of
                    // five.
                    for (int i = 0, length = members.size(); i < length; i++) {
                        firstFiveMembers.add(members.get(i));
                        if (i == 4) {
                            break;
                        }
                    }
                    memberAdapter.setNewData(firstFiveMembers);
                } else {
                    memberAdapter.setNewData(members);
                }
                // The task list always shows the detail's full act_introduction_list.
                taskAdapter.setNewData(groopDetail.getAct_introduction_list());
                TeamJoinRequest teamJoin = new TeamJoinRequest();
                // The chat room id is the team number, paired with the current user id.
                teamJoin.setRoomId(groopDetail.getTeam_no());
                teamJoin.setUserId(UserManager.getInstance(activity).getUserId());
                chatUrl = "https://www.app-server.example/ystt/detailsIm.html?" + JsonUtil.objectToJsonNoAES(teamJoin);
                tv_to_chat.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles the toFriendsTeam reply: on resultCode "true" the fresh detail goes through
     * setServerDatas, which replaces both lists and shrinks the member grid back to the preview;
     * any other code shows the server's reason.
     */
    protected HttpCallback2 friendsTeamCallback = new HttpCallback2() {
        @Override
        public void success(String json) {
            RelativeGroupDetailOutVO outVO = JsonUtil.json2ObjectNoAES(json, RelativeGroupDetailOutVO.class);
            // A body that does not parse is dropped, as signCallback does.
            if (outVO == null) {
                return;
            }
            if ("true".equals(outVO.getResultCode())) {
                setServerDatas(outVO);
            } else {
                ToastUtils.showToast(outVO.getReason());
            }
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable throwable) {
            ToastUtils.showToast(throwable.getMessage());
        }
    };

    //从商城返回，刷新当前亲友团页面
    @Subscribe(tags = {@Tag("fresh_from_shop")})
    public void refresh(Integer event) {
        // The event value is not used; any post under this tag triggers a full reload.
        loadFriendsTeam(activity);
    }

    private void loadFriendsTeam(Activity activity) {
        // Unlike signIn, no team id is set; the request carries only the user id and the trimmed
        // version name.
        TeamVersionRequest versionRequest = new TeamVersionRequest();
        versionRequest.setUser_id(UserManager.getInstance(activity).getUserId());
        versionRequest.setNew_version(AppUtils.getVersionName(activity).substring(1, AppUtils.getVersionName(activity)
                .length()));
        HttpUtils.startPostDialog(activity, JsonUtil.objectToJsonNoAES(versionRequest),
                "https://www.app-server.example/health-mobile-web/friendsTeam/mobile/toFriendsTeam",
                friendsTeamCallback);
    }

    private void hideBanner() {
        // Only the container is hidden; banar_line is hidden just once, in initData.
        fl_bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Runs once per created view because the flag is cleared here and set again only in
        // createView.
        if (bannerPending) {
            hideBanner();
            bannerPending = false;
        }
    }
}
