/*
 * Serializable, and so is every nested Ad, so the whole reply can be put in an Intent or Bundle.
 */
package com.renberix.topnews.model.ad;

import java.io.Serializable;
import java.util.List;

/**
 * Adinall reply: returncode "200" on success and the ads. detailUrl is set on the device to
 * the page the user clicked.
 */
public class AdResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String returncode;
    private List<Ad> ads;
    private String detailUrl;

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    /**
     * Null when the reply has no ads key, so check it before iterating.
     */
    public List<Ad> getAds() {
        return ads;
    }

    public void setAds(List<Ad> ads) {
        this.ads = ads;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
