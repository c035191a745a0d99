/*
 * Feedback submission with a user id, free text, a contact detail and two picture lists. All are
 * public, with pass-through accessors.
 */
package com.renberix.topnews.model;

import java.util.List;

public class Feedback {
    public String userId;
    public String content;
    public String contactWay;
    /**
     * Two independent lists: nothing in this class keeps their sizes or their order in step.
     */
    public List<String> pictures, pictureNames;

    /**
     * Bean property names come out as user_id and contact_way, which differ from the camelCase
     * field names.
     */
    public String getUser_id() {
        return userId;
    }

    public void setUser_id(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact_way() {
        return contactWay;
    }

    public void setContact_way(String contactWay) {
        this.contactWay = contactWay;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public List<String> getPictureNames() {
        return pictureNames;
    }

    public void setPictureNames(List<String> pictureNames) {
        this.pictureNames = pictureNames;
    }
}
