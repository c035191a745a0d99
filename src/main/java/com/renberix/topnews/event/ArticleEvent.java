/*
 * Carries a single VideoItem in the public field article.
 */
package com.renberix.topnews.event;

import com.renberix.topnews.model.feed2.VideoItem;

/**
 * ArticleEvent
 */
public class ArticleEvent {
    public VideoItem article;

    public ArticleEvent(VideoItem article) {
        this.article = article;
    }
}
