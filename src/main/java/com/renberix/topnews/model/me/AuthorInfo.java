/*
 * Holds an author's id, name, logo url and follow count as public strings with plain getters and
 * setters.
 */
package com.renberix.topnews.model.me;

public class AuthorInfo {
    public String author_id;
    public String author_name;

    public String getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public String getAuthor_logo_url() {
        return author_logo_url;
    }

    public void setAuthor_logo_url(String author_logo_url) {
        this.author_logo_url = author_logo_url;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(String follow_count) {
        this.follow_count = follow_count;
    }

    public String author_logo_url;
    /**
     * follow_count is text, not a number, so callers must parse it before doing arithmetic and
     * must handle null or non-numeric values.
     */
    public String follow_count;
}
