/*
 * Four private share fields (title, link, description and image URL) behind camelCase accessors;
 * ArticleShare holds the same four and adds two ids and public fields.
 */
package com.renberix.topnews.model;

public class ShareInfo
{
    private String title;
    private String link;
    private String desc;
    private String imgUrl;

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getLink()
    {
        return link;
    }

    public void setLink(String link)
    {
        this.link = link;
    }

    public String getDesc()
    {
        return desc;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public String getImgUrl()
    {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl)
    {
        this.imgUrl = imgUrl;
    }

}
