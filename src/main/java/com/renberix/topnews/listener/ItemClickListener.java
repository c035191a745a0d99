/*
 * Callback for an item click, given its position, the view and its RecyclerView holder.
 */
package com.renberix.topnews.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface ItemClickListener {
    void onItemClick(int position, View view, RecyclerView.ViewHolder holder);

}
