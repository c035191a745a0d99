/*
 * Wraps the one-method callback that the confirmation dialogs invoke when OK is pressed.
 */
package com.renberix.topnews.widget;

/**
 * Holder of the OK callback shared by the small confirmation dialogs (FollowDialog, LikeDialog,
 * GetCoinDialog, StealRedBagDialog).
 */
public class OkDialog {

    /**
     * 确定点击回调接口
     */
    public interface OnOKListener {
        void onOK();
    }
}
