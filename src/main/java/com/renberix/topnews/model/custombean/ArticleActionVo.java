/*
 * Groups author, user, article and device ids with a status string, all as public String fields
 * that also have getters and setters. Nothing is validated or defaulted, so any field a caller
 * leaves unset stays null.
 */
package com.renberix.topnews.model.custombean;

public class ArticleActionVo {
    public String getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public String author_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }



    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String user_id;
    public String article_id;
    public String device_id;
    public String status;

}
