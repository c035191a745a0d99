/*
 * Maps the JSON reply of an ad request: the loader accepts it only when success is true and nbr is
 * 0, and then uses only the first Bid in ads. id and bidid are carried along but not checked by
 * the loader.
 */
package com.renberix.topnews.model.adxing;

import java.util.List;

public class AdxingResponse {
    private boolean success;//请求结果
    private String id;
    private String bidid;
    /**
     * 非0代表错误
     */
    private int nbr;
    private List<Bid> ads;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBidid() {
        return bidid;
    }

    public void setBidid(String bidid) {
        this.bidid = bidid;
    }

    public List<Bid> getAds() {
        return ads;
    }

    public void setAds(List<Bid> ads) {
        this.ads = ads;
    }

    public int getNbr() {
        return nbr;
    }

    public void setNbr(int nbr) {
        this.nbr = nbr;
    }
}
