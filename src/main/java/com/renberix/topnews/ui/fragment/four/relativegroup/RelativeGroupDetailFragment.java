/*
 * Shows one group's details from a serialized bean passed in through newInstance. initViews binds
 * the views, registers with RxBus and builds a five-column grid whose adapter starts empty.
 * onLazyInit then reads the bean, parses the leader and member JSON, fills the header, count and
 * progress views, and loads either all members or the first ten with an expand row. onClickMore
 * and onClickShare read state that onLazyInit stored. Back navigation also posts an RxBus event,
 * and onDestroyView unregisters from RxBus.
 */
package com.renberix.topnews.ui.fragment.four.relativegroup;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.renberix.topnews.R;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.model.me.RelativeGroupDetailOutVO;
import com.renberix.topnews.model.me.RelativeGroupMemberDetailOutVO;
import com.renberix.topnews.model.me.TeamMemberInfo;
import com.renberix.topnews.umeng.UmengConfig;
import com.renberix.topnews.ui.fragment.BaseBackFragment;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.widget.ShareDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 亲友团详情
 */
public class RelativeGroupDetailFragment extends BaseBackFragment {

    @BindView(R.id.tv_title)
    TextView titleName;
    @BindView(R.id.rl_head_more)
    RelativeLayout rl_head_more;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.img_avatar)
    CircleImageView img_avatar;
    @BindView(R.id.tv_grouper_name)
    TextView tv_grouper_name;//团长名字
    @BindView(R.id.tv_group_no)
    TextView tv_group_no;//团号
    @BindView(R.id.tv_hased)
    TextView tv_hased;//已经加入多少人
    @BindView(R.id.tv_all)
    TextView tv_all;//加入最多多少人
    @BindView(R.id.tv_group_task)
    TextView tv_group_task;//团长任务
    @BindView(R.id.pb_per)
    ProgressBar pb_per;//进度条
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecycleView;
    @BindView(R.id.ll_more)
    public LinearLayout ll_more;//更多


    /**
     * Created in createAdapter during initViews; onLazyInit and onClickMore call setNewData on it,
     * so both rely on initViews having run first.
     */
    private RelativeGroupDetailAdapter adapter;
    /**
     * Set only in onLazyInit when the bean is non-null; onClickShare reads it with no check.
     */
    private RelativeGroupDetailOutVO groupDetail;
    /**
     * Full parsed member list; the grid may show only its first ten until onClickMore swaps this
     * whole list in.
     */
    private List<RelativeGroupMemberDetailOutVO> members;
    /**
     * Leader parsed from the bean's colonel JSON; the header views and the share data both come
     * from it.
     */
    private RelativeGroupMemberDetailOutVO colonel;

    /**
     * The bean goes under the "bean" key, which onLazyInit reads back.
     */
    public static RelativeGroupDetailFragment newInstance(RelativeGroupDetailOutVO bean) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        RelativeGroupDetailFragment fragment = new RelativeGroupDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so the layout root's own layout params are not resolved
        // against container.
        return inflater.inflate(R.layout.relative_group_detail, null);
    }

    @Override
    protected void initViews(View view) {
        // Must come before initCommonRecyclerView, which uses the bound mRecycleView.
        ButterKnife.bind(this, rootView);
        RxBus.get().register(this);
        // No item decoration is passed, so the grid gets none.
        initCommonRecyclerView(createAdapter(), null);
    }

    /**
     * 初始化GridRecyclerView样式
     */
    public RecyclerView initCommonRecyclerView(BaseQuickAdapter adapter, RecyclerView.ItemDecoration itemDecoration) {
        // Five columns, so the ten members shown before expansion fill exactly two rows.
        mRecycleView.setLayoutManager(
                new GridLayoutManager(getActivity(), 5) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;//让内嵌的这个recycleView滑动不跟手
                    }
                });
        if (itemDecoration != null)
            mRecycleView.addItemDecoration(itemDecoration);
        mRecycleView.setAdapter(adapter);
        return mRecycleView;
    }

    protected BaseQuickAdapter createAdapter() {
        adapter = new RelativeGroupDetailAdapter(new ArrayList<>());
        return adapter;
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        titleName.setText("亲友团详情");
        rl_head_more.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("分享");
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onLazyInit() {
        super.onLazyInit();
        // Reads the bean that newInstance stored under the same key.
        groupDetail = (RelativeGroupDetailOutVO) getArguments().getSerializable("bean");
        if (groupDetail != null) {
            // The leader arrives as a JSON string inside the bean and is dereferenced on the next
            // line without a null check.
            colonel = JsonUtil.json2ObjectNoAES(groupDetail.getColonel(), RelativeGroupMemberDetailOutVO.class);
            Glide.with(context).load(colonel.getHead_portrait()).
                    placeholder(R.drawable.touxiang).centerCrop().dontAnimate().into(img_avatar);
            tv_grouper_name.setText(colonel.getNick_name());
            tv_group_no.setText(groupDetail.getTeam_no());
            tv_hased.setText(groupDetail.getCurrent_no() + "人");
            tv_all.setText("/" + groupDetail.getPerson_upper() + "人");
            String current_no = groupDetail.getCurrent_no();
            String person_upper = groupDetail.getPerson_upper();
            // Both counts are strings and must parse as numbers or parseFloat throws; e.g. "3" of
            // "20" gives 3/20*100 = 15, and the int cast truncates, so 1 of 3 gives 33.
            pb_per.setProgress((int) (Float.parseFloat(current_no) / Float.parseFloat(person_upper) * 100));
            // The group_more format receives the current count first and then the upper limit.
            tv_more.setText(String.format(getString(R.string.group_more), groupDetail.getCurrent_no(), groupDetail.getPerson_upper()));
            tv_group_task.setText(groupDetail.getAct_introduction());
            members = JsonUtil.json2ObjectArray(groupDetail.getMembers(), RelativeGroupMemberDetailOutVO.class);
            // E.g. 14 members shows ll_more and loads members 0 to 9; exactly 10 loads all ten and
            // hides ll_more.
            if (members.size() > 10) {
                ll_more.setVisibility(View.VISIBLE);
                //超过10人时先只显示前10个成员
                List<RelativeGroupMemberDetailOutVO> firstTenMembers = new ArrayList<>();
                for (int i = 0, size = members.size(); i < size; i++) {
                    firstTenMembers.add(members.get(i));
                    // Stops after index 9, so firstTenMembers holds at most 10 items.
                    if (i == 9) break;
                }
                adapter.setNewData(firstTenMembers);
            } else {
                ll_more.setVisibility(View.GONE);
                adapter.setNewData(members);
            }
        }
    }

    @Override
    public String getMobcTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    @OnClick(R.id.ll_back)
    public void onClickBack() {
        // Navigates back first, then posts "closeMyGroupPage1" with payload 0 for any RxBus
        // subscriber.
        activity.onBackPressedSupport();
        RxBus.get().post("closeMyGroupPage1", 0);
    }

    @Override
    public boolean onBackPressedSupport() {
        // System back goes through onClickBack too, so the event is posted on both paths;
        // returning true marks the press as handled.
        onClickBack();
        return true;
    }

    @OnClick(R.id.ll_more)
    public void onClickMore() {
        // members keeps the full parsed list from onLazyInit, so this expands the grid to every
        // member.
        adapter.setNewData(members);
        // Hiding the row leaves the full list in place, since nothing here shrinks the grid back
        // to ten.
        ll_more.setVisibility(View.GONE);
    }

    @OnClick(R.id.rl_head_more)
    public void onClickShare() {
        // An empty leader portrait is replaced by a fixed image address, and the dialog receives
        // that value as its title.
        String hp = colonel.getHead_portrait();
        if (TextUtils.isEmpty(hp)) {
            hp = "https://www.healthnews.example/app/images/family-face.b974c75e.png";
        }
        TeamMemberInfo shareInfo = new TeamMemberInfo();
        // The share payload combines the signed-in user's id with the leader's portrait, nickname
        // and the team number.
        shareInfo.setUser_id(UserManager.getInstance(activity).getUserId());
        shareInfo.setHead_portrait(colonel.getHead_portrait());
        shareInfo.setNick_name(colonel.getNick_name());
        shareInfo.setTeam_no(groupDetail.getTeam_no());
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.link = shareInfo.getNick_name() + "在养生头条开了亲友团，团号：" + shareInfo.getTeam_no();
        shareDialog.title = hp;
        shareDialog.content = "成功开团了,赶快加入亲友团，按照下方指示操作下载App,大家一起赢好礼!";
        // shareInfo is serialized to JSON and appended after "?" as the query part of the shared
        // page address.
        shareDialog.url = "https://www.healthnews.example/app/detailsFamily.html?" + JsonUtil.objectToJsonNoAES(shareInfo);
        shareDialog.logo = UmengConfig.appKey;
        shareDialog.show();
    }
}
