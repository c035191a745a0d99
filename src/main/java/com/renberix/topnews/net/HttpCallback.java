package com.renberix.topnews.net;

/**
 * Subclasses must implement onError and onSucess. The other callbacks default to doing nothing.
 */
public abstract class HttpCallback {
    /**
     * 失败回调
     *
     * @param th
     */
    public abstract void onError(Throwable th);

    /**
     * 成功回调,需要返回的实体
     *
     * @param o
     * @param id
     */
    public abstract void onSucess(String o, String id, long fromFlg);

    /**
     * 开始回调
     */
    public void onStart() {

    }

    ;

    /**
     * 完成回调
     */
    public void onCompleted() {

    }

    ;


    /**
     * 时时回调进度
     *
     * @param soFarBytes
     */
    public void onProgress(long soFarBytes) {

    }

    ;
}
