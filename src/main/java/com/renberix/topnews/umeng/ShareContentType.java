/*
 * Holds public static labels, one for each kind of share content. They cover plain text, local or
 * remote image, image with text, and music, video and link in four title/content combinations
 * each. There are also labels for emoji, file and a test mini program, nineteen in all.
 */
package com.renberix.topnews.umeng;

public class ShareContentType {
    public static String textOnly = "纯文本";
    public static String imageLocal = "纯图片本地";
    public static String imageHttp = "纯图片http";
    public static String imageText = "图文";
    public static String musicNoTitleNoContent = "音乐（无标题，无内容）";
    public static String musicWithTitleWithContent = "音乐（有标题，有内容）";
    public static String musicWithTitleNoContent = "音乐（有标题，无内容）";
    public static String musicNoTitleWithContent = "音乐（无标题，有内容）";
    public static String videoNoTitleNoContent = "视频（无标题，无内容）";
    public static String videoWithTitleWithContent = "视频（有标题，有内容）";
    public static String videoWithTitleNoContent = "视频（有标题，无内容）";
    public static String videoNoTitleWithContent = "视频（无标题，有内容）";
    public static String linkNoTitleNoContent = "链接（无标题，无内容）";
    public static String linkWithTitleWithContent = "链接（有标题，有内容）";
    public static String linkWithTitleNoContent = "链接（有标题，无内容）";
    public static String linkNoTitleWithContent = "链接（无标题，有内容）";
    public static String wxEmoji = "微信表情";
    public static String file = "文件";
    public static String miniProgramTest = "小程序（测试）";
}
