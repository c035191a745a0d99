/*
 * Extends MessageResponseVo with a team's details: identifiers, leader, capacity and current size,
 * introduction text and list, members, points, chat and sign-in status. Every field is a private
 * String except act_introduction_list, and each has a plain getter and setter with no checks.
 */
package com.renberix.topnews.model.me;

import com.renberix.topnews.model.base.MessageResponseVo;

import java.util.List;

public class RelativeGroupDetailOutVO extends MessageResponseVo {
	private String team_id; //团队ID
	private String colonel;//队长名称
	private String team_no;//团队编号
	private String person_upper;//容纳人
	/**
	 * person_upper and current_no are both strings, so checking whether the team is full means
	 * parsing each one first; nothing in this class compares them.
	 */
	private String current_no;//当前人数
	private String act_introduction;
	/**
	 * members is a single String, not a list, and this class does not split it into entries.
	 */
	private String members;
	private String team_integral;//积分

	private String chat;
	/**
	 * Held beside act_introduction, and its setter stores the given list reference as is, so the
	 * two are set independently and may disagree.
	 */
	private List<String> act_introduction_list;
	private String is_team_sign;//是否已签到
	private String sign_count;//签到次数

	public String getTeam_id() {
		return team_id;
	}

	public void setTeam_id(String team_id) {
		this.team_id = team_id;
	}

	public String getColonel() {
		return colonel;
	}

	public void setColonel(String colonel) {
		this.colonel = colonel;
	}

	public String getTeam_no() {
		return team_no;
	}

	public void setTeam_no(String team_no) {
		this.team_no = team_no;
	}

	public String getPerson_upper() {
		return person_upper;
	}

	public void setPerson_upper(String person_upper) {
		this.person_upper = person_upper;
	}

	public String getCurrent_no() {
		return current_no;
	}

	public void setCurrent_no(String current_no) {
		this.current_no = current_no;
	}

	public String getAct_introduction() {
		return act_introduction;
	}

	public void setAct_introduction(String act_introduction) {
		this.act_introduction = act_introduction;
	}

	public String getMembers() {
		return members;
	}

	public void setMembers(String members) {
		this.members = members;
	}

	public String getTeam_integral() {
		return team_integral;
	}

	public void setTeam_integral(String team_integral) {
		this.team_integral = team_integral;
	}


	public String getChat() {
		return chat;
	}

	public void setChat(String chat) {
		this.chat = chat;
	}

	public List<String> getAct_introduction_list() {
		return act_introduction_list;
	}

	public void setAct_introduction_list(List<String> act_introduction_list) {
		this.act_introduction_list = act_introduction_list;
	}

	public String getIs_team_sign() {
		return is_team_sign;
	}

	public void setIs_team_sign(String is_team_sign) {
		this.is_team_sign = is_team_sign;
	}

	public String getSign_count() {
		return sign_count;
	}

	public void setSign_count(String sign_count) {
		this.sign_count = sign_count;
	}
}
