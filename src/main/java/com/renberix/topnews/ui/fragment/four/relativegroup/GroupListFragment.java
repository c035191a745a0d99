/*
 * Shows the members of one team in a five-column grid and pages them in from a member-list
 * endpoint. The first load runs from onLazyInit, or when the state view's retry is tapped, and
 * goes through firstPageCallback, which throws away whatever is shown. Pull-to-refresh goes
 * through refreshCallback, and load-more goes through nextPageCallback using the page number from
 * the last response. All three callbacks share groupMembers, hasMore, pageNum, the adapter and the
 * NetworkStateView that serves as the adapter's empty view. teamId must be set through setTeam_id
 * before the first request, since every request sends it.
 */
package com.renberix.topnews.ui.fragment.four.relativegroup;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.renberix.topnews.R;
import com.renberix.topnews.base.BaseMvpFragment;
import com.renberix.topnews.base.BasePresenter;
import com.renberix.topnews.listener.DoubleItemClickListener;
import com.renberix.topnews.presenter.FreshNewsPresenter;
import com.renberix.topnews.view.NewsListView2;
import com.renberix.topnews.model.group.GroupMemberListIn;
import com.renberix.topnews.model.group.GroupMemberListOut;
import com.renberix.topnews.model.group.GroupMember;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.ui.adapter.GroupMemberAdapter;
import com.renberix.topnews.utils.AppUtils;
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.widget.ShareDialog;
import com.renberix.topnews.widget.network.NetworkStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 团员列表
 */
public class GroupListFragment extends BaseMvpFragment implements
		NewsListView2 {
	public static final String TAG = GroupListFragment.class.getSimpleName();
	private LinearLayout contentLayout;
	@BindView(R.id.recyclerView)
	public RecyclerView recyclerView;
	@BindView(R.id.fab)
	public FloatingActionButton mFab;
	@BindView(R.id.refresh)
	public TwinklingRefreshLayout refreshLayout;
	@BindView(R.id.ll_update_item_nums)
	public View ll_update_item_nums;
	@BindView(R.id.tv_update_item_nums)
	public TextView tv_update_item_nums;
	/**
	 * Created by createAdapter during initData; initListeners and every callback dereference it,
	 * so they rely on initData having run first.
	 */
	protected BaseQuickAdapter adapter;
	private String userId, teamId;
	/**
	 * Page number sent on load-more. Pull-to-refresh resets it to "0", and each successful
	 * response overwrites it with the pageNo it returns, so the server decides which page comes
	 * next.
	 */
	private String pageNum = "0";
	/**
	 * Empty view of the adapter, switched between loading, empty, error and success. The callbacks
	 * only move it to empty or error while the adapter holds no data, so a failed request leaves
	 * members already on screen in place.
	 */
	private NetworkStateView stateView;
	/**
	 * Taken from each successful response's hasNext string; Boolean.valueOf and parseBoolean give
	 * false for anything but "true" (ignoring case), null included, and false makes load-more stop
	 * with a toast.
	 */
	private boolean hasMore = true;
	@BindView(R.id.tv_title)
	TextView titleName;
	@Override
	protected BasePresenter createPresenter() {
		return newPresenter();
	}

	public String getUsrid() {
		return userId;
	}

	public void setUsrid(String usrid) {
		this.userId = usrid;
	}

	public String getPagenum() {
		return pageNum;
	}

	public void setPagenum(String pagenum) {
		this.pageNum = pagenum;
	}

	public static GroupListFragment newInstance() {
		Bundle args = new Bundle();
		GroupListFragment fragment = new GroupListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	protected FreshNewsPresenter newPresenter() {
		return new FreshNewsPresenter(this);
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		View v = inflater.inflate(R.layout.fragment_common_recycleview, null);
		// Fills the @BindView fields through GroupListFragment_ViewBinding; every method that
		// touches those fields depends on this having run.
		ButterKnife.bind(this, v);
		return v;
	}

	@Override
	protected void initViews(View view) {
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		titleName.setText("团员列表");
		// createAdapter also builds stateView, which initListeners later needs for its retry
		// listener.
		initCommonRecyclerView(createAdapter(), null);
		SinaRefreshView headerView = new SinaRefreshView(getActivity());
		headerView.setArrowResource(R.drawable.arrow);
		headerView.setTextColor(0xff745D5C);
		refreshLayout.setHeaderView(headerView);
		LoadingView loadingView = new LoadingView(getActivity());
		refreshLayout.setBottomView(loadingView);
	}

	/**
	 * Member list handed to GroupMemberAdapter; the callbacks change it in place and then notify
	 * the adapter.
	 */
	protected List<GroupMember> groupMembers = new ArrayList<GroupMember>();

	protected BaseQuickAdapter createAdapter() {
		adapter = new GroupMemberAdapter(groupMembers);
		stateView = new NetworkStateView(getContext());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		stateView.setLayoutParams(layoutParams);
		// Starts in the loading state so the grid shows progress until the first response arrives.
		stateView.showLoading();
		adapter.setEmptyView(stateView);
		return adapter;
	}

	@Override
	public RecyclerView initCommonRecyclerView(BaseQuickAdapter adapter,
			RecyclerView.ItemDecoration decoration) {
		RecyclerView view = (RecyclerView) rootView.findViewById(R.id.recyclerView);
		view.setLayoutManager(new GridLayoutManager(getActivity(), 5));
		adapter.addData(groupMembers);
		view.setAdapter(adapter);
		return view;
	}

	public String getTeam_id() {
		return teamId;
	}

	public void setTeam_id(String team_id) {
		this.teamId = team_id;
	}

	@Override
	protected void onLazyInit() {
		super.onLazyInit();
		// The first page is requested only when the fragment is lazily initialised, not when its
		// view is created.
		reStartRequstData();
	}

	/**
	 * Always asks for page "0" and routes the answer to firstPageCallback, which clears the
	 * current members, so a retry never shows them twice.
	 */
	public void reStartRequstData() {
		GroupMemberListIn groupMemberListIn = new GroupMemberListIn();
		groupMemberListIn.setTeam_id(teamId);
		groupMemberListIn.setPageNo("0");
		// Sends the version name minus its first character; for example a name "v1.2" would be
		// sent as "1.2".
		groupMemberListIn.setNew_version(AppUtils.getVersionName(activity)
				.substring(
						1,
						AppUtils.getVersionName(activity).length()));
		HttpUtils.startPost(getContext(),
				JsonUtil.objectToJsonNoAES(groupMemberListIn),
				"https://www.health-app.example/health-mobile-web/friendsTeam/mobile/getMemberList",
				firstPageCallback);
	}

	protected HttpCallback2 firstPageCallback = new HttpCallback2() {

		@Override
		public void success(String result) {
			refreshLayout.finishLoadmore();
			GroupMemberListOut groupMemberListOut = JsonUtil
					.json2ObjectNoAES(result, GroupMemberListOut.class);
			if (groupMemberListOut != null) {
				if (groupMemberListOut.resultCode.equals("true")) {
					// Both the adapter's data and groupMembers are cleared before the first page
					// is added, then the adapter is told to redraw.
					if (adapter != null && adapter.getData() != null) {
						adapter.getData().clear();
					}
					if (groupMembers != null) {
						groupMembers.clear();
					}
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					hasMore = Boolean
							.valueOf(groupMemberListOut.getHasNext());
					pageNum = groupMemberListOut.pageNo;
					List<GroupMember> items = groupMemberListOut.data;
					if (items != null && items.size() > 0) {
						// Only the first non-empty page changes the state view to success; later
						// pages find STATE_SUCCESS already set and skip it.
						if (!NetworkStateView.STATE_SUCCESS.equals(stateView.getCurrentState())) {
							stateView.showSuccess(refreshLayout, true, true);
						}
						int lastpos = groupMembers.size();
						groupMembers.addAll(items);
						adapter.notifyItemRangeChanged(lastpos + 1,
								items.size());
					} else {
						// An empty page shows the empty state only when nothing is displayed yet.
						if (adapter.getData() == null
								|| adapter.getData().size() < 1) {
							stateView.showEmpty(refreshLayout);
						}
					}
				} else {
					// A resultCode other than "true" is treated like an empty page rather than an
					// error.
					if (adapter.getData() == null
							|| adapter.getData().size() < 1) {
						stateView.showEmpty(refreshLayout);
					}
				}
			}
		}

		@Override
		public void failure(ExceptionHandle.ResponeThrowable throwable) {
			refreshLayout.finishLoadmore();
			// A network failure shows the error state, whose retry calls reStartRequstData, but
			// only when the list is empty.
			if (adapter.getData() == null || adapter.getData().size() < 1) {
				stateView.showError(refreshLayout);
			}
		}
	};

	protected HttpCallback2 nextPageCallback = new HttpCallback2() {

		@Override
		public void success(String result) {
			refreshLayout.finishLoadmore();
			GroupMemberListOut groupMemberListOut = JsonUtil
					.json2ObjectNoAES(result, GroupMemberListOut.class);
			if (groupMemberListOut != null) {
				if (groupMemberListOut.resultCode.equals("true")) {
					hasMore = Boolean
							.valueOf(groupMemberListOut.getHasNext());
					pageNum = groupMemberListOut.pageNo;
					List<GroupMember> items = groupMemberListOut.data;
					if (items != null && items.size() > 0) {
						if (!NetworkStateView.STATE_SUCCESS.equals(stateView.getCurrentState())) {
							stateView.showSuccess(refreshLayout, true, true);
						}
						// Appends after the members already shown instead of clearing them.
						int lastpos = groupMembers.size();
						groupMembers.addAll(items);
						// Members that replace the empty view redraw the whole list.
						if (lastpos == 0) {
							adapter.notifyDataSetChanged();
						} else {
							// Otherwise only the new tail is announced; with 10 members shown and
							// 5 arriving, positions 10 to 14 are inserted.
							adapter.notifyItemRangeInserted(lastpos, items.size());
						}
					} else {
						if (adapter.getData() == null
								|| adapter.getData().size() < 1) {
							stateView.showEmpty(refreshLayout);
						}
					}
				} else {
					if (adapter.getData() == null
							|| adapter.getData().size() < 1) {
						stateView.showEmpty(refreshLayout);
					}
				}
			}
		}

		@Override
		public void failure(ExceptionHandle.ResponeThrowable throwable) {
			refreshLayout.finishLoadmore();
			if (adapter.getData() == null || adapter.getData().size() < 1) {
				stateView.showError(refreshLayout);
			}
		}
	};

	protected HttpCallback2 refreshCallback = new HttpCallback2() {

		@Override
		public void success(String result) {
			// Refresh ends the header animation instead of the load-more footer.
			refreshLayout.finishRefreshing();
			GroupMemberListOut groupMemberListOut = JsonUtil
					.json2ObjectNoAES(result, GroupMemberListOut.class);
			if (groupMemberListOut != null) {
				if (groupMemberListOut.resultCode.equals("true")) {
					hasMore = Boolean
							.parseBoolean(groupMemberListOut.getHasNext());
					pageNum = groupMemberListOut.pageNo;
					List<GroupMember> items = groupMemberListOut.data;
					if (items != null && items.size() > 0) {
						// A non-empty refresh replaces the whole list with the returned page.
						groupMembers.clear();
						groupMembers.addAll(0, items);
						adapter.notifyDataSetChanged();
					} else {
						// An empty refresh keeps the current members and shows a banner that
						// slides out and hides itself after 4000 ms.
						tv_update_item_nums.setText("养生头条引擎：已是最新数据啦！");
						ll_update_item_nums.setVisibility(View.VISIBLE);
						new Handler().postDelayed(new Runnable() {
							public void run() {
								Animation topOutAnimation = AnimationUtils
										.loadAnimation(ll_update_item_nums.getContext(),
												R.anim.slide_top_out);
								// 开始动画
								ll_update_item_nums
										.startAnimation(topOutAnimation);
								ll_update_item_nums.setVisibility(View.GONE);
							}
						}, 4000);
					}
				} else {
					// As in the other callbacks, a failed result only shows the empty state when
					// no members are shown.
					if (adapter.getData() == null
							|| adapter.getData().size() < 1) {
						stateView.showEmpty(refreshLayout);
					}
				}
			}
		}

		@Override
		public void failure(ExceptionHandle.ResponeThrowable throwable) {
			refreshLayout.finishRefreshing();
			if (adapter.getData() == null || adapter.getData().size() < 1) {
				stateView.showError(refreshLayout);
			}
		}
	};

	@Override
	protected void initListeners() {
		adapter.setOnItemClickListener(new DoubleItemClickListener() {

			@Override
			public void onClick(View view, int postion) {
			}
		});
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Scrolling down by more than 5 pixels in one step hides the button; nothing in
				// this listener shows it again.
				if (dy > 5) {
					mFab.hide();
				}
			}
		});
		mFab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The floating button opens the share dialog.
				ShareDialog shareDialog = new ShareDialog(getActivity());
				shareDialog.show();
			}
		});
		refreshLayout
				.setOnRefreshListener(new RefreshListenerAdapter() {

					@Override
					public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
						GroupMemberListIn groupMemberListIn = new GroupMemberListIn();
						groupMemberListIn.setTeam_id(teamId);
						groupMemberListIn.setPageNo("0");
						// Resetting hasMore and pageNum here means a load-more started before this
						// refresh answers asks again for page "0".
						hasMore = true;
						pageNum = "0";
						groupMemberListIn.setNew_version(AppUtils
								.getVersionName(activity)
								.substring(
										1,
										AppUtils.getVersionName(activity)
												.length()));
						HttpUtils
								.startPost(
										getContext(),
										JsonUtil.objectToJsonNoAES(groupMemberListIn),
										"https://www.health-app.example/health-mobile-web/friendsTeam/mobile/getMemberList",
										refreshCallback);
					}
					@Override
					public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
						// When the last response said there is no next page, no request is sent
						// and the footer is stopped at once.
						if (!hasMore) {
							ToastUtils.showToast("已加载完全部数据");
							refreshLayout.finishLoadmore();
						} else {
							GroupMemberListIn groupMemberListIn = new GroupMemberListIn();
							groupMemberListIn.setTeam_id(teamId);
							// Asks for the page number recorded from the previous successful
							// response.
							groupMemberListIn.setPageNo(pageNum);
							groupMemberListIn.setNew_version(AppUtils
									.getVersionName(activity)
									.substring(
											1,
											AppUtils.getVersionName(activity)
													.length()));
							HttpUtils
									.startPost(
											getContext(),
											JsonUtil.objectToJsonNoAES(groupMemberListIn),
											"https://www.health-app.example/health-mobile-web/friendsTeam/mobile/getMemberList",
											nextPageCallback);
						}
					}
				});
		stateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Retry from the error or empty view shows loading again and restarts from page
				// "0".
				stateView.showLoading();
				reStartRequstData();
			}
		});
	}

	@Override
	public String getMobcTag() {
		// Returns a fixed tag string rather than this class's name.
		return "MyFocusFragment";
	}

	/**
	 * The NewsListView2 callbacks are left empty; member data arrives through the HttpCallback2
	 * fields instead of the presenter.
	 */
	@Override
	public void onGetNewsListSuccess(String result) {

	}

	@Override
	public void onFreshNewsListSuccess(String result) {

	}

	@Override
	public void onGetNewsListFailure(ExceptionHandle.ResponeThrowable throwable) {

	}

	@Override
	public void onFreshNewsListFailure(ExceptionHandle.ResponeThrowable throwable) {

	}

	@Override
	public void onSupportVisible() {
		super.onSupportVisible();
	}

	@OnClick({R.id.ll_back})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_back:
				// The back button in the title bar behaves like the system back key.
				activity.onBackPressed();
				break;
		}
	}
}
