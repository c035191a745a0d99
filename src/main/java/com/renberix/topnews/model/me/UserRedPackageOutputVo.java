/*
 * Extends MessageResponseVo with a user's sign-in and task figures: sign-in money and count,
 * account money, counts of finished reads, shares and sign-ins, limits for reads and shares, and
 * the money each read or share earns. Every field is a public String, so it can be set directly as
 * well as through its setter.
 */
package com.renberix.topnews.model.me;

import com.renberix.topnews.model.base.MessageResponseVo;

public class UserRedPackageOutputVo extends MessageResponseVo {
	public String getRetrnMsg() {
		return retrnMsg;
	}

	public void setRetrnMsg(String retrnMsg) {
		this.retrnMsg = retrnMsg;
	}

	/**
	 * Uses the same name as the retrnMsg field in RedPackageOutputVo.
	 */
	public String retrnMsg;
	public String sign_in_money;//	签到固定的金币

	public String getSign_in_money() {
		return sign_in_money;
	}

	public void setSign_in_money(String sign_in_money) {
		this.sign_in_money = sign_in_money;
	}

	public String getSign_in_count() {
		return sign_in_count;
	}

	public void setSign_in_count(String sign_in_count) {
		this.sign_in_count = sign_in_count;
	}

	public String sign_in_count;//	累计签到天数
	public String account_money;//	账户总金额
	/**
	 * A finished count and its limit are both text, so comparing them means parsing each first;
	 * for example, read_finish "3" and read_toplimit "5" become 3 and 5 before 3 < 5 can be
	 * tested, and a null or non-numeric value makes Integer.parseInt throw.
	 */
	public String read_finish;//	已完成文章阅读次数
	public String share_finish;//	已完成文章分享次数
	public String sign_in_finish;//	已完成签到次数

	public String getAccount_money() {
		return account_money;
	}

	public void setAccount_money(String account_money) {
		this.account_money = account_money;
	}

	public String getRead_finish() {
		return read_finish;
	}

	public void setRead_finish(String read_finish) {
		this.read_finish = read_finish;
	}

	public String getShare_finish() {
		return share_finish;
	}

	public void setShare_finish(String share_finish) {
		this.share_finish = share_finish;
	}

	public String getSign_in_finish() {
		return sign_in_finish;
	}

	public void setSign_in_finish(String sign_in_finish) {
		this.sign_in_finish = sign_in_finish;
	}

	public String getRead_toplimit() {
		return read_toplimit;
	}

	public void setRead_toplimit(String read_toplimit) {
		this.read_toplimit = read_toplimit;
	}

	public String getShare_toplimit() {
		return share_toplimit;
	}

	public void setShare_toplimit(String share_toplimit) {
		this.share_toplimit = share_toplimit;
	}

	public String getRead_red_money() {
		return read_red_money;
	}

	public void setRead_red_money(String read_red_money) {
		this.read_red_money = read_red_money;
	}

	public String getShare_red_money() {
		return share_red_money;
	}

	public void setShare_red_money(String share_red_money) {
		this.share_red_money = share_red_money;
	}

	public String read_toplimit;//	阅读打开次数任务，最大次数限制
	public String share_toplimit;//	分享任务最大次数限制
	public String read_red_money;//	阅读文章赚取金额
	public String share_red_money;//	分享文章赚取金额
}
