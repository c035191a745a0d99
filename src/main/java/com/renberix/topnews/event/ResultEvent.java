/*
 * Carries a result code and an Intent of data, both public and mutable.
 */
package com.renberix.topnews.event;

import android.content.Intent;

/**
 * 处理跳转页面的返回值
 */
public class ResultEvent {

    public int resultCode;
    public Intent data;

    public ResultEvent(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
