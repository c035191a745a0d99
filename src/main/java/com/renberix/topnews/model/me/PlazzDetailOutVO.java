/*
 * Extends MessageResponseVo with a member count and two lists, one of YSStealOutPut and one of
 * YSBanner, and is Serializable.
 */
package com.renberix.topnews.model.me;

import com.renberix.topnews.model.YSBanner;
import com.renberix.topnews.model.YSStealOutPut;
import com.renberix.topnews.model.base.MessageResponseVo;

import java.io.Serializable;
import java.util.List;

public class PlazzDetailOutVO extends MessageResponseVo implements Serializable {
	private String member_num;
	/**
	 * The setters store the given list reference without copying it, so later changes made through
	 * the caller's list show here too.
	 */
	private List<YSStealOutPut> shentou_list;
	private List<YSBanner> banner_list;
	public String getMember_num() {
		return member_num;
	}
	public void setMember_num(String member_num) {
		this.member_num = member_num;
	}
	public List<YSStealOutPut> getShentou_list() {
		return shentou_list;
	}
	public void setShentou_list(List<YSStealOutPut> shentou_list) {
		this.shentou_list = shentou_list;
	}
	public List<YSBanner> getBanner_list() {
		return banner_list;
	}
	public void setBanner_list(List<YSBanner> banner_list) {
		this.banner_list = banner_list;
	}
	
	

}
