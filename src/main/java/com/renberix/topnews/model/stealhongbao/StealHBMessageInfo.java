/*
 * Holds three strings for the grab page: a rules link, a background image and a statistics link.
 * Fields are public camelCase, and the accessors use snake_case names, except message, whose field
 * and accessor share one name.
 */
package com.renberix.topnews.model.stealhongbao;

public class StealHBMessageInfo {

    /**
     * message : 抢红包规则链接
     * red_bg_image : 红包背景图
     * statistics_url : 数据统计链接
     */

    public String message;
    public String redBgImage;
    public String statisticsUrl;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRed_bg_image() {
        return redBgImage;
    }

    public void setRed_bg_image(String red_bg_image) {
        this.redBgImage = red_bg_image;
    }

    public String getStatistics_url() {
        return statisticsUrl;
    }

    public void setStatistics_url(String statistics_url) {
        this.statisticsUrl = statistics_url;
    }
}
