/*
 * Groups a list of URL strings under a string index.
 */
package com.renberix.topnews.model;

import java.util.List;

public class UrlGroup
{
    public String index;
    public List<String> urlList;

    public String getIndex()
    {
        return index;
    }

    public void setIndex(String index)
    {
        this.index = index;
    }

    public List<String> getUrlList()
    {
        return urlList;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setUrlList(List<String> urlList)
    {
        this.urlList = urlList;
    }

}
