/*
 * Extends MessageResponseVo with a MessageNews payload and an is_exist flag.
 */
package com.renberix.topnews.model.custombean;

import com.renberix.topnews.model.MessageNews;
import com.renberix.topnews.model.base.MessageResponseVo;

public class CustomLabelOutVO extends MessageResponseVo {
    public MessageNews getMessageNews() {
        return messageNews;
    }

    public void setMessageNews(MessageNews messageNews) {
        this.messageNews = messageNews;
    }

    public MessageNews messageNews;

    public String getIs_exist() {
        return is_exist;
    }

    public void setIs_exist(String is_exist) {
        this.is_exist = is_exist;
    }

    /**
     * Kept as a string, so checks must compare its text; it is null until set.
     */
    public String is_exist;
}
