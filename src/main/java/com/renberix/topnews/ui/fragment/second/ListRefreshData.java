/*
 * Bundles one list refresh: the new items, the list already shown and the adapter drawing it, so a
 * subscriber such as SijiFragment.showPopuWindow can pass them to ListRefreshHelper. It is a plain
 * holder with no checks, and any field may be null.
 */
package com.renberix.topnews.ui.fragment.second;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ListRefreshData<T> {
    private List<T>           newDatas;
    private List<T>           oldDatas;
    private BaseQuickAdapter<T, BaseViewHolder> adapter;


    public List<T> getNewDatas() {
        return newDatas;
    }

    public void setNewDatas(List<T> newDatas) {
        this.newDatas = newDatas;
    }

    public List<T> getOldDatas() {
        return oldDatas;
    }

    public void setOldDatas(List<T> oldDatas) {
        this.oldDatas = oldDatas;
    }

    public BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseQuickAdapter<T, BaseViewHolder> adapter) {
        this.adapter = adapter;
    }
}
