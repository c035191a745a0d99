/*
 * Summary of a news item: title, image, page URL and type, all private and reached only through
 * accessors.
 */
package com.renberix.topnews.model;

public class NewsSummary
{
    private String title;
    private String image;
    private String htmlUrl;
    private String newsType;

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getImage()
    {
        return image;
    }

    public void setImage(String image)
    {
        this.image = image;
    }

    /**
     * These accessor names give bean properties html_url and news_type, not the camelCase field
     * names.
     */
    public String getHtml_url()
    {
        return htmlUrl;
    }

    public void setHtml_url(String html_url)
    {
        this.htmlUrl = html_url;
    }

    public String getNews_type()
    {
        return newsType;
    }

    public void setNews_type(String news_type)
    {
        this.newsType = news_type;
    }

}
