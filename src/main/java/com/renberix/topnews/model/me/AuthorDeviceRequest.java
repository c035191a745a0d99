/*
 * Holds an author id, a user id and a device id as public strings with plain accessors.
 */
package com.renberix.topnews.model.me;

public class AuthorDeviceRequest {
    public String author_id;

    public String getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    /**
     * user_id and device_id are declared after their accessors, which Java permits.
     */
    public String user_id;
    public String device_id;
}
