package com.renberix.topnews.model.ad;

/**
 * A clicked splash ad: the page to open.
 */
public class AdInfo {
    private String detailUrl;

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
