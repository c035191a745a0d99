/*
 * Shows the signed-in user's profile page with name, avatar, balance, four counts, sign-in state
 * and a version hint, and turns taps into navigation by posting FragmentEvent objects on EventBus.
 * Data comes from requestUserData, which runs on lazyLoad and on several bus events; it posts the
 * stored user id, userInfoCallback parses the reply into userInfo, and showUserInfo fills the
 * views and refreshes the version hint from cached splash JSON. EventBus and RxBus registrations
 * start in initViews and end in onDestroyView, so the handlers only fire between them. exitApp
 * clears stored login data, resets the views and broadcasts reset tags on RxBus.
 */
package com.renberix.topnews.ui.fragment.four;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Tag;
import com.renberix.topnews.R;
import com.renberix.topnews.base.BaseApplication;
import com.renberix.topnews.event.FragmentEvent;
import com.renberix.topnews.event.SourceInfo;
import com.renberix.topnews.event.ToMeEvent;
import com.renberix.topnews.event.LoginEvent;
import com.renberix.topnews.model.login.UserRegisterResponseVo;
import com.renberix.topnews.model.me.RelativeGroupDetailOutVO;
import com.renberix.topnews.model.me.TeamVersionRequest;
import com.renberix.topnews.model.me.UserInfoOutputVo;
import com.renberix.topnews.model.splash.SplashDeviceInfo;
import com.renberix.topnews.model.splash.SplashOutVo;
import com.renberix.topnews.model.update.UpdateDialogHelper;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.ui.fragment.BaseMainFragment;
import com.renberix.topnews.ui.fragment.four.child.SelfInfoFragment;
import com.renberix.topnews.ui.fragment.four.child.VersionDetailFragment;
import com.renberix.topnews.ui.fragment.four.relativegroup.MyRelativeGroupFragment;
import com.renberix.topnews.ui.fragment.four.relativegroup.RelativeGroupDetailFragment2;
import com.renberix.topnews.ui.fragment.four.shopping.ShoppingFragment;
import com.renberix.topnews.ui.fragment.second.SijiFragment;
import com.renberix.topnews.ui.fragment.third.FreeCustomFragment;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.AppUtils;
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.utils.SharedPrefUtils;
import com.renberix.topnews.utils.NetworkUtils2;
import com.renberix.topnews.utils.ObjectFileUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主页》 我的
 */

public class MeFragment extends BaseMainFragment {

  @BindView(R.id.btn_exite) TextView btnExite;
  @BindView(R.id.iv_update_icon) ImageView iv_update_icon;
  @BindView(R.id.ll_update) RelativeLayout llUpdate;
  @BindView(R.id.tv_version_tip) TextView tv_version_tip;
  @BindView(R.id.tv_version_text) TextView tv_version_text;
  @BindView(R.id.tv_sign_tip) TextView tv_sign_tip;
  @BindView(R.id.iv_sign_icon) ImageView iv_sign_icon;
  Unbinder unbinder;
  @BindView(R.id.tv_name) TextView tvName;
  @BindView(R.id.img_avatar) CircleImageView imgAvatar;
  @BindView(R.id.my_page_coin_nums) TextView myPageCoinNums;
  @BindView(R.id.txt_read_count) TextView txtReadCount;
  @BindView(R.id.txt_followers_count) TextView txtFollowersCount;
  @BindView(R.id.txt_recent_collect_count) TextView txtRecentCollectCount;
  @BindView(R.id.txt_recent_focus_count) TextView txtRecentFocusCount;
  @BindView(R.id.ll_red_package) View mRedPackage;
  @BindView(R.id.ll_has_login_head) View ll_has_login_head;
  @BindView(R.id.scrollView) ScrollView scrollView;

  /**
   * Last profile parsed by userInfoCallback, assigned even when parsing gives null; the wallet and
   * settings screens receive whatever it holds at tap time, which is null before the first reply.
   */
  private UserInfoOutputVo userInfo;

  /**
   * Profile most recently drawn by showUserInfo.
   */
  private UserInfoOutputVo displayedUserInfo;

  /**
   * Time of the last accepted tap, in milliseconds, compared against CLICK_INTERVAL_MS in onClick.
   */
  private long lastClickTime = 0L;
  public static final int CLICK_INTERVAL_MS = 1000;

  public static MeFragment newInstance() {
    Bundle args = new Bundle();
    MeFragment fragment = new MeFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected View createView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.fragment_me, null);
  }

  @Override protected void initViews(View rootView) {
    // Binds the annotated fields against contentView and registers this fragment on both buses;
    // onDestroyView undoes both registrations.
    ButterKnife.bind(this, contentView);
    EventBus.getDefault().register(this);
    RxBus.get().register(this);
  }

  @Override protected void initData(Bundle savedInstanceState) {

  }

  /**
   * Reads cached splash JSON from the SP_SPLASH_DATA preference. has_new equal to "true" shows the
   * update icon and hides the tip; any other non-null value does the reverse. Empty JSON, a failed
   * parse or a null has_new leaves the views untouched. onClick later reads the tip's visibility
   * to choose between the details page and an update check.
   */
  private void updateVersionTip() {
    String json =
        SharedPrefUtils.getStringSharePre(getActivity(), "SP_SPLASH_DATA", "");
    if (!TextUtils.isEmpty(json)) {
      SplashOutVo splashOutVo = JsonUtil.json2ObjectNoAES(json, SplashOutVo.class);
      if (splashOutVo != null && splashOutVo.getHas_new() != null) {
        if ("true".equals(splashOutVo.getHas_new())) {
          tv_version_tip.setVisibility(View.GONE);
          iv_update_icon.setVisibility(View.VISIBLE);
        } else {
          tv_version_tip.setVisibility(View.VISIBLE);
          iv_update_icon.setVisibility(View.GONE);
        }

        tv_version_text.setText(AppUtils.getVersionName(mContext));
      }
    }
  }

  @Override protected void initListeners() {

  }

  @Override public String getMobcTag() {
    return "MeFragment";
  }

  /**
   * The first data fetch waits for lazyLoad rather than view creation.
   */
  @Override protected void lazyLoad() {
    super.lazyLoad();
    requestUserData();
  }

  @OnClick({
      R.id.ll_free_custom, R.id.ll_store, R.id.btn_exite, R.id.layout_read,
      R.id.ll_shipu, R.id.layout_share, R.id.layout_recent_collect, R.id.layout_recent_focus,
      R.id.ll_update, R.id.layout_set, R.id.ll_my_wallet, R.id.ll_red_package,
      R.id.rl_relative_group, R.id.layout_my_page_activity, R.id.layout_my_feedback
  })
  public void onClick(View view) {
    // Taps less than a second apart are ignored: a tap at 5000 ms is accepted, one at 5600 ms is
    // dropped, and one at 6000 ms is accepted again.
    long currentTime = Calendar.getInstance().getTimeInMillis();
    if (currentTime - lastClickTime >= CLICK_INTERVAL_MS) {
      lastClickTime = currentTime;
      switch (view.getId()) {

        case R.id.btn_exite:
          exitApp(true);
          break;
        // The four count layouts open SelfInfoFragment with indexes 0 to 3, in the order read,
        // share, recent collect and recent focus.
        case R.id.layout_read:
          EventBus.getDefault()
              .post(new FragmentEvent(SelfInfoFragment.newInstance(0)));
          break;
        case R.id.layout_share:
          EventBus.getDefault()
              .post(new FragmentEvent(SelfInfoFragment.newInstance(1)));
          break;
        case R.id.layout_recent_collect:
          EventBus.getDefault()
              .post(new FragmentEvent(SelfInfoFragment.newInstance(2)));
          break;
        case R.id.layout_recent_focus:
          EventBus.getDefault()
              .post(new FragmentEvent(SelfInfoFragment.newInstance(3)));
          break;
        case R.id.ll_store:
          ShoppingFragment shoppingFragment = ShoppingFragment.newInstance();
          EventBus.getDefault().post(new FragmentEvent(shoppingFragment));
          break;

        case R.id.ll_free_custom:
          EventBus.getDefault().post(new FragmentEvent(FreeCustomFragment.newInstance()));
          break;

        case R.id.layout_my_page_activity:
          EventBus.getDefault().post(new FragmentEvent(ShareDetailFragment.newInstance()));
          break;

        case R.id.layout_my_feedback:
          EventBus.getDefault().post(new FragmentEvent(FeedBackFragment.newInstance()));
          break;
        case R.id.ll_update:
          // With no connection a toast is shown and nothing else happens; lastClickTime is already
          // updated, so a retry inside one second is also ignored.
          if (!NetworkUtils2.isConnected(getActivity())) {
            ToastUtils.showToast(getString(R.string.no_network));
            return;
          }

          // A visible tip means the cached splash data did not report a new version, so the
          // details page opens; otherwise the server is asked and updateCallback shows the update
          // dialog.
          if (tv_version_tip.getVisibility() == View.VISIBLE) {
            EventBus.getDefault().post(new FragmentEvent(VersionDetailFragment.newInstance()));
          } else {
            SplashDeviceInfo info = new SplashDeviceInfo();
            // Drops the first character of the version name before sending it, so "v2.1.0" would
            // be sent as "2.1.0".
            String version = AppUtils.getVersionName(mContext).substring(1, AppUtils.getVersionName(mContext).length());
            info.setApp_version(version);
            String url = "https://api.example/health-mobile-web/mobileVersion/appStart";//检测更新
            String param = JsonUtil.objectToJsonNoAES(info);
            HttpUtils.startPostDialog(mContext, param, url, updateCallback);
          }

          break;
        case R.id.ll_my_wallet:
          EventBus.getDefault().post(new FragmentEvent(MyWalletFragment.newInstance(userInfo)));
          break;
        case R.id.ll_red_package:
          EventBus.getDefault().post(new FragmentEvent(RedPackageFragment2.newInstance()));
          break;

        case R.id.rl_relative_group:
          // Which group screen opens is decided later in groupCallback, once the server replies.
          requestRelativeGroup();
          break;

        case R.id.ll_shipu:
          EventBus.getDefault().post(new FragmentEvent(SijiFragment.newInstance()));
          break;

        case R.id.layout_set:
          EventBus.getDefault().post(new FragmentEvent(SetFragment.newInstance(userInfo)));
          break;

        default:
          break;
      }
    }
  }

  /**
   * Any non-empty value other than "false" counts as signed, so "true" or "1" shows the claimed
   * text and money icon, while null, "" or "false" show the sign-in prompt text.
   */
  private void updateSignTip(String info) {
    if (!TextUtils.isEmpty(info) && !"false".equals(info)) {
      tv_sign_tip.setText("今日红包已领取");
      iv_sign_icon.setImageResource(R.drawable.ys_money);
    } else {
      tv_sign_tip.setText("签到领红包");
    }
  }

  private void showUserInfo(UserInfoOutputVo userInfo) {
    displayedUserInfo = userInfo;

    updateSignTip(userInfo.getIsSigned());
    tvName.setText(userInfo.getNick_name());
    myPageCoinNums.setText(userInfo.getAccount_balance());
    txtReadCount.setText(userInfo.getRead_count());
    txtFollowersCount.setText(userInfo.getShare_count());
    txtRecentCollectCount.setText(userInfo.getCollect_count());
    txtRecentFocusCount.setText(userInfo.getFollow_count());

    try {
      // An empty avatar string shows the default image; any other value, null included, goes to
      // Glide with the default image as placeholder. Exceptions are swallowed so the version tip
      // below still refreshes.
      if (!"".equals(userInfo.getHead_portrait())) {
        Glide.with(activity)
            .load(userInfo.getHead_portrait())
            .placeholder(R.drawable.ic_my_avatar)
            .centerCrop()
            .dontAnimate()
            .into(imgAvatar);
      } else {
        imgAvatar.setImageResource(R.drawable.ic_my_avatar);
      }
    } catch (Exception e) {
      // avatar loading failures are ignored
    }
    updateVersionTip();
  }

  /**
   * Resets the profile views to placeholder text and the default avatar; the sign tip and version
   * views keep their state.
   */
  private void clearUserInfo() {
    tvName.setText("--");
    myPageCoinNums.setText("0");
    txtReadCount.setText("0");
    txtFollowersCount.setText("0");
    txtRecentCollectCount.setText("0");
    txtRecentFocusCount.setText("0");
    imgAvatar.setImageResource(R.drawable.ic_my_avatar);
  }

  /**
   * Only shows the logged-in header; a disabled event does not hide it.
   */
  @Subscribe public void doLoginEvent(LoginEvent loginEvent) {
    if (loginEvent.enabled) {
      ll_has_login_head.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 刷新“我”页面UI
   */

  @Subscribe public void freshMeUI(SourceInfo sourceInfo) {
    // An event from "redpackage" updates only the sign tip with the state it carries; any other
    // source refetches the whole profile.
    if ("redpackage".equals(sourceInfo.getmFrom())) {
      updateSignTip(sourceInfo.isSigned());
    } else {
      requestUserData();
    }
  }

  /**
   * Shows the stored user name at once, then refetches the full profile; without stored login data
   * nothing changes.
   */
  @Subscribe public void doToMeEvent(ToMeEvent toMeEvent) {
    if (toMeEvent.enabled) {
      UserRegisterResponseVo userRegisterResponseVo =
          (UserRegisterResponseVo) ObjectFileUtil.readObject(mContext, "loginInfo");
      if (userRegisterResponseVo != null) {
        tvName.setText(userRegisterResponseVo.userName);
        requestUserData();
      }
    }
  }

  @Override public void onDestroyView() {
    // Unregistering from both buses before unbinding stops later events from reaching views that
    // are being torn down.
    EventBus.getDefault().unregister(this);
    RxBus.get().unregister(this);
    if (unbinder != null) unbinder.unbind();
    super.onDestroyView();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = super.onCreateView(inflater, container, savedInstanceState);

    // The returned Unbinder is kept so onDestroyView can release these bindings.
    unbinder = ButterKnife.bind(this, view);

    return view;
  }

  /**
   * 获取用户数据
   */
  private void requestUserData() {
    // When the user is not logged in, or no login object is stored, no request is sent and the
    // views keep what they already show.
    boolean login = UserManager.getInstance(mContext).isLogin();
    if (login) {

      UserRegisterResponseVo userRegisterResponseVo =
          (UserRegisterResponseVo) ObjectFileUtil.readObject(mContext, "loginInfo");

      if (userRegisterResponseVo != null) {
        TeamVersionRequest param = new TeamVersionRequest();
        param.setUser_id(userRegisterResponseVo.getUuid());
        String url = "https://api.example/health-mobile-web/healthTogether/mobile/healthTogether";//根据id显示用户信息
        // The reply is handled by userInfoCallback, which parses and displays it.
        HttpUtils.startPost(mContext, JsonUtil.objectToJsonNoAES(param), url, userInfoCallback);
      }
    }
  }

  /**
   * Runs when RxBus posts the matching tag; a false flag is ignored.
   */
  @com.hwangjr.rxbus.annotation.Subscribe(tags = { @Tag("fromSelfFocusDetailFragmentToFresh") })
  public void refreshFocus(Boolean flag) {
    if (flag) {
      requestUserData();
    }
  }

  protected HttpCallback2 userInfoCallback = new HttpCallback2() {
    @Override public void success(String json) {
      //解析获取用户数据
      userInfo = JsonUtil.json2ObjectNoAES(json, UserInfoOutputVo.class);
      // A null parse result leaves the views as they were and only clears userInfo.
      if (userInfo != null) {
        showUserInfo(userInfo);
      }
    }

    @Override public void failure(ExceptionHandle.ResponeThrowable responeThrowable) {
      ToastUtils.showToast(responeThrowable.getMessage());
    }
  };

  protected HttpCallback2 updateCallback = new HttpCallback2() {
    @Override public void success(String json) {
      // The parsed splash data goes straight to UpdateDialogHelper, which shows the update dialog.
      SplashOutVo splashOutVo = JsonUtil.json2ObjectNoAES(json, SplashOutVo.class);
      UpdateDialogHelper.showUpdateDialog(MeFragment.this.mContext, splashOutVo, true);
    }

    @Override public void failure(ExceptionHandle.ResponeThrowable responeThrowable) {
      ToastUtils.showToast(responeThrowable.getMessage());
    }
  };

  protected HttpCallback2 groupCallback = new HttpCallback2() {
    @Override public void success(String json) {
      RelativeGroupDetailOutVO outVO = JsonUtil.json2ObjectNoAES(json, RelativeGroupDetailOutVO.class);
      if (outVO != null) {
        // A resultCode of "true" opens MyRelativeGroupFragment with index 0 when there is no team
        // id, or the group detail screen with the parsed data when there is one; any other code
        // shows the server's reason. A null parse does nothing.
        if ("true".equals(outVO.getResultCode())) {

          if (TextUtils.isEmpty(outVO.getTeam_id())) {
            EventBus.getDefault().post(new FragmentEvent(MyRelativeGroupFragment.newInstance(0)));
          } else {
            EventBus.getDefault().post(new FragmentEvent(RelativeGroupDetailFragment2.newInstance(outVO, RelativeGroupDetailFragment2.MODE_DEFAULT)));
          }
        } else {
          ToastUtils.showToast(outVO.getReason());
        }
      }
    }

    @Override public void failure(ExceptionHandle.ResponeThrowable responeThrowable) {
      ToastUtils.showToast(responeThrowable.getMessage());
    }
  };

  private void requestRelativeGroup() {
    TeamVersionRequest param = new TeamVersionRequest();
    // The user id comes from UserManager, not from the stored login object used by
    // requestUserData, and the version has its first character dropped as in onClick.
    param.setUser_id(UserManager.getInstance(mContext).getUserId());
    String version = AppUtils.getVersionName(mContext).substring(1, AppUtils.getVersionName(mContext).length());
    param.setNew_version(version);
    String url = "https://api.example/health-mobile-web/friendsTeam/mobile/toFriendsTeam";//家庭圈

    HttpUtils.startPostDialog(mContext, JsonUtil.objectToJsonNoAES(param), url, groupCallback);
  }

  //退出app
  private boolean isExit = false;
  /**
   * Runs from the exit button with true and from the RxBus exit_app tag; false does nothing. It
   * scrolls to the top, marks the user logged out in preferences, deletes cached objects, posts
   * RxBus tags to return to tab 0, quit the login and clear the custom cache, then resets the
   * views, deletes the stored login object, removes the saved coin value and sets the application
   * state to "0".
   */
  @com.hwangjr.rxbus.annotation.Subscribe(tags = { @Tag("exit_app") }) public void exitApp(Boolean isLogout) {
    if (isLogout) {
      isExit = true;
      scrollView.scrollTo(0, 0);

      SharedPrefUtils.setBoolSharePre(mContext, "isLogined", false);

      //清除缓存信息，清除登录信息
      ObjectFileUtil.deleteObject(mContext);
      //重置首页状态
      RxBus.get().post("toTab", 0);
      RxBus.get().post("quitLogin", "arg");
      RxBus.get().post("clear_custom_catch", true);

      clearUserInfo();

      ObjectFileUtil.deleteObject(mContext, "loginInfo");
      SharedPrefUtils.removeKey(mContext, "Share_file", "coin");

      BaseApplication.getInstance().state = "0";
      SharedPrefUtils.setStringSharePre(mContext, "Share_file", "dateTime");
    }
  }

  @com.hwangjr.rxbus.annotation.Subscribe(tags = { @Tag("bind_Phone") }) public void bindPhone(String phone) {
    // Null or empty numbers are ignored. The number is stored only on the in-memory profile, and
    // only once a profile has been parsed.
    if (!TextUtils.isEmpty(phone) && userInfo != null) {
      userInfo.setMobile_num(phone);
    }
  }
}
