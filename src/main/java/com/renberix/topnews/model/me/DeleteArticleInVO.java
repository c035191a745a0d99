/*
 * Request body for the two footprint deletes. setArticle_ids keeps the caller's list itself, not a
 * copy, so later changes to that list show up in the request.
 */
package com.renberix.topnews.model.me;

import java.util.List;

/**
 * Request of deleteUserArticleReadRels / deleteUserArticleShareRels. Without article_ids every
 * record of the user is deleted.
 */
public class DeleteArticleInVO {
    private String user_id;
    private List<String> article_ids;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public List<String> getArticle_ids() {
        return article_ids;
    }

    public void setArticle_ids(List<String> article_ids) {
        this.article_ids = article_ids;
    }
}
