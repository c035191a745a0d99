// Stand-in for BaseRecyclerViewAdapterHelper 2.x's IExpandable (not served at a fitting version): an item whose
// sub-items BaseQuickAdapter.expandAll() puts into the list right after it.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
