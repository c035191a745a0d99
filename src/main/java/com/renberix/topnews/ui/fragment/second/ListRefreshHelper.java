/*
 * Shows a refresh banner and prepends newly fetched items to the list an adapter displays. Each
 * overload sets the banner text and makes the banner visible. It then posts a 4-second timer on
 * the calling thread that slides the banner out and hides it. When items arrive, it inserts them
 * at index 0 of oldDatas and redraws the whole list. The second overload first converts each
 * YSNews into MultiNewsItem rows through MultipleItemDataFactory. Callers must be on a thread with
 * a Looper, because new Handler() binds to the current one.
 */
package com.renberix.topnews.ui.fragment.second;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renberix.topnews.R;
import com.renberix.topnews.model.YSNews;
import com.renberix.topnews.model.feed.MultiNewsItem;
import com.renberix.topnews.ui.adapter.MultipleItemQuickAdapter;
import com.renberix.topnews.ui.fragment.fifth.MultipleItemDataFactory;

import java.util.List;

public class ListRefreshHelper {
    public static void listRefresh(
            final Context context,
            boolean isRefresh,
            final View updateView,
            final TextView tipView,
            BaseQuickAdapter<YSNews, BaseViewHolder> adapter,
            List<YSNews> newDatas,
            List<YSNews> oldDatas
    ) {
        // A null newDatas and an empty one both take the no-update branch. With 3 new items, for
        // example, the banner text counts 3 updates.
        if (newDatas != null && newDatas.size() > 0) {
            tipView.setText("养生头条引擎为您推荐" + newDatas.size() + "条更新");
            updateView.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_top_out);
                    updateView.startAnimation(anim);//第二个参数跟动画文件的id一致
                    updateView.setVisibility(View.GONE);
                }
            }, 4000);
            // Prepended rows redraw the whole list, with or without a header (isRefresh): rows
            // notified as inserted at the top would stay above the shown ones.
            if (isRefresh) {
                // oldDatas is changed in place, so it must be the list the adapter reads, or the
                // redraw shows nothing new. A null oldDatas with new items throws here. Both
                // branches do the same thing.
                oldDatas.addAll(0, newDatas);    //前部添加数据
                adapter.notifyDataSetChanged();       //全局刷新

            } else {
                // new data to top
                oldDatas.addAll(0, newDatas);    //前部添加数据
                adapter.notifyDataSetChanged();       //全局刷新
            }

        } else {
            // With no new items the text depends only on oldDatas. One or more shown items gives
            // the up-to-date message, and a null or empty list gives the no-data message.
            if (oldDatas != null && oldDatas.size() >= 1) {
                tipView.setText("养生头条引擎：已是最新数据啦！");
            } else {
                tipView.setText("养生头条引擎：暂无数据！");
            }

            updateView.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_top_out);
                    updateView.startAnimation(anim);//第二个参数跟动画文件的id一致
                    updateView.setVisibility(View.GONE);
                }
            }, 4000);
        }
    }




    /**
     * MultipleItemQuickAdapter
     */
    public static void listRefresh(
            final Context context,
            boolean isRefresh,
            final View updateView,
            final TextView tipView,
            MultipleItemQuickAdapter adapter,
            List<YSNews> newDatas,
            List<MultiNewsItem> oldDatas
    ) {
        if (newDatas != null && newDatas.size() > 0) {
            tipView.setText("养生头条引擎为您推荐" + newDatas.size() + "条更新");
            updateView.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_top_out);
                    updateView.startAnimation(anim);//第二个参数跟动画文件的id一致
                    updateView.setVisibility(View.GONE);
                }
            }, 4000);
            if (isRefresh) {
                // The rows come from MultipleItemDataFactory, while the banner count above is
                // newDatas.size(), not the number of rows added.
                oldDatas.addAll(0,MultipleItemDataFactory.getMultipleItemData(context, newDatas));    //前部添加数据
                adapter.notifyDataSetChanged();// /全局刷新
            } else {
                // new data to top
                oldDatas.addAll(0, MultipleItemDataFactory.getMultipleItemData(context, newDatas));    //前部添加数据
                adapter.notifyDataSetChanged();       //全局刷新
            }

        } else {
            if (oldDatas != null && oldDatas.size() >= 1) {
                // Unlike the first overload, this one redraws the list even when nothing is new,
                // so it picks up any change made to oldDatas before this call.
                adapter.notifyDataSetChanged();
                tipView.setText("养生头条引擎：已是最新数据啦！");
            } else {
                tipView.setText("养生头条引擎：暂无数据！");
            }

            updateView.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_top_out);
                    updateView.startAnimation(anim);//第二个参数跟动画文件的id一致
                    updateView.setVisibility(View.GONE);
                }
            }, 4000);
        }
    }
}
