/*
 * Wraps a list of ArticleInfo with paging and status text; its private fields have no accessors.
 */
package com.renberix.topnews.model.login;

import java.io.Serializable;
import java.util.List;

public class ArticleNewsVO implements Serializable{
	private String has_next;
	private String rowNumId;
	private List<ArticleInfo> dates;
	private String returnCode;
	private String returnMsg;
}
