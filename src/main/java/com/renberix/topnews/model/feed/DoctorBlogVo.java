/*
 * Holds one doctor answer and the question it answers. The doctor side has a name, content and
 * image-or-video text; the asker side has the same three; an author introduction and agree and
 * share counts complete it. The content and image-video fields on both sides each have a second
 * field with a Big suffix and its own accessors. Plain and Big values are therefore set and read
 * independently, and setting one never changes the other. Every value is a String that starts as
 * null and is stored exactly as passed in.
 */
package com.renberix.topnews.model.feed;

public class DoctorBlogVo {

    public String getDoctorBlogContentBig() {
        return doctorBlogContentBig;
    }

    public void setDoctorBlogContentBig(String doctorBlogContentBig) {
        this.doctorBlogContentBig = doctorBlogContentBig;
    }

    public String getDoctorBlogImageVideoBig() {
        return doctorBlogImageVideoBig;
    }

    public void setDoctorBlogImageVideoBig(String doctorBlogImageVideoBig) {
        this.doctorBlogImageVideoBig = doctorBlogImageVideoBig;
    }

    public String getAskerContentBig() {
        return askerContentBig;
    }

    public void setAskerContentBig(String askerContentBig) {
        this.askerContentBig = askerContentBig;
    }

    public String getAskerImageVideoBig() {
        return askerImageVideoBig;
    }

    public void setAskerImageVideoBig(String askerImageVideoBig) {
        this.askerImageVideoBig = askerImageVideoBig;
    }

    /**
     * Big counterparts of the plain content and image-video fields below; they are separate
     * storage and must be filled on their own.
     */
    public String doctorBlogContentBig;
    public String doctorBlogImageVideoBig;
    public String askerContentBig;
    public String askerImageVideoBig;
    public String getAuthor_introduce() {
        return author_introduce;
    }

    public void setAuthor_introduce(String author_introduce) {
        this.author_introduce = author_introduce;
    }

    public String author_introduce;
    /*医生name*/
    public String doctorName;
    /**
     * Doctor answer text; doctorBlogContentBig is a separate field and is not derived from this
     * one.
     */
    public String doctorBlogContent;
    /*医生回答视频/图*/
    public String doctorBlogImageVideo;

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorBlogContent() {
        return doctorBlogContent;
    }

    public void setDoctorBlogContent(String doctorBlogContent) {
        this.doctorBlogContent = doctorBlogContent;
    }

    public String getDoctorBlogImageVideo() {
        return doctorBlogImageVideo;
    }

    public void setDoctorBlogImageVideo(String doctorBlogImageVideo) {
        this.doctorBlogImageVideo = doctorBlogImageVideo;
    }

    public String getAskerName() {
        return askerName;
    }

    public void setAskerName(String askerName) {
        this.askerName = askerName;
    }

    public String getAskerContent() {
        return askerContent;
    }

    public void setAskerContent(String askerContent) {
        this.askerContent = askerContent;
    }

    public String getAskerImageVideo() {
        return askerImageVideo;
    }

    public void setAskerImageVideo(String askerImageVideo) {
        this.askerImageVideo = askerImageVideo;
    }

    public String getAgreeCount() {
        return agreeCount;
    }

    public void setAgreeCount(String agreeCount) {
        this.agreeCount = agreeCount;
    }

    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public String askerName;
    public String askerContent;
    public String askerImageVideo;
    /**
     * Counts are kept as text, so summing or comparing them needs parsing, which fails on empty or
     * non-numeric values.
     */
    public String agreeCount;
    public String shareCount;
}
