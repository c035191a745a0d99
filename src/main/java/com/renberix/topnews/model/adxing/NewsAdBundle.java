/*
 * Holds a list of YSNews items together with a single Bid, through plain getters and setters with
 * no checks.
 */
package com.renberix.topnews.model.adxing;

import com.renberix.topnews.model.YSNews;

import java.util.List;

public class NewsAdBundle {
    private List<YSNews> ysNews;
    private Bid ads;

    public List<YSNews> getYSNews() {
        return ysNews;
    }

    public void setYSNews(List<YSNews> ysNews) {
        this.ysNews = ysNews;
    }

    public Bid getAds() {
        return ads;
    }

    public void setAds(Bid ads) {
        this.ads = ads;
    }
}
