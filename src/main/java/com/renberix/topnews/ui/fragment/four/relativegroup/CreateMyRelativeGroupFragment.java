/*
 * Screen with a form for creating a relatives group: name, phone, address and teacher code.
 * Submitting checks the fields in turn, then posts them as JSON to the saveTeam endpoint.
 * requestCallback parses the reply, and handleGroupDetail either sends the result back over RxBus
 * or opens the group detail page, depending on fromType. The fragment is registered with RxBus
 * from initViews until onDestroyView so that close() can receive page-closing events. Leaving with
 * unsaved input first asks for confirmation in a dialog.
 */
package com.renberix.topnews.ui.fragment.four.relativegroup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.renberix.topnews.R;
import com.renberix.topnews.dialog.AppDialog;
import com.renberix.topnews.model.me.RelativeGroupDetailOutVO;
import com.renberix.topnews.model.me.TeamJoinRequest;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.ui.fragment.BaseBackFragment;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.utils.AppUtils;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.RegexUtils;
import com.renberix.topnews.utils.ToastUtils;

public class CreateMyRelativeGroupFragment extends BaseBackFragment {
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_teacher_code)
    EditText et_teacher_code;

    @BindView(R.id.tv_title)
    TextView titleName;

    /**
     * Read from the arguments in initViews. After a successful create, 1 returns to the previous
     * page and 0 opens the detail page; any other value does nothing.
     */
    int fromType;

    /**
     * Kept as a field so the dialog's own click listeners can dismiss it.
     */
    private AppDialog confirmDialog;

    public static CreateMyRelativeGroupFragment newInstance(int fromType){
        Bundle bundle = new Bundle();
        bundle.putInt("fromType",fromType);
        CreateMyRelativeGroupFragment createMyRelativeGroupFragment = new CreateMyRelativeGroupFragment();
        createMyRelativeGroupFragment.setArguments(bundle);
        return createMyRelativeGroupFragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.create_my_relative_group,null);
    }

    @Override
    protected void initViews(View rootView) {
        // Binding must come before any use of the @BindView fields, and registration is needed for
        // close() to receive events.
        ButterKnife.bind(this,contentView);
        RxBus.get().register(this);
        fromType = getArguments().getInt("fromType");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleName.setText("创建我的亲友团");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public String getMobcTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here, paired with the register in initViews, stops close() from receiving
        // events once the views are gone.
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    @OnClick(R.id.tv_ok)
    public void onClickCreateGroup(){
        submitCreateGroup();
    }

    @OnClick(R.id.ll_back)
    public void onClickBack(){
        handleBack();
    }

    @Override
    public boolean onBackPressedSupport() {
        handleBack();
        // Returning true consumes the back press, so leaving only happens through handleBack.
        return true;
    }

    /**
     * Reads the same four fields as submitCreateGroup. Any non-empty field, for example a teacher
     * code of "AB 12", triggers the confirmation dialog instead of leaving at once.
     */
    private void handleBack(){
        String groupName = et_name.getText().toString().trim();
        String groupPhoneNum = et_mobile.getText().toString().trim();
        String groupAddress = et_address.getText().toString().trim();
        String teacherCode = et_teacher_code.getText().toString().trim().replaceAll(" ","");
        //如果里面有内容，弹窗

        if(!TextUtils.isEmpty(groupName) || !TextUtils.isEmpty(groupPhoneNum)
                || !TextUtils.isEmpty(groupAddress) || !TextUtils.isEmpty(teacherCode) ){
            //弹窗
            confirmDialog = new AppDialog.DialogBuilder(activity).setContentView(R.layout.add_group_dialog)
                    .setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                            activity.onBackPressedSupport();
                        }
                    }).setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    }).setCancelable(false)
                    .setKeyBackable(false).fullWidth().show();
        }else {
            activity.onBackPressedSupport();
        }
    }

    /**
     * Checks run in order: name, phone present, phone format, address, teacher code. The first
     * failure shows one toast and returns, so the request is sent only when all checks pass.
     */
    private void submitCreateGroup(){
        String groupName = et_name.getText().toString().trim();
        String groupPhoneNum = et_mobile.getText().toString().trim();
        String groupAddress = et_address.getText().toString().trim();
        // All spaces are removed, not just the outer ones, so "AB 12" is sent as "AB12" and a code
        // made only of spaces counts as empty.
        String teacherCode = et_teacher_code.getText().toString().trim().replaceAll(" ","");

        if(TextUtils.isEmpty(groupName) || groupName.length() == 0) {
            ToastUtils.showToast(getString(R.string.group_grouper_name));
            return;
        }

        if(TextUtils.isEmpty(groupPhoneNum) || groupPhoneNum.length() == 0){
            ToastUtils.showToast(getString(R.string.group_grouper_phone));
            return;
        }

        // The format check comes after the empty check, so an empty field gets the "enter phone"
        // message rather than the format error.
        if(!RegexUtils.isMobileValid(groupPhoneNum)){
            ToastUtils.showToast("手机号码错误,请重试");
            return;
        }

        if(TextUtils.isEmpty(groupAddress) || groupAddress.length() == 0){
            ToastUtils.showToast(getString(R.string.group_grouper_address));
            return;
        }

        if(TextUtils.isEmpty(teacherCode) || teacherCode.length() == 0){
            ToastUtils.showToast(getString(R.string.group_teacher_hint));
            return;
        }

        requestCreateGroup(groupName,groupPhoneNum,groupAddress,teacherCode);
    }

    private void requestCreateGroup(String groupName,String groupPhoneNum,String groupAddress,String teacherCode){
        TeamJoinRequest teamJoinRequest = new TeamJoinRequest();
        teamJoinRequest.setUser_id(UserManager.getInstance(activity).getUserId());
        teamJoinRequest.setReceive_name(groupName);
        teamJoinRequest.setTeam_address(groupAddress);
        teamJoinRequest.setInvite_code(teacherCode);
        teamJoinRequest.setTeam_phone(groupPhoneNum);
        // Drops the first character of the version name, so "v2.1.0" is sent as "2.1.0".
        teamJoinRequest.setNew_version(AppUtils.getVersionName(activity).substring(1,AppUtils.getVersionName(activity).length()));
        String url = "https://app.example/health-mobile-web/friendsTeam/mobile/saveTeam";
        // The request object is serialized without AES, and the reply arrives in requestCallback.
        HttpUtils.startPostDialog(activity, JsonUtil.objectToJsonNoAES(teamJoinRequest),url,requestCallback);
    }

    /**
     * The reply is treated as a success only when resultCode is the string "true". Any other code
     * shows the server's reason, and a reply that parses to null is ignored.
     */
    protected HttpCallback2 requestCallback = new HttpCallback2() {
        @Override
        public void success(String response) {
            RelativeGroupDetailOutVO groupBaseDetailOutVO = JsonUtil.json2ObjectNoAES(response,RelativeGroupDetailOutVO.class);
            if(null != groupBaseDetailOutVO){
                if(groupBaseDetailOutVO.getResultCode().equals("true")){
                    handleGroupDetail(groupBaseDetailOutVO);
                }else{
                    ToastUtils.showToast(groupBaseDetailOutVO.getReason());
                }
            }
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable e) {
            // Network or server errors are shown as a toast with the exception message.
            ToastUtils.showToast(e.getMessage());
        }
    };

    /**
     * With fromType 1, the result is posted under the "showMy" tag and this page closes. With
     * fromType 0, the detail page is pushed with the same result and fromType.
     */
    private void handleGroupDetail(RelativeGroupDetailOutVO groupBaseDetailOutVO){
        if(fromType == 1){
            RxBus.get().post("showMy",groupBaseDetailOutVO);
            activity.onBackPressedSupport();
        }else if(fromType == 0){
            start(RelativeGroupDetailFragment2.newInstance(groupBaseDetailOutVO,fromType));
        }
    }

    /**
     * Only type 0 is handled. It closes this page and then posts "closeMyGroupPage" with 0,
     * passing the close request on to other subscribers.
     */
    @Subscribe(tags = {@Tag("closeMyGroupPage1")})
    public void close(Integer type){
        if(type == 0){
            activity.onBackPressedSupport();
            RxBus.get().post("closeMyGroupPage",0);
        }
    }
}
