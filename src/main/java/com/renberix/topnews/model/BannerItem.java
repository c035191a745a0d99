package com.renberix.topnews.model;

import java.io.Serializable;

/**
 * Banner entry of the older video list (YSVideoFragment2): picture, caption, page to open and
 * the title of that page.
 */
public class BannerItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String imageUrl;
    public String titleDesc;
    public String detailUrl;
    public String title_name;

    public String getTitle_name() {
        return title_name;
    }

    public void setTitle_name(String title_name) {
        this.title_name = title_name;
    }
}
