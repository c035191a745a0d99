/*
 * Serializable data holder for one ad of the reply, made of getters and setters with no logic.
 * Gson fills the private fields by name, so each field name must match a key of the reply exactly;
 * a renamed field is left null and no error is raised.
 */
package com.renberix.topnews.model.ad;

import java.io.Serializable;
import java.util.List;

/**
 * One Adinall ad: HTML creative (adm) or title, text and image; the landing page (clickurl),
 * its action type (adct) and the display (imgtracking) and click (thclkurl) tracker URLs.
 */
public class Ad implements Serializable {
    /**
     * A fixed id, so an Ad serialized earlier still reads back after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    private String adct;
    private String adm;
    private String clickurl;
    private String displaytitle;
    private String displaytext;
    private String imgurl;
    private List<String> imgtracking;
    private List<String> thclkurl;

    public String getAdct() {
        return adct;
    }

    public void setAdct(String adct) {
        this.adct = adct;
    }

    public String getAdm() {
        return adm;
    }

    public void setAdm(String adm) {
        this.adm = adm;
    }

    public String getClickurl() {
        return clickurl;
    }

    public void setClickurl(String clickurl) {
        this.clickurl = clickurl;
    }

    public String getDisplaytitle() {
        return displaytitle;
    }

    public void setDisplaytitle(String displaytitle) {
        this.displaytitle = displaytitle;
    }

    public String getDisplaytext() {
        return displaytext;
    }

    public void setDisplaytext(String displaytext) {
        this.displaytext = displaytext;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    /**
     * Returns the stored list itself, not a copy; callers read and change that same list.
     */
    public List<String> getImgtracking() {
        return imgtracking;
    }

    public void setImgtracking(List<String> imgtracking) {
        this.imgtracking = imgtracking;
    }

    public List<String> getThclkurl() {
        return thclkurl;
    }

    public void setThclkurl(List<String> thclkurl) {
        this.thclkurl = thclkurl;
    }
}
