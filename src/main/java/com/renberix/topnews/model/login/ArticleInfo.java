/*
 * Holds one article's details for display: an id, a title, thumbnail and page links, a brief, a
 * publish time, four counters and a hot flag. Every field is read and written through plain
 * accessors with no checks.
 */
package com.renberix.topnews.model.login;

/**
 * 文章详情VO类
 */
public class ArticleInfo {
	private String uu_id;
	private String title;
	private String article_thumbnail_url;
	private String article_brief;
	private String html_url;
	/**
	 * Kept as raw text; nothing here parses it as a date, so any formatting is left to the caller.
	 */
	private String publish_time;
	/**
	 * The counters and the hot flag are boxed Integers, so a missing value stays null, and
	 * unboxing it into an int throws NullPointerException.
	 */
	private Integer now_view_count;
	private Integer now_agree_count;
	private Integer article_collect_count;
	private Integer article_share_count;
	private Integer is_hot;//是否热点
	/**
	 * Getters return the stored value as is, and setters accept null.
	 */
	public String getUu_id() {
		return uu_id;
	}
	public void setUu_id(String uu_id) {
		this.uu_id = uu_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getArticle_thumbnail_url() {
		return article_thumbnail_url;
	}
	public void setArticle_thumbnail_url(String article_thumbnail_url) {
		this.article_thumbnail_url = article_thumbnail_url;
	}
	public String getArticle_brief() {
		return article_brief;
	}
	public void setArticle_brief(String article_brief) {
		this.article_brief = article_brief;
	}
	public String getHtml_url() {
		return html_url;
	}
	public void setHtml_url(String html_url) {
		this.html_url = html_url;
	}
	public String getPublish_time() {
		return publish_time;
	}
	public void setPublish_time(String publish_time) {
		this.publish_time = publish_time;
	}
	public Integer getNow_view_count() {
		return now_view_count;
	}
	public void setNow_view_count(Integer now_view_count) {
		this.now_view_count = now_view_count;
	}
	public Integer getNow_agree_count() {
		return now_agree_count;
	}
	public void setNow_agree_count(Integer now_agree_count) {
		this.now_agree_count = now_agree_count;
	}
	public Integer getArticle_collect_count() {
		return article_collect_count;
	}
	public void setArticle_collect_count(Integer article_collect_count) {
		this.article_collect_count = article_collect_count;
	}
	public Integer getArticle_share_count() {
		return article_share_count;
	}
	public void setArticle_share_count(Integer article_share_count) {
		this.article_share_count = article_share_count;
	}
	public Integer getIs_hot() {
		return is_hot;
	}
	public void setIs_hot(Integer is_hot) {
		this.is_hot = is_hot;
	}
	
	

}
