/*
 * Wraps a YSNews for a multi-type list adapter from BaseRecyclerViewAdapterHelper. getItemType
 * returns the type code chosen at construction, and the adapter uses that code to pick a row
 * layout. spanSize is stored alongside it and can be changed later; news may be absent.
 */
package com.renberix.topnews.model.feed;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renberix.topnews.model.YSNews;

public class MultiNewsItem implements MultiItemEntity {

    public static final int       TYPE_NEWS_TEXT       = 1;
    public static final int       TYPE_NEWS_IMAGE      = 2;
    public static final int       TYPE_NEWS_VIDEO      = 3;

    public static final int       TYPE_NEWS_AD         = 3;

    public static final int       TYPE_NEWS_SMALL      = 1;
    public static final int       TYPE_NEWS_LARGE      = 4;
    public static final int       TYPE_NEWS_GRID       = 2;

    /**
     * Header and footer codes sit at 10 and 11, apart from the content codes.
     */
    public static final int       TYPE_NEWS_HEADER     = 10;
    public static final int       TYPE_NEWS_FOOTER     = 11;


    /**
     * itemType has no setter, so an item's type is fixed once it is built.
     */
    private int itemType;
    private int         spanSize;
    private YSNews news;

    public MultiNewsItem(int itemType, int spanSize, YSNews news) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.news = news;
    }

    /**
     * Builds an item with no news, so getNews returns null until setNews is called.
     */
    public MultiNewsItem(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public YSNews getNews() {
        return news;
    }

    public void setNews(YSNews news) {
        this.news = news;
    }
}
