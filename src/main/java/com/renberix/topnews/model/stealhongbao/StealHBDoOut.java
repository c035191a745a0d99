/*
 * Response to a single grab attempt, adding to the base response a packet id, the count still
 * available today and the amount won, all as strings. Fields are public and their accessors use
 * the same snake_case names.
 */
package com.renberix.topnews.model.stealhongbao;

import com.renberix.topnews.model.base.MessageResponseVo;

public class StealHBDoOut extends MessageResponseVo {
    /**
     * red_id : 红包id
     * streal_count : 用户今日可获取红包的次数
     * streal_amount : 抢到红包的金额
     */

    public String red_id;
    public String streal_count;
    public String streal_amount;

    public String getRed_id() {
        return red_id;
    }

    public void setRed_id(String red_id) {
        this.red_id = red_id;
    }

    public String getStreal_count() {
        return streal_count;
    }

    public void setStreal_count(String streal_count) {
        this.streal_count = streal_count;
    }

    public String getStreal_amount() {
        return streal_amount;
    }

    public void setStreal_amount(String streal_amount) {
        this.streal_amount = streal_amount;
    }
}
