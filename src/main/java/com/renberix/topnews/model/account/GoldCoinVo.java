/*
 * Holds a gold-coin account reply as four strings: a return message, a return code, an operation
 * number and a coin total. Each value can be read through its public field or its getter and
 * setter.
 */
package com.renberix.topnews.model.account;

public class GoldCoinVo {
    public String getRetrnMsg() {
        return retrnMsg;
    }

    public void setRetrnMsg(String retrnMsg) {
        this.retrnMsg = retrnMsg;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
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

    public String retrnMsg;
    public String returnCode;
    public String opNum;
    /**
     * The total is text, so arithmetic needs parsing first, and parsing fails on null or
     * non-numeric values.
     */
    public String goldCoinTotal;
}
