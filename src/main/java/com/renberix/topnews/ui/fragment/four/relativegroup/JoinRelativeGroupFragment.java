/*
 * Lets the user join a relatives group by typing a seven-character team number. Tapping OK checks
 * the length and posts the number to a confirm endpoint; on success a dialog shows the returned
 * team number, and its OK button posts a join request with the current user's id and the returned
 * team id. After a successful join, fromType from the arguments decides what happens: 1 posts the
 * group detail on the RxBus "showMy" tag and goes back, 0 opens RelativeGroupDetailFragment2. The
 * fragment is registered with RxBus from initViews until onDestroyView, and in that time it also
 * handles "closeMyGroupPage1" events.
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
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.utils.JsonUtil;

public class JoinRelativeGroupFragment extends BaseBackFragment {
	/**
	 * 标题
	 */
	@BindView(R.id.tv_title)
	TextView titleName;
	/**
	 * 请输入团号编辑框
	 */
	@BindView(R.id.et_no)
	EditText et_no;
	/**
	 * 1:从“我的”跳转过，添加完成后返回到我的组群
	 * 0:从其他页面跳转过来
	 */
	int fromType;
	/**
	 * Kept so the cancel button and joinCallback can dismiss the dialog opened by showJoinDialog.
	 */
	private AppDialog dialog;

	public static JoinRelativeGroupFragment newInstance(int fromType) {
		Bundle args = new Bundle();
		// Stored in the arguments and read back in initViews, so handleGroupDetail sees the value
		// the caller chose.
		args.putInt("fromType", fromType);
		JoinRelativeGroupFragment join_relative_group = new JoinRelativeGroupFragment();
		join_relative_group.setArguments(args);
		return join_relative_group;
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.join_relative_group, null);
	}

	@Override
	protected void initViews(View view) {
		ButterKnife.bind(this, rootView);
		// Paired with the unregister in onDestroyView; the close subscriber below only receives
		// events between the two.
		RxBus.get().register(this);
		fromType = getArguments().getInt("fromType");
	}
	@Override
	protected void initData(Bundle savedInstanceState) {
		titleName.setText("加入亲友团");
	}

	@Override
	protected void initListeners() {

	}

	@Override
	public String getMobcTag() {
		return this.getClass().getSimpleName();
	}

	@Override
	public void onDestroyView() {
		RxBus.get().unregister(this);
		super.onDestroyView();
	}
	/**
	 * 确定加入亲友团
	 */
	@OnClick(R.id.tv_ok)
	public void onClickJoinGroup() {
		String no = et_no.getText().toString().trim();
		if (TextUtils.isEmpty(no)) {
			ToastUtils.showToast("请输入亲友团团号");
		} else {
			// Only the length is checked here: "123456" is rejected, while any seven characters
			// are sent on to the confirm request.
			if (no.length() != 7) {
				ToastUtils.showToast("团号必须为7位数字");
				return;
			}
			confirmGroupNo(no);
		}
	}

	@OnClick({R.id.ll_back})
	public void onClickBack() {
		activity.onBackPressedSupport();
	}
	/**
	 * 确认团号
	 */
	private void confirmGroupNo(String no) {
		requestGroupInfo(no);
	}
	/**
	 * 展示加入组织对话框
	 */
	private void showJoinDialog(final String team_id, String team_no) {
		// The dialog cannot be cancelled by touching outside it or with the back key, so it closes
		// only through its cancel button or a successful join.
		dialog = new AppDialog.DialogBuilder(activity)
				.setContentView(R.layout.join_group_dialog)
				.setText(R.id.tv_content, String.format(getString(R.string.group_affir), team_no))
				.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						requestJoinGroup(team_id);
					}
				})
				.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				})
				.setCancelable(false)
				.setKeyBackable(false)
				.fullWidth().show();
	}

	/**
	 * 获取团信息
	 */
	private void requestGroupInfo(String team_no) {
		TeamJoinRequest request = new TeamJoinRequest();
		request.setTeam_no(team_no);
		request.setNew_version(AppUtils.getVersionName(activity).substring(1, AppUtils.getVersionName(activity).length()));
		HttpUtils.startPostDialog(activity, JsonUtil.objectToJsonNoAES(request),
				"https://www.health-app.example/health-mobile-web/friendsTeam/mobile/confirmTeam", confirmCallback);
	}
	/**
	 * 加入组织
	 */
	private void requestJoinGroup(String team_id) {
		TeamJoinRequest request = new TeamJoinRequest();
		// The join request carries the logged-in user's id together with the team id returned by
		// the confirm step.
		request.setUser_id(UserManager.getInstance(activity).getUserId());
		request.setTeam_id(team_id);
		request.setNew_version(AppUtils.getVersionName(activity).substring(1, AppUtils.getVersionName(activity).length()));
		HttpUtils.startPostDialog(activity, JsonUtil.objectToJsonNoAES(request),
				"https://www.health-app.example/health-mobile-web/friendsTeam/mobile/joinTeam", joinCallback);
	}

	/**
	 * 确认团号回调
	 */
	protected HttpCallback2 confirmCallback = new HttpCallback2() {

		@Override
		public void success(String result) {
			RelativeGroupDetailOutVO outVO = JsonUtil
					.json2ObjectNoAES(result, RelativeGroupDetailOutVO.class);
			if (outVO != null) {
				// Only a resultCode of "true" opens the join dialog; any other result shows the
				// server's reason.
				if (outVO.getResultCode().equals("true")) {
					showJoinDialog(outVO.getTeam_id(), outVO.getTeam_no());
				} else {
					ToastUtils.showToast(outVO.getReason());
				}
			}
		}

		@Override
		public void failure(ExceptionHandle.ResponeThrowable throwable) {
			ToastUtils.showToast(throwable.getMessage());
		}
	};

	/**
	 * 加入组织回调
	 */
	protected HttpCallback2 joinCallback = new HttpCallback2() {

		@Override
		public void success(String result) {
			RelativeGroupDetailOutVO outVO = JsonUtil
					.json2ObjectNoAES(result, RelativeGroupDetailOutVO.class);
			if (outVO != null) {
				if (outVO.getResultCode().equals("true")) {
					// The dialog is dismissed before navigating so it does not stay over the next
					// page.
					dialog.dismiss();
					handleGroupDetail(outVO);
				} else {
					ToastUtils.showToast(outVO.getReason());
				}
			}
		}

		@Override
		public void failure(ExceptionHandle.ResponeThrowable throwable) {
			ToastUtils.showToast(throwable.getMessage());
		}
	};

	/**
	 * 加入亲友团成功，处理对应逻辑
	 */
	private void handleGroupDetail(RelativeGroupDetailOutVO mOutVO) {
		// Values of fromType other than 0 and 1 leave the user on this page after joining.
		if (fromType == 1) {
			// 从“我的”跳转过来
			RxBus.get().post("showMy",mOutVO);
			onClickBack();
		} else if (fromType == 0) {
			// 不是从“我的”跳转过来
			start(RelativeGroupDetailFragment2.newInstance(mOutVO, fromType));
		}
	}
	
	@Subscribe(tags = {@Tag("closeMyGroupPage1")})
	public void close(Integer type) {
		// Only type 0 acts: it leaves this page and then posts 0 on the "closeMyGroupPage" tag.
		if (type == 0) {
			activity.onBackPressedSupport();
			RxBus.get().post("closeMyGroupPage",0);
		}
	}

}
