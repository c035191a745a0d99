/*
 * Video details carried with a push: page and video URLs, cover image, type and push marker. All
 * five fields are private strings exposed only through accessors, and nothing is validated.
 */
package com.renberix.topnews.model;

public class PushVideoInfo
{
    private String pageUrl, videoUrl, videoImage, nType, fromPush;

    /**
     * Named getN_type, so the bean property is n_type while the field is nType.
     */
    public String getN_type()
    {
        return nType;
    }

    public void setN_type(String nType)
    {
        this.nType = nType;
    }

    public String getFromPush()
    {
        return fromPush;
    }

    public void setFromPush(String fromPush)
    {
        this.fromPush = fromPush;
    }

    public void setVideoImage(String videoImage)
    {
        this.videoImage = videoImage;
    }

    public String getPageUrl()
    {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl)
    {
        this.pageUrl = pageUrl;
    }

    public String getVideoUrl()
    {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl)
    {
        this.videoUrl = videoUrl;
    }

    public String getVideoImage()
    {
        return videoImage;
    }

}
