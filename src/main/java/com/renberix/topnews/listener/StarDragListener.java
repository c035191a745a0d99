/*
 * Adds a drag-start callback, given the BaseViewHolder, on top of the move callbacks.
 */
package com.renberix.topnews.listener;

import com.chad.library.adapter.base.BaseViewHolder;

public interface StarDragListener extends ItemMoveListener {

    void onStarDrag(BaseViewHolder viewHolder);

}
