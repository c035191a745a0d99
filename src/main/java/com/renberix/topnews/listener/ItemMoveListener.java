/*
 * Callbacks for moving items within a list and between two channel groups, each given a start and
 * an end position.
 */
package com.renberix.topnews.listener;

public interface ItemMoveListener {
    /**
     * 频道管理中的item移动
     */
    void onItemMove(int fromPosition, int toPosition);

    /**
     * 添加到我的频道
     */
    void onMoveToMyChannel(int starPos, int endPos);

    /**
     * 添加到其它频道
     */
    void onMoveToOtherChannel(int starPos, int endPos);
}
