/*
 * Extends MessageResponseVo with retrnMsg, opNum and a gold coin total, all private strings
 * reached only through their getters and setters.
 */
package com.renberix.topnews.model.me;

import com.renberix.topnews.model.base.MessageResponseVo;

public class RedPackageOutputVo extends MessageResponseVo {
	private String retrnMsg;
	private String opNum;
	/**
	 * The total is text, so any sum needs parsing first.
	 */
	private String goldCoinTotal;//	红包总额
	public String getRetrnMsg() {
		return retrnMsg;
	}
	public void setRetrnMsg(String retrnMsg) {
		this.retrnMsg = retrnMsg;
	}
	public String getOpNum() {
		return opNum;
	}
	public void setOpNum(String opNum) {
		this.opNum = opNum;
	}
	public String getGoldCoinTotal() {
		return goldCoinTotal;
	}
	public void setGoldCoinTotal(String goldCoinTotal) {
		this.goldCoinTotal = goldCoinTotal;
	}
	
}
