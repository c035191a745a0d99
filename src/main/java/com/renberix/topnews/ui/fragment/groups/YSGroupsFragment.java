/*
 * Hosts the groups tab: it chooses which child screen fills fl_content and fetches that screen's
 * data from the server. showContentView checks the application's state flag and the login status.
 * With state "1" and a logged-in user it posts to the friends-team endpoint and shows a
 * relative-group detail on success; otherwise it posts to the team-square endpoint and shows the
 * plaza screen. The fragment is registered on RxBus from initViews until onDestroyView, so a
 * "loginSuccess" event can rerun the choice and a "showMy" event can show a supplied group detail
 * directly. Each show method reuses the child on screen when its view is visible, and otherwise
 * replaces fl_content with a new child.
 */
package com.renberix.topnews.ui.fragment.groups;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.RxBus;
import com.renberix.topnews.R;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.base.BaseApplication;
import com.renberix.topnews.model.login.UserRegisterResponseVo;
import com.renberix.topnews.model.me.PlazzDetailOutVO;
import com.renberix.topnews.model.me.RelativeGroupDetailOutVO;
import com.renberix.topnews.model.me.TeamVersionRequest;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.ui.fragment.BaseMainFragment;
import com.renberix.topnews.ui.fragment.four.relativegroup.RelativeGroupDetailFragment2;
import com.renberix.topnews.utils.AppUtils;
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.Logger;

public class YSGroupsFragment extends BaseMainFragment {
    /**
     * The last child created for each branch is kept so a refresh can push new data into the
     * visible child instead of rebuilding it.
     */
    private RelativeGroupDetailFragment2 relativeGroupFragment;
    private YSGroupsPlazaFragment plazaFragment;

    public static YSGroupsFragment newInstance() {
        Bundle args = new Bundle();
        YSGroupsFragment fragment = new YSGroupsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View mInflate = inflater.inflate(R.layout.fragment_ys_groups, null);
        ButterKnife.bind(this, mInflate);
        return mInflate;
    }

    @Override
    protected void initViews(View view) {
        // Registering here pairs with the unregister in onDestroyView, so bus events are delivered
        // only while the view exists.
        RxBus.get().register(this);


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showContentView();
    }

    public void showContentView() {

        // Both conditions must hold for the friends-team branch; for example, state "1" with a
        // logged-out user still gets the plaza. Calling equals on the literal means a null state
        // simply fails the test.
        if ("1".equals(BaseApplication.getInstance().state) && UserManager.getInstance(mActivity).isLogin()) {
            requestFriendsTeam(mActivity);
        } else {
            requestTeamSquare(mActivity);
        }
    }

    @Subscribe(tags = {@Tag("loginSuccess")})
    public void loginFromThisSuccess(UserRegisterResponseVo data) {
        Logger.eHttp(BaseApplication.getInstance().selectedMainTab + "=========>");
        // A login reloads the content only when selectedMainTab is 2. Otherwise the child already
        // shown is left as it is.
        if (BaseApplication.getInstance().selectedMainTab == 2) {
            showContentView();
        }
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    /**
     * 显示Plaza详情
     *
     * @param serverData
     */
    private void showPlazaDetail(PlazzDetailOutVO serverData) {
        // The instance is reused only if it exists, still has a view, and that view is VISIBLE. In
        // every other case a new fragment replaces whatever child is in fl_content, including a
        // relative-group detail.
        if(plazaFragment!=null&&plazaFragment.getView()!=null&&plazaFragment.getView().getVisibility()==View.VISIBLE){
            plazaFragment.setServerDatas(serverData);
        }else{
            // The data travels in the fragment arguments; the new plaza reads it later in its own
            // lazy init, not here.
            plazaFragment = YSGroupsPlazaFragment.newInstance(serverData);
            getChildFragmentManager().beginTransaction().replace(R.id.fl_content, plazaFragment).commit();
        }
    }

    /**
     * 展示亲友圈详情
     *
     * @param serverData
     */
    private void showRelativeGroupDetail(RelativeGroupDetailOutVO serverData) {
        // The "close_html_detail" event with value 1 is posted to any subscriber before the detail
        // is shown, whichever branch follows.
        RxBus.get().post("close_html_detail", 1);
        if(relativeGroupFragment!=null && relativeGroupFragment.getView()!=null && relativeGroupFragment.getView().getVisibility()==View.VISIBLE){
            relativeGroupFragment.setServerDatas(serverData);
        }else{
            // A new detail replaces any child in fl_content, including the plaza, so only one of
            // the two children is attached at a time.
            relativeGroupFragment = RelativeGroupDetailFragment2.newInstance(serverData,1);
            getChildFragmentManager().beginTransaction().replace(R.id.fl_content, relativeGroupFragment).commit();
        }
    }

    @Override
    public String getMobcTag() {
        return this.getClass().getSimpleName();
    }

    /**
     * An externally supplied detail takes the same reuse-or-replace path as a server response,
     * with no network request.
     */
    @Subscribe(tags = {@Tag("showMy")})
    public void show(RelativeGroupDetailOutVO serverData) {
        showRelativeGroupDetail(serverData);
    }

    private void afterRequest() {


    }

    private void requestFriendsTeam(Activity activity) {
        TeamVersionRequest param = new TeamVersionRequest();
        param.setUser_id(UserManager.getInstance(activity).getUserId());
        // The version name is sent with its first character removed; for example, a name "v2.3.1"
        // is sent as "2.3.1". The name is read twice, once for the substring and once for its
        // length.
        param.setNew_version(AppUtils.getVersionName(activity).substring(1,AppUtils.getVersionName(activity).length()));
        String path = "https://www.app.example/health-mobile-web/friendsTeam/mobile/toFriendsTeam";
        // The request body is plain JSON from JsonUtil.objectToJsonNoAES. The response is handled
        // by relativeGroupListener, and afterRequest runs as soon as startPost returns.
        HttpUtils.startPost(activity, JsonUtil.objectToJsonNoAES(param), path, relativeGroupListener);
        this.afterRequest();
    }

    private void requestTeamSquare(Activity activity) {
        TeamVersionRequest param = new TeamVersionRequest();
        param.setUser_id(UserManager.getInstance(activity).getUserId());
        param.setNew_version(AppUtils.getVersionName(activity).substring(1,AppUtils.getVersionName(activity).length()));
        String path = "https://www.app.example/health-mobile-web/friendsTeam/mobile/toTeamSquare";
        // This is the same request shape as requestFriendsTeam; only the endpoint and the listener
        // (plazaListener) differ.
        HttpUtils.startPost(activity, JsonUtil.objectToJsonNoAES(param), path, plazaListener);
        this.afterRequest();
    }


    /**
     * Parses the response into RelativeGroupDetailOutVO. Only a resultCode equal to the string
     * "true" shows the detail; any other code toasts the server's reason, and a transport failure
     * toasts the error message.
     */
    protected HttpCallback2 relativeGroupListener = new HttpCallback2() {

        @Override
        public void success(String data) {
            RelativeGroupDetailOutVO outVO = JsonUtil.json2ObjectNoAES(data, RelativeGroupDetailOutVO.class);//解析成为具体的Bean对象
            if ("true".equals(outVO.getResultCode())) {
                showRelativeGroupDetail(outVO);
            } else {
                ToastUtils.showToast(outVO.getReason());
            }
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable error) {
            ToastUtils.showToast(error.getMessage());
        }
    };


    /**
     * Mirrors relativeGroupListener but parses PlazzDetailOutVO and routes success to
     * showPlazaDetail.
     */
    protected HttpCallback2 plazaListener = new HttpCallback2() {

        @Override
        public void success(String data) {
            PlazzDetailOutVO outVO = JsonUtil.json2ObjectNoAES(data, PlazzDetailOutVO.class);//解析成为具体的Bean对象
            if ("true".equals(outVO.getResultCode())) {
                showPlazaDetail(outVO);
            } else {
                ToastUtils.showToast(outVO.getReason());
            }
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable error) {
            ToastUtils.showToast(error.getMessage());
        }
    };
}
