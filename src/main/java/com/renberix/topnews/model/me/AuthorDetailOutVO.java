/*
 * Author header reply on top of the shared envelope: five string fields with accessors and no
 * logic. follow_count comes as text, and the follow state is the string is_follow, so a check
 * against "1" must also handle null.
 */
package com.renberix.topnews.model.me;

import com.renberix.topnews.model.base.MessageResponseVo;

/**
 * Reply of getAuthorDetails: the author's header data and whether the user follows him
 * (is_follow "1").
 */
public class AuthorDetailOutVO extends MessageResponseVo {
    public String author_id;
    public String author_name;
    /**
     * The logo is only a URL string; loading the image is up to the caller.
     */
    public String author_logo_url;
    public String follow_count;
    public String is_follow;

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

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }
}
