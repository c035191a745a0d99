/*
 * Banner entry with image source, target URL, title, remark, type, video URL and two further ids.
 * Six fields are public and also have accessors, while url_check and integralCommodityId are
 * private and reachable only through their own. It is Serializable with no serialVersionUID, so
 * the JVM computes one from the class shape, and adding or removing a field breaks reading copies
 * serialized earlier.
 */
package com.renberix.topnews.model;

import java.io.Serializable;

public class YSBanner implements Serializable
{
    public String video_url;

    public String getVideo_url()
    {
        return video_url;
    }

    public void setVideo_url(String video_url)
    {
        this.video_url = video_url;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String type;
    public String banner_src;
    public String banner_url;
    /**
     * Private, unlike its neighbours, so only getUrl_check and setUrl_check reach it.
     */
    private String url_check;
    public String remark;
    public String title_name;
    private String integralCommodityId;

    public String getBanner_src()
    {
        return banner_src;
    }

    public void setBanner_src(String banner_src)
    {
        this.banner_src = banner_src;
    }

    public String getBanner_url()
    {
        return banner_url;
    }

    public void setBanner_url(String banner_url)
    {
        this.banner_url = banner_url;
    }

    public String getRemark()
    {
        return remark;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public String getTitle_name()
    {
        return title_name;
    }

    public void setTitle_name(String title_name)
    {
        this.title_name = title_name;
    }

    public String getUrl_check()
    {
        return url_check;
    }

    public void setUrl_check(String url_check)
    {
        this.url_check = url_check;
    }

    public String getIntegralCommodityId()
    {
        return integralCommodityId;
    }

    public void setIntegralCommodityId(String integralCommodityId)
    {
        this.integralCommodityId = integralCommodityId;
    }

}
