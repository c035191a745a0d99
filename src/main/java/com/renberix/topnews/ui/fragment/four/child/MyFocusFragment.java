package com.renberix.topnews.ui.fragment.four.child;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.renberix.topnews.R;
import com.renberix.topnews.event.FragmentEvent;
import com.renberix.topnews.listener.DoubleItemClickListener;
import com.renberix.topnews.model.me.AuthorInfo;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.ui.adapter.SelfFocusAdapter;
import com.renberix.topnews.ui.fragment.BaseBackFragment;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.widget.network.NetworkStateView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The "关注" tab of my footprints: the authors the user follows. A row opens the author page,
 * which asks for a refresh of the footprints when it is left.
 */
public class MyFocusFragment extends BaseBackFragment {

    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private NetworkStateView stateView;
    private SelfFocusAdapter adapter;
    private List<AuthorInfo> authors = new ArrayList<>();

    private String url_fresh;
    private String url_load_more;
    private String usrid;
    /**
     * The page the next request asks for; "0" is the first.
     */
    private String pagenum = "0";

    /**
     * Reply of getAuthorFollowList.
     */
    public static class FollowListOutVo {
        public String resultCode;
        public String reason;
        public String hasNext;
        public String pageNo;
        public List<AuthorInfo> data;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_self_news_list, container, false);
    }

    @Override
    protected void initViews(View view) {
        refreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        adapter = new SelfFocusAdapter(authors);
        stateView = new NetworkStateView(getContext());
        stateView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        stateView.showLoading();
        adapter.setEmptyView(stateView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                reStartRequstData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                requestData(url_load_more, false);
            }
        });

        adapter.setOnItemClickListener(new DoubleItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                SelfFocusDoctorDetailFragment fragment = SelfFocusDoctorDetailFragment.newInstance();
                fragment.setAuthor_id(authors.get(position).getAuthor_id());
                EventBus.getDefault().post(new FragmentEvent(fragment));
            }
        });

        stateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                stateView.showLoading();
                reStartRequstData();
            }
        });
    }

    @Override
    protected void onLazyInit() {
        super.onLazyInit();
        reStartRequstData();
    }

    @Override
    public String getMobcTag() {
        return "MyFocusFragment";
    }

    /**
     * Reloads from page "0"; the reply replaces the rows.
     */
    public void reStartRequstData() {
        pagenum = "0";
        requestData(url_fresh, true);
    }

    private void requestData(String url, final boolean reset) {
        Map<String, String> request = new LinkedHashMap<>();
        request.put("user_id", usrid);
        request.put("pagenum", pagenum);
        HttpUtils.startPost(getActivity(), JsonUtil.objectToJsonNoAES(request), url, new HttpCallback2() {
            @Override
            public void success(String response) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                FollowListOutVo out = JsonUtil.json2ObjectNoAES(response, FollowListOutVo.class);
                if (out == null) {
                    return;
                }
                if ("true".equals(out.resultCode)) {
                    if (reset) {
                        authors.clear();
                    }
                    if (out.data != null) {
                        authors.addAll(out.data);
                    }
                    adapter.notifyDataSetChanged();
                    pagenum = String.valueOf(Integer.parseInt(pagenum) + 1);
                    refreshLayout.setEnableLoadmore("true".equals(out.hasNext));
                }
                if (authors.size() == 0) {
                    stateView.showEmpty(refreshLayout);
                } else {
                    stateView.showSuccess();
                }
            }

            @Override
            public void failure(ExceptionHandle.ResponeThrowable e) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                if (authors.size() == 0) {
                    stateView.showError(refreshLayout);
                }
            }
        });
    }

    public void setUrl_fresh(String url_fresh) {
        this.url_fresh = url_fresh;
    }

    public void setUrl_load_more(String url_load_more) {
        this.url_load_more = url_load_more;
    }

    public void setUsrid(String usrid) {
        this.usrid = usrid;
    }
}
