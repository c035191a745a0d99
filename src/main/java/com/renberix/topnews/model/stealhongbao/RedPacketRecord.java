/*
 * Record of one used red packet: the source's name and image, the use time, the amount, and the
 * redeemer's nickname and avatar. All six values are strings in public camelCase fields, with
 * getter and setter pairs under the snake_case keys listed above.
 */
package com.renberix.topnews.model.stealhongbao;

public class RedPacketRecord {
    /**
     * red_source_name : 红包渠道名称
     * red_source_image : 红包渠道图片
     * use_time : 使用时间
     * red_amount : 使用金额
     * exchange_nick_name : 兑换人的昵称
     * exchange_header_image : 兑换人的头像
     */

    public String redSourceName;
    public String redSourceImage;
    /**
     * Time and amount are kept as text, so any date handling or arithmetic has to parse them first
     * and cope with null or malformed values.
     */
    public String useTime;
    public String redAmount;
    public String exchangeNickName;
    public String exchangeHeaderImage;

    public String getRed_source_name() {
        return redSourceName;
    }

    public void setRed_source_name(String red_source_name) {
        this.redSourceName = red_source_name;
    }

    public String getRed_source_image() {
        return redSourceImage;
    }

    public void setRed_source_image(String red_source_image) {
        this.redSourceImage = red_source_image;
    }

    public String getUse_time() {
        return useTime;
    }

    public void setUse_time(String use_time) {
        this.useTime = use_time;
    }

    public String getRed_amount() {
        return redAmount;
    }

    public void setRed_amount(String red_amount) {
        this.redAmount = red_amount;
    }

    public String getExchange_nick_name() {
        return exchangeNickName;
    }

    public void setExchange_nick_name(String exchange_nick_name) {
        this.exchangeNickName = exchange_nick_name;
    }

    public String getExchange_header_image() {
        return exchangeHeaderImage;
    }

    public void setExchange_header_image(String exchange_header_image) {
        this.exchangeHeaderImage = exchange_header_image;
    }
}
