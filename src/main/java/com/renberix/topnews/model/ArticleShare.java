/*
 * Mutable share payload for one article: two ids, title, link, description and image URL. The
 * fields are public, so callers can bypass the accessors, and the accessors add no checks.
 */
package com.renberix.topnews.model;

public class ArticleShare {
    public String articleId;
    public String uuId;
    public String title;
    public String link;
    public String desc;
    public String imgUrl;

    /**
     * JavaBeans introspection names this property article_id, while direct field access sees
     * articleId.
     */
    public String getArticle_id() {
        return articleId;
    }

    public void setArticle_id(String articleId) {
        this.articleId = articleId;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

}
