/*
 * Shows a team's steal-red-packet screen. When the view is created, it posts the user and team id
 * to a server, then fills up to ten avatar slots from the returned packet list, along with today's
 * steal count and total earnings. Tapping a slot whose packet has an id posts a steal request. On
 * success it marks the packet taken, shows a dialog with the amount gained, refreshes the totals
 * and may post to a statistics URL from the packet's message JSON. stealAmount holds the server's
 * last total and is the baseline for each gain.
 */
package com.renberix.topnews.ui.fragment.four.relativegroup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.renberix.topnews.R;
import com.renberix.topnews.event.FragmentEvent;
import com.renberix.topnews.model.stealhongbao.StealHBDo;
import com.renberix.topnews.model.stealhongbao.StealHBDoOut;
import com.renberix.topnews.model.stealhongbao.StealHBGetInfo;
import com.renberix.topnews.model.stealhongbao.StealHBGetOut;
import com.renberix.topnews.model.stealhongbao.StealHBMessageInfo;
import com.renberix.topnews.model.stealhongbao.RedPacketItem;
import com.renberix.topnews.model.stealhongbao.StealHBStatisticsIn;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.ui.fragment.BaseBackFragment;
import com.renberix.topnews.ui.fragment.YSNewsDetailFragment;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.utils.RegexUtils;
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.widget.StealRedBagDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Views are bound through the generated StealRedPackageFragment_ViewBinding, which requires every
 * id below to be present in the layout.
 */
public  class StealRedPackageFragment extends BaseBackFragment {
    public static final String TAG = StealRedPackageFragment.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView titleName; //标题名称
    @BindView(R.id.tv_steal_count)
    TextView tv_steal_count;  //今日已偷
    @BindView(R.id.tv_money)
    TextView tv_money;  //共赚红包
    @BindView(R.id.group_1)
    View group1;
    @BindView(R.id.group_2)
    View group2;
    @BindView(R.id.group_3)
    View group3;
    @BindView(R.id.fl_bannerContainer)
    FrameLayout fl_bannerContainer;
    @BindView(R.id.tv_activity_steal)
    TextView tv_activity_steal;
    @BindView(R.id.pb_view)
    public WebView pb_view;


    /**
     * Twelve slot views, four per group, found by the same child ids inside each group view;
     * showStealResult fills at most ten of them.
     */
    private View group1Item1,group1Item2,group1Item3,group1Item4;
    private View group2Item1,group2Item2,group2Item3,group2Item4;
    private View group3Item1,group3Item2,group3Item3,group3Item4;

    /**
     * The team id newInstance puts in the arguments; onCreate reads it back, so it survives the
     * fragment being recreated.
     */
    private String teamId;


    /**
     * Packet list from the latest info response; a successful steal sets the matching item's state
     * to "1" in place.
     */
    private List<RedPacketItem> redList;
    /**
     * Total earnings as last reported by the server, parsed from its string; stays 0 until an info
     * response with a non-empty list arrives.
     */
    private double stealAmount = 0;

    /**
     * team_id may be null; the record link checks for that, while both requests send it as is.
     */
    public static StealRedPackageFragment newInstance(String team_id) {
        StealRedPackageFragment fragment = new StealRedPackageFragment();
        Bundle args = new Bundle();
        args.putString("team_id", team_id);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to have been created through newInstance; without an argument
        // bundle this line throws.
        teamId = getArguments().getString("team_id");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before setupViews, which reads group1 to group3. The request goes out
        // only after the views exist because its callback writes to them.
        View view = inflater.inflate(R.layout.fragment_qiang_hongbao, container, false);
        ButterKnife.bind(this, view);
        setupViews(view);
        requestStealInfo();
        return view;
    }

    /**
     * Builds the info request from the logged-in user's id and the team id and sends it as plain
     * JSON; the reply is handled by requestCallback.
     */
    private void requestStealInfo(){
        StealHBGetInfo hbGetInfo = new StealHBGetInfo();
        hbGetInfo.setUser_id(UserManager.getInstance(hostActivity).getUserId());
        hbGetInfo.setTeam_id(teamId);
        String url = "https://www.news-app.example/health-mobile-web/strealRed/mobile/toStrealRed";
        HttpUtils.startPostDialogTran(hostActivity,JsonUtil.objectToJsonNoAES(hbGetInfo), url, requestCallback);
        // The activity text and banner container are hidden as soon as the request is issued,
        // whatever its outcome.
        tv_activity_steal.setVisibility(View.GONE);
        fl_bannerContainer.setVisibility(View.GONE);
    }

    /**
     * Shared handler for the info request: a reply that does not parse into StealHBGetOut is
     * ignored, and a network failure only shows a toast.
     */
    protected HttpCallback2 requestCallback = new HttpCallback2() {
        @Override
        public void success(String json) {
            StealHBGetOut getOut = JsonUtil.json2ObjectNoAES(json,StealHBGetOut.class);
            if(getOut !=null){
                showStealResult(getOut);
            }
        }
        @Override
        public void failure(ExceptionHandle.ResponeThrowable responeThrowable) {
            String error = responeThrowable.getMessage();
            ToastUtils.showToast("很抱歉，网络请求失败");
        }
    };

    /**
     * A missing or empty packet list changes nothing: the count, the total and the slots keep
     * whatever they showed before.
     */
    private void showStealResult(StealHBGetOut getOut){
        redList = getOut.getRed_list();
        if(redList !=null && redList.size() >0){
            tv_steal_count.setText(Html.fromHtml("今日已偷<font color="+getResources().getColor(R.color.red)+">"+ getOut.getStreal_count() +"</font>次"));
            // Double.valueOf throws for a null or non-numeric value, so the server must send a
            // numeric amount whenever the list is non-empty.
            stealAmount = Double.valueOf(getOut.getStreal_amount());
            tv_money.setText(Html.fromHtml("<font color="+getResources().getColor(R.color.ys_text_33333_color)+">共赚红包</font>" + stealAmount + "<font color="+getResources().getColor(R.color.ys_text_33333_color)+">元</font>"));
            // At most ten packets are shown; for example, a list of 12 fills ten slots and leaves
            // out the last two.
            int redSize = redList.size();
            if(redSize > 10){
                redSize = 10;
            }
            // Index to slot mapping: 0 to 2 go to group 1's first three slots, 3 to 6 to all four
            // of group 2, and 7 to 9 to group 3's first three. Slots past the list's end are not
            // touched, so a list of 4 shows group 1's first three slots and group 2's first.
            for(int i = 0;i<redSize;i++){
                if(i == 0){
                    group1Item1.setVisibility(View.VISIBLE);
                    bindRedItem(redList.get(0),group1Item1);
                }else if(i == 1){
                    group1Item2.setVisibility(View.VISIBLE);
                    bindRedItem(redList.get(1),group1Item2);
                }else if(i == 2){
                    group1Item3.setVisibility(View.VISIBLE);
                    bindRedItem(redList.get(2),group1Item3);
                }else if(i == 3){
                    group2Item1.setVisibility(View.VISIBLE);
                    bindRedItem(redList.get(3),group2Item1);
                }else if(i == 4){
                    group2Item2.setVisibility(View.VISIBLE);
                    bindRedItem(redList.get(4),group2Item2);
                }else if(i == 5){
                    group2Item3.setVisibility(View.VISIBLE);
                    bindRedItem(redList.get(5),group2Item3);
                }else if(i == 6){
                    group2Item4.setVisibility(View.VISIBLE);
                    bindRedItem(redList.get(6),group2Item4);
                }else if(i == 7){
                    group3Item1.setVisibility(View.VISIBLE);
                    bindRedItem(redList.get(7),group3Item1);
                }else if(i == 8){
                    group3Item2.setVisibility(View.VISIBLE);
                    bindRedItem(redList.get(8),group3Item2);
                }else if(i == 9){
                    group3Item3.setVisibility(View.VISIBLE);
                    bindRedItem(redList.get(9),group3Item3);
                }
            }
        }
    }
    /**
     * Fills one slot with a masked name, a status icon, a click handler and an avatar; the status
     * icon is passed to the click handler so that a later steal can update this slot's icon.
     */
    private void bindRedItem(final RedPacketItem redItem, View view){
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        final ImageView iv_status = (ImageView) view.findViewById(R.id.iv_status);
        CircleImageView img_avatar = (CircleImageView) view.findViewById(R.id.img_avatar);
        tv_name.setText(RegexUtils.getStarString(redItem.getRed_source_name(),3,2));
        // State "0" and "1" pick the two icons; any other value, including null, makes the icon
        // invisible but keeps its space.
        if("0".equals(redItem.getRed_state())){
            iv_status.setImageResource(R.drawable.ys_hongbaohight);
        }else if("1".equals(redItem.getRed_state())){
            iv_status.setImageResource(R.drawable.ys_hongbaonor);
        }else {
            iv_status.setVisibility(View.INVISIBLE);
        }
        // A packet with a null id does nothing when tapped; an empty id still reaches
        // stealRedPacket, which rejects it with a toast.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(redItem.getRed_id() !=null){
                    stealRedPacket(redItem,iv_status);
                }
            }
        });

        // centerCrop fills the circular view, and dontAnimate swaps the placeholder for the loaded
        // image without a crossfade.
        Glide.with(activity).load(redItem.getRed_source_image())
                .centerCrop().placeholder(R.drawable.touxiang_small)
                .dontAnimate().into(img_avatar);
    }

    /**
     * messageInfo is parsed up front from the packet's own JSON but is only used after a
     * successful steal; it may be null, which the report step allows for.
     */
    private  void  stealRedPacket(final RedPacketItem redItem,final ImageView iv_status){
        final StealHBMessageInfo messageInfo = JsonUtil.json2ObjectNoAES(redItem.getRed_json(),StealHBMessageInfo.class);
        StealHBDo hbDo = new StealHBDo();
        hbDo.setUser_id(UserManager.getInstance(hostActivity).getUserId());
        hbDo.setTeam_id(teamId);
        hbDo.setRed_source_id(redItem.getRed_source_id());
        hbDo.setRed_id(redItem.getRed_id());
        String url = "https://www.news-app.example/health-mobile-web/strealRed/mobile/doStrealRed";
        // A null or empty id, or a packet already in state "1", stops here with a toast and sends
        // no request.
        if(TextUtils.isEmpty(hbDo.getRed_id()) || "1".equals(redItem.getRed_state())){
            ToastUtils.showToast("手慢了，红包也被好友偷走");
        }else {
            HttpUtils.startPostDialog(hostActivity, JsonUtil.objectToJsonNoAES(hbDo), url, new HttpCallback2() {
                @Override
                public void success(String json) {
                    StealHBDoOut doOut = JsonUtil.json2ObjectNoAES(json,StealHBDoOut.class);
                    // As with the info response, a body that does not parse is dropped.
                    if(doOut == null){
                        return;
                    }
                    // There are two levels. resultCode "true" means the request was accepted: the
                    // packet is marked taken and its icon switched even if returnCode is not "1".
                    // Only returnCode "1" shows the gain dialog and updates the totals. In every
                    // other case the server's reason is toasted.
                    if("true".equals(doOut.getResultCode())){
                        // contains and indexOf match by equals, so the item updated is the first
                        // list entry equal to the tapped one.
                        if(redList !=null && redList.contains(redItem)){
                            int index = redList.indexOf(redItem);
                            redList.get(index).setRed_state("1");
                        }
                        iv_status.setImageResource(R.drawable.ys_hongbaonor);
                        if("1".equals(doOut.getReturnCode())){
                            StealRedBagDialog dialog = new StealRedBagDialog(getActivity());
                            // Neither the back key nor a tap outside the dialog closes it.
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setAd(messageInfo);
                            // Gain is the new total minus the old, e.g. 1.55 - 1.20 gives "0.35"; the
                            // dialog adds the unit. stealAmount must only be updated after this line.
                            Double money = Double.valueOf(doOut.getStreal_amount()) - stealAmount;
                            // Formatted with the default locale, so some locales print a comma
                            // instead of a point as the decimal separator.
                            String mon = String.format("%.2f", money);
                            dialog.setMoney(mon);
                            dialog.show();
                            tv_steal_count.setText(Html.fromHtml("今日已偷<font color="+getResources().getColor(R.color.red)+">"+ doOut.getStreal_count() +"</font>次"));
                            stealAmount = Double.valueOf(doOut.getStreal_amount());
                            tv_money.setText(Html.fromHtml("<font color="+getResources().getColor(R.color.ys_text_33333_color)+">共赚红包</font>" +stealAmount + "<font color="+getResources().getColor(R.color.ys_text_33333_color)+">元</font>"));
                            String reportUrl = messageInfo != null ? messageInfo.getStatistics_url() : null;
                            // A null statistics URL, or a packet without message JSON, skips the report.
                            reportStatistics(reportUrl);

                        }else {
                            ToastUtils.showToast(doOut.getReason());
                        }
                    }else {
                        ToastUtils.showToast(doOut.getReason());
                    }
                }
                @Override
                public void failure(ExceptionHandle.ResponeThrowable responeThrowable) {
                    String error = responeThrowable.getMessage();
                    ToastUtils.showToast("很抱歉，网络请求失败");
                }
            });
        }
    }

    /**
     * Posts a freshly built StealHBStatisticsIn with no fields set, and ignores both the reply and
     * any failure; a null URL sends nothing.
     */
    private void reportStatistics(String reportUrl){
        if(reportUrl != null){
            StealHBStatisticsIn request = new StealHBStatisticsIn();
            HttpUtils.startPostDialogTran(hostActivity,JsonUtil.objectToJsonNoAES(request), reportUrl, new HttpCallback2() {
                @Override
                public void success(String json) {

                }
                @Override
                public void failure(ExceptionHandle.ResponeThrowable responeThrowable) {

                }
            });
        }
    }

    /**
     * Each group has the same four child ids, so the group view searched decides which slot each
     * lookup returns.
     */
    private void setupViews(View view) {
        titleName.setText("偷红包");
        group1Item1 = group1.findViewById(R.id.child_group1);
        group1Item2 = group1.findViewById(R.id.child_group2);
        group1Item3 = group1.findViewById(R.id.child_group3);
        group1Item4 = group1.findViewById(R.id.child_group4);
        group2Item1 = group2.findViewById(R.id.child_group1);
        group2Item2 = group2.findViewById(R.id.child_group2);
        group2Item3 = group2.findViewById(R.id.child_group3);
        group2Item4 = group2.findViewById(R.id.child_group4);
        group3Item1 = group3.findViewById(R.id.child_group1);
        group3Item2 = group3.findViewById(R.id.child_group2);
        group3Item3 = group3.findViewById(R.id.child_group3);
        group3Item4 = group3.findViewById(R.id.child_group4);
    }
    @Override
    protected void initListeners() {
        super.initListeners();
    }

    /**
     * One handler for three views; the generated binding forwards each click here with the tapped
     * view.
     */
    @OnClick({R.id.tv_steal_rule, R.id.tv_steal_record,R.id.ll_back})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_steal_rule:  //偷红包规则
                YSNewsDetailFragment newsDetailFragment = YSNewsDetailFragment.newInstance();
                newsDetailFragment.setTitle("偷红包规则");
                newsDetailFragment.setUrl("https://www.news-app.example/fmks/public/jokes/award.html");
                newsDetailFragment.setHideAd(true);
                EventBus.getDefault().post(new FragmentEvent(newsDetailFragment));
                break;
            case R.id.tv_steal_record:  //偷红包记录
                // A fragment created without team_id gets a toast here instead of opening the
                // record list.
                if(teamId == null){
                    ToastUtils.showToast("团队数据异常");
                }else {
                    // The record list is created with 0 and given the team id through a setter,
                    // then posted on the default EventBus for a subscriber to display.
                    RedRecordManagerFragment fragment = RedRecordManagerFragment.newInstance(0);
                    fragment.setTeam_id(teamId);
                    EventBus.getDefault().post(new FragmentEvent(fragment));
                }
                break;
            case R.id.ll_back:  //返回
                hostActivity.onBackPressed();
                break;
        }
    }
    @Override
    public String getMobcTag() {
        // A fixed string rather than TAG, though both hold the same simple class name.
        return "StealRedPackageFragment";
    }


    @Override
    protected void onInitData(Bundle bundle) {
        initListeners2();
    }

    private void initListeners2() {

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
