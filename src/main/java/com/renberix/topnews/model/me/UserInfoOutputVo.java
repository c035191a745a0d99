/*
 * Me-page profile reply that extends the envelope with nine private string fields behind plain
 * accessors. Every count and the balance are text, so a caller parses them before any arithmetic
 * and must expect null for a field the reply left out. isSigned is compared as a string, not read
 * as a boolean. The object travels between pages through serialization, so every field must stay
 * Serializable, as String is.
 */
package com.renberix.topnews.model.me;

import com.renberix.topnews.model.base.MessageResponseVo;

/**
 * Reply of healthTogether: the Me page's profile and counts. isSigned is "false" until today's
 * red packet is taken. Passed between pages as a Serializable argument.
 */
public class UserInfoOutputVo extends MessageResponseVo {
    /**
     * A fixed id lets the copy read back on the receiving page match this class even after
     * recompiles.
     */
    private static final long serialVersionUID = 1L;

    private String nick_name;
    private String head_portrait;
    /**
     * The balance is kept as text exactly as sent; no rounding or currency handling happens here.
     */
    private String account_balance;
    private String read_count;
    private String share_count;
    private String collect_count;
    private String follow_count;
    private String isSigned;
    private String mobile_num;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public String getAccount_balance() {
        return account_balance;
    }

    public void setAccount_balance(String account_balance) {
        this.account_balance = account_balance;
    }

    public String getRead_count() {
        return read_count;
    }

    public void setRead_count(String read_count) {
        this.read_count = read_count;
    }

    public String getShare_count() {
        return share_count;
    }

    public void setShare_count(String share_count) {
        this.share_count = share_count;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(String follow_count) {
        this.follow_count = follow_count;
    }

    public String getIsSigned() {
        return isSigned;
    }

    public void setIsSigned(String isSigned) {
        this.isSigned = isSigned;
    }

    public String getMobile_num() {
        return mobile_num;
    }

    public void setMobile_num(String mobile_num) {
        this.mobile_num = mobile_num;
    }
}
