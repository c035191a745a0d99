/*
 * Holds default share values as mutable instance fields: a base address, content and title
 * placeholders, and image, music and video addresses. shareUrl and the two text fields start as
 * null until they are assigned.
 */
package com.renberix.topnews.umeng;

public class ShareDefaults {


    public  String shareBaseUrl = "http://mobile.umeng.com/social";
    public  String shareContent = "分享内容";
    public  String shareTitle   = "分享title";
    public  String shareImageUrl = "https://mobile.umeng.com/images/pic/home/social/img-1.png";
    public  String shareMusicUrl = "http://music.huoxing.com/upload/20130330/1364651263157_1085.mp3";
    public  String shareVideoUrl = "http://video.sina.com.cn/p/sports/cba/v/2013-10-22/144463050817.html";
    public  String shareUrl ;
    public  String shareTextSecondary;
    public  String shareTextTertiary;

}
