/*
 * One feed entry: article text, author data, counts and flags, picture URLs, and optionally an
 * AdResponse or Bid ad object on the same row. Every field is public and also has accessors, and
 * writing through either has the same effect. Counts and flags stay strings and are never parsed
 * here. It is Serializable with no serialVersionUID, so changing the fields breaks reading copies
 * serialized earlier.
 */
package com.renberix.topnews.model;

import com.renberix.topnews.model.ad.AdResponse;
import com.renberix.topnews.model.adxing.Bid;

import java.io.Serializable;
import java.util.List;

public class YSNews implements Serializable {
    // 文章的题目
    public String title;
    // 文章作者id
    public String author_id;
    // 文章作者logo
    public String author_logo_url;
    /**
     * Held as a string that this class never interprets; its bean property name is isCommend.
     */
    public String isCommend;
    // 信息的类型
    public String n_type;
    // 文章标识
    public String uu_id;
    // 文章缩略图的URL
    public String article_thumbnail_url;
    // 文章简要
    public String article_brief;
    // 文章的内容展示URL
    public String html_url;
    // 文章的发布时间
    public String publish_time;
    // 文章当前的浏览的数目
    public String now_view_count;
    // 文章点赞的数目
    public String now_agree_count;
    // 文章收藏的数目
    public String article_collect_count;
    // 文章分享的数目
    public String article_share_count;
    // 是否是热门
    public String is_hot;
    /**
     * Stored as a string, and no allowed values are enforced here.
     */
    public String is_new;
    // 图片的URL
    public List<String> urlLists;
    /**
     * Like is_new, this is kept as an unchecked string.
     */
    public String is_special;
    // 文章来源
    public String article_origin;
    /**
     * List of strings whose contents this class never inspects; the setter keeps the caller's list
     * itself.
     */
    public List<String> datas_attention;
    /**
     * A second identifier alongside uu_id; the two are stored separately, and nothing here keeps
     * them in agreement.
     */
    public String article_id;
    /**
     * Null unless set. If AdResponse does not implement Serializable, serializing a YSNews with
     * this field non-null throws NotSerializableException.
     */
    public AdResponse mAdinall;
    /**
     * The same rule as mAdinall applies: null unless set, and Bid must be Serializable for a
     * YSNews holding one to serialize.
     */
    public Bid mAdxingAds;
    /**
     * Kept as a string, as is is_follow below; neither is parsed here.
     */
    public String is_like;
    public String is_follow;
    /**
     * Reads the same field as getArticle_briefv, so either pair of accessors sees what the other
     * writes.
     */
    public String getArticle_brief() {
        return article_brief;
    }
    public void setArticle_brief(String article_brief) {
        this.article_brief = article_brief;
    }
    public String getIs_follow() {
        return is_follow;
    }
    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }
    public String getAuthor_id() {
        return author_id;
    }
    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }
    public String getAuthor_logo_url() {
        return author_logo_url;
    }
    public void setAuthor_logo_url(String author_logo_url) {
        this.author_logo_url = author_logo_url;
    }
    public String getIsCommend() {
        return isCommend;
    }
    public void setIsCommend(String isCommend) {
        this.isCommend = isCommend;
    }
    public String getN_type() {
        return n_type;
    }
    public void setN_type(String n_type) {
        this.n_type = n_type;
    }
    public String getIs_like() {
        return is_like;
    }
    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }
    public String getUu_id() {
        return uu_id;
    }
    public void setUu_id(String uu_id) {
        this.uu_id = uu_id;
    }
    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }


    public String getArticle_thumbnail_url()
    {
        return article_thumbnail_url;
    }

    public void setArticle_thumbnail_url(String article_thumbnail_url)
    {
        this.article_thumbnail_url = article_thumbnail_url;
    }

    /**
     * A second accessor pair over article_brief, so bean tools report both an article_brief and an
     * article_briefv property.
     */
    public String getArticle_briefv()
    {
        return article_brief;
    }

    public void setArticle_briefv(String article_brief)
    {
        this.article_brief = article_brief;
    }

    public String getHtml_url()
    {
        return html_url;
    }

    public void setHtml_url(String html_url)
    {
        this.html_url = html_url;
    }

    /**
     * publish_time is held as text; no date parsing or format check happens here.
     */
    public String getPublish_time()
    {
        return publish_time;
    }

    public void setPublish_time(String publish_time)
    {
        this.publish_time = publish_time;
    }

    /**
     * Counts are strings, so a value like "12" must be parsed by the caller, and a non-numeric
     * value passes through unchanged.
     */
    public String getNow_view_count()
    {
        return now_view_count;
    }

    public void setNow_view_count(String now_view_count)
    {
        this.now_view_count = now_view_count;
    }

    public String getNow_agree_count()
    {
        return now_agree_count;
    }

    public void setNow_agree_count(String now_agree_count)
    {
        this.now_agree_count = now_agree_count;
    }

    public String getArticle_collect_count()
    {
        return article_collect_count;
    }

    public void setArticle_collect_count(String article_collect_count)
    {
        this.article_collect_count = article_collect_count;
    }

    public String getArticle_share_count()
    {
        return article_share_count;
    }

    public void setArticle_share_count(String article_share_count)
    {
        this.article_share_count = article_share_count;
    }

    public String getIs_hot()
    {
        return is_hot;
    }

    public void setIs_hot(String is_hot)
    {
        this.is_hot = is_hot;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this object.
     */
    public List<String> getUrlLists()
    {
        return urlLists;
    }

    public void setUrlLists(List<String> urlLists)
    {
        this.urlLists = urlLists;
    }

    public String getIs_new()
    {
        return is_new;
    }

    public void setIs_new(String is_new)
    {
        this.is_new = is_new;
    }

    public String getIs_special()
    {
        return is_special;
    }

    public void setIs_special(String is_special)
    {
        this.is_special = is_special;
    }

    public String getArticle_origin()
    {
        return article_origin;
    }

    public void setArticle_origin(String article_origin)
    {
        this.article_origin = article_origin;
    }

    public List<String> getDatas_attention()
    {
        return datas_attention;
    }

    public void setDatas_attention(List<String> datas_attention)
    {
        this.datas_attention = datas_attention;
    }
    public String getArticle_id() {
        return article_id;
    }
    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    /**
     * Named getAdinall, so bean tools call the property adinall while the field is mAdinall;
     * getAdxingAds and mAdxingAds split the same way.
     */
    public AdResponse getAdinall()
    {
        return mAdinall;
    }

    public void setAdinall(AdResponse adinall)
    {
        mAdinall = adinall;
    }

    public Bid getAdxingAds()
    {
        return mAdxingAds;
    }

    public void setAdxingAds(Bid adxingAds)
    {
        mAdxingAds = adxingAds;
    }
}
