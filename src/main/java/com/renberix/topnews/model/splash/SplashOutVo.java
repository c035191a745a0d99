/*
 * Response object bundling what a splash request returns: channel and banner lists, a message-news
 * item, banner news summaries, update details (a new-version flag, a download address, a force
 * flag and three lists of change notes), an image address and two more flags. Some fields are
 * public and others private, but every field has a getter and setter pair named after it. All
 * flags are plain strings, so callers compare text rather than booleans. Nothing has a default
 * value, so every list and string stays null until it is assigned.
 */
package com.renberix.topnews.model.splash;

import com.renberix.topnews.model.MessageNews;
import com.renberix.topnews.model.NewsSummary;
import com.renberix.topnews.model.YSBanner;
import com.renberix.topnews.model.base.MessageResultVo;
import com.renberix.topnews.model.channel.YSChannel;

import java.util.List;

public class SplashOutVo extends MessageResultVo {
    /**
     * Public fields can be read or written directly, bypassing the accessors; both routes reach
     * the same value.
     */
    public List<YSChannel> categorylist;
    public List<YSBanner> banner;
    public MessageNews messageNews;
    public List<NewsSummary> bannerNewsList;
    /**
     * The accepted values of this flag and is_force are not fixed by this class, so any string may
     * be stored.
     */
    private String has_new;// 是否有新版本可以更新

    private String app_url;//= 替换地址

    private String is_force;// 是否强制更新

    /**
     * The three change-note lists are set independently, and each may be null or empty.
     */
    private List<String> new_functions;// ：功能
    private List<String> new_characters;// ：特点

    private List<String> new_optimizes;//：其他优化
    public String login_img; // 广告地址
    public String is_join_team;//是否加入团队
    public String is_loadAds;//是否加载广告


    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object.
     */
    public List<YSChannel> getCategorylist() {
        return categorylist;
    }

    public void setCategorylist(List<YSChannel> categorylist) {
        this.categorylist = categorylist;
    }

    public List<YSBanner> getBanner() {
        return banner;
    }

    public void setBanner(List<YSBanner> banner) {
        this.banner = banner;
    }

    public MessageNews getMessageNews() {
        return messageNews;
    }

    public void setMessageNews(MessageNews messageNews) {
        this.messageNews = messageNews;
    }

    public String getHas_new() {
        return has_new;
    }

    public void setHas_new(String has_new) {
        this.has_new = has_new;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public String getIs_force() {
        return is_force;
    }

    public void setIs_force(String is_force) {
        this.is_force = is_force;
    }

    public List<String> getNew_functions() {
        return new_functions;
    }

    public void setNew_functions(List<String> new_functions) {
        this.new_functions = new_functions;
    }

    public List<String> getNew_characters() {
        return new_characters;
    }

    public void setNew_characters(List<String> new_characters) {
        this.new_characters = new_characters;
    }

    public List<String> getNew_optimizes() {
        return new_optimizes;
    }

    public void setNew_optimizes(List<String> new_optimizes) {
        this.new_optimizes = new_optimizes;
    }


    public String getLogin_img() {
        return login_img;
    }

    public void setLogin_img(String login_img) {
        this.login_img = login_img;
    }

    public List<NewsSummary> getBannerNewsList() {
        return bannerNewsList;
    }

    public void setBannerNewsList(List<NewsSummary> bannerNewsList) {
        this.bannerNewsList = bannerNewsList;
    }

    public String getIs_join_team() {
        return is_join_team;
    }

    public void setIs_join_team(String is_join_team) {
        this.is_join_team = is_join_team;
    }

    public String getIs_loadAds() {
        return is_loadAds;
    }

    public void setIs_loadAds(String is_loadAds) {
        this.is_loadAds = is_loadAds;
    }
}
