/*
 * Supplies the follow-list parts to SelfListFragment: a SelfFocusAdapter over the shared rows, a
 * parser that maps FollowListOutVo onto showPage, and a row click that posts a FragmentEvent
 * carrying an author detail fragment.
 */
package com.renberix.topnews.ui.fragment.four.child;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renberix.topnews.event.FragmentEvent;
import com.renberix.topnews.model.me.AuthorInfo;
import com.renberix.topnews.ui.adapter.SelfFocusAdapter;
import com.renberix.topnews.utils.JsonUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The "关注" tab of my footprints: the authors the user follows. A row opens the author page,
 * which asks for a refresh of the footprints when it is left.
 */
public class MyFocusFragment extends SelfListFragment<AuthorInfo> {

    /**
     * Reply of getAuthorFollowList.
     */
    public static class FollowListOutVo {
        /**
         * The server sends string flags: resultCode "true" means success, and hasNext "true" turns
         * load more on.
         */
        public String resultCode;
        public String reason;
        public String hasNext;
        public String pageNo;
        public List<AuthorInfo> data;
    }

    @Override
    protected BaseQuickAdapter<AuthorInfo, BaseViewHolder> newAdapter(List<AuthorInfo> items) {
        return new SelfFocusAdapter(items);
    }

    @Override
    protected void onPage(String response, boolean reset) {
        FollowListOutVo out = JsonUtil.json2ObjectNoAES(response, FollowListOutVo.class);
        // A reply that cannot be parsed changes nothing, leaving the previous rows and the state
        // view as they were.
        if (out != null) {
            showPage("true".equals(out.resultCode), out.data, out.hasNext, reset);
        }
    }

    @Override
    protected void onItem(AuthorInfo author) {
        SelfFocusDoctorDetailFragment fragment = SelfFocusDoctorDetailFragment.newInstance();
        fragment.setAuthor_id(author.getAuthor_id());
        // The author page is opened by whatever handles FragmentEvent on EventBus, not here.
        EventBus.getDefault().post(new FragmentEvent(fragment));
    }

    @Override
    public String getMobcTag() {
        return "MyFocusFragment";
    }
}
