/*
 * Shows a settings screen with the user's phone-binding row and back and exit actions. newInstance
 * puts a user profile into the arguments, onCreate reads it back into userInfo, and onCreateView
 * binds the views, registers on RxBus and fills the row through showMobile. Tapping the row when
 * no number exists opens the phone-binding screen. When a number is later posted under the
 * bind_Phone tag, bindPhone shows it and calls back navigation on the host. RxBus registration
 * lasts from onCreateView to onDestroyView, so the subscriber is live only while the views exist.
 */
package com.renberix.topnews.ui.fragment.four;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.renberix.topnews.R;
import com.renberix.topnews.event.FragmentEvent;
import com.renberix.topnews.model.me.UserInfoOutputVo;
import com.renberix.topnews.ui.fragment.BaseBackFragment;

import org.greenrobot.eventbus.EventBus;

public class SetFragment extends BaseBackFragment {
    @BindView(R.id.tv_title)
    TextView titleName;
    @BindView(R.id.tv_set_tip)
    TextView tv_set_tip;
    @BindView(R.id.tv_set_text)
    TextView tv_set_text;
    @BindView(R.id.iv_next)
    ImageView iv_next;
    @BindView(R.id.rl_set)
    RelativeLayout rl_set;

    /**
     * Profile passed in through the arguments. It is null when the fragment was created without
     * one, and both showMobile and the row tap treat that the same as having no number.
     */
    private UserInfoOutputVo userInfo;

    public static SetFragment newInstance(UserInfoOutputVo userInfoOutputVo) {
        SetFragment fragment = new SetFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfoOutputVo", userInfoOutputVo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments can be absent, for example when the fragment is built with its no-arg
        // constructor instead of newInstance, which leaves userInfo null.
        Bundle bundle  = getArguments();
        if (bundle != null) {
            userInfo = (UserInfoOutputVo) bundle.getSerializable("userInfoOutputVo");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set, container, false);
        ButterKnife.bind(this, view);
        // Registration comes after ButterKnife.bind, so a bind_Phone event finds the TextViews
        // already set. It is undone in onDestroyView.
        RxBus.get().register(this);
        setupViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    @Override
    public String getMobcTag() {
        return "SetFragment";
    }

    private void setupViews(final View view) {
        titleName.setText("设置");
        // A null profile passes null here, which makes showMobile show the tip and the arrow.
        showMobile(userInfo != null ? userInfo.getMobile_num() : null);
    }
    @OnClick({R.id.ll_back, R.id.ll_exite, R.id.rl_set})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                host.onBackPressedSupport();
                break;
            // Exit first leaves this screen, then broadcasts exit_app with true on RxBus for
            // whatever listens to that tag.
            case R.id.ll_exite:
                host.onBackPressedSupport();
                RxBus.get().post("exit_app", true);
                break;
            case R.id.rl_set:
                // The row leads to binding a phone only when no number is stored (or no profile
                // came). Once a number exists, the tap does nothing.
                if (userInfo == null || TextUtils.isEmpty(userInfo.getMobile_num())) {
                    EventBus.getDefault().post(new FragmentEvent(BindPhoneNumFragment.newInstance(userInfo)));
                } else {
                    return;
                }
                break;
            default:
                break;
        }
    }
    /**
     * Receives the number posted under bind_Phone. A null or empty string is ignored; otherwise
     * the number is shown and back navigation is called once.
     */
    @Subscribe(
            tags = {
                    @Tag("bind_Phone")
            })
    public void bindPhone(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            showMobile(mobile);
            host.onBackPressedSupport();
        }
    }

    /**
     * Shows the number only when a profile exists and the string is non-empty. For example, a
     * freshly bound number with userInfo null still falls to the else branch and shows the tip and
     * arrow. The number text and the tip are never visible together, and the arrow appears only in
     * the unbound state.
     */
    private void showMobile(String showMobile) {
        if (userInfo != null && !TextUtils.isEmpty(showMobile)) {
            tv_set_text.setText(showMobile);
            tv_set_tip.setVisibility(View.GONE);
            tv_set_text.setVisibility(View.VISIBLE);
            iv_next.setVisibility(View.GONE);
        } else {
            tv_set_tip.setVisibility(View.VISIBLE);
            tv_set_text.setVisibility(View.GONE);
            iv_next.setVisibility(View.VISIBLE);
        }
    }


}
