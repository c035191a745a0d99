/*
 * Response describing the grab state: today's available count, the total amount grabbed, the id of
 * the packet already taken, and a list of RedPacketItem entries. Fields are public snake_case
 * strings with matching accessors, so both routes reach the same values.
 */
package com.renberix.topnews.model.stealhongbao;

import com.renberix.topnews.model.base.MessageResponseVo;

import java.util.List;

public class StealHBGetOut extends MessageResponseVo {

    /**
     * streal_count : 可抢天次数
     * streal_amount : 当天已抢得总金额
     * red_id : 已抢到的红包id
     * red_list : [{"red_id":"红包id","red_source_id":"渠道id","red_source_name":"渠道名称","red_source_image":"渠道图片","red_json":"渠道轮播图","red_state":"领取状态 1显示可抢红包 ，0显示领取成功  2显示红包被抢"}]
     */

    public String streal_count;
    public String streal_amount;
    public String red_id;
    /**
     * Null until set; getRed_list returns this same list object, not a copy.
     */
    public List<RedPacketItem> red_list;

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

    public String getRed_id() {
        return red_id;
    }

    public void setRed_id(String red_id) {
        this.red_id = red_id;
    }

    public List<RedPacketItem> getRed_list() {
        return red_list;
    }

    public void setRed_list(List<RedPacketItem> red_list) {
        this.red_list = red_list;
    }
}
