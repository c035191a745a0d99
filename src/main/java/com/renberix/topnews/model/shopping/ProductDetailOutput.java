/*
 * Holds the full detail of one shop product on top of the fields inherited from MessageResponseVo.
 * Every value, whether a count, points, a date or a flag, is a String with no parsing or checks,
 * so callers convert and validate. Fields are snake_case and so are their getters, except
 * statusText, isClick and totalLuckyCount, which are camelCase; each accessor name follows its
 * field, so a rename changes the mapped property key. Its team_address, team_phone and
 * receive_name fields carry the same names as in ExchangeAddress.
 */
package com.renberix.topnews.model.shopping;

import com.renberix.topnews.model.base.MessageResponseVo;

public class ProductDetailOutput extends MessageResponseVo {

    /**
     * Kept as a string with no format assumed or checked, so an empty or null id passes through
     * unchanged.
     */
    private String id;
    //商品名称
    private String product_name;
    //商城合作方名称
    private String partner_name;
    //投资限制条件
    private String invest_limit;
    //投资限制条件
    private String invest_limit_type;
    //兑换所需积分
    private String integral_num;
    //商品分类
    private String product_type;
    //商品内容JSON
    private String product_content_json;
    //上架商品数量
    private String product_num;
    //批次开始时间
    private String shelves_date;
    //批次结束时间
    private String undercarriage_date;
    //商品列表小图
    private String small_pic;
    //商品详情大图
    private String big_pic;
    //商品基本描述
    private String product_info;
    //兑换流程
    private String exchange_process;
    //兑换次数限制
    private String exchange_count;
    //商品适用范围
    private String use_range;
    //商品有效期范围
    private String use_validity;
    //状态
    private String status;
    //备注
    private String note;
    //备注
    private String remark;
    //用户消耗积分总数量
    private String consumption_quantity;
    //是否推荐
    private String is_recommend;
    //状态文本
    private String statusText;
    //是否可以点击
    private String isClick;
    //累计中奖份数
    private String totalLuckyCount;
    //合买结束时间
    private String total_end_time;
    //合买开始时间
    private String total_start_time;
    //地址
    private String team_address;
    //客服热线
    private String team_phone;

    /**
     * Recipient name, the one field above without a comment of its own; it and the two team fields
     * just before it mirror ExchangeAddress.
     */
    private String receive_name;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }


    public String getPartner_name() {
        return partner_name;
    }

    public void setPartner_name(String partner_name) {
        this.partner_name = partner_name;
    }


    public String getInvest_limit() {
        return invest_limit;
    }

    public void setInvest_limit(String invest_limit) {
        this.invest_limit = invest_limit;
    }


    public String getInvest_limit_type() {
        return invest_limit_type;
    }

    public void setInvest_limit_type(String invest_limit_type) {
        this.invest_limit_type = invest_limit_type;
    }


    /**
     * Points needed to exchange, stored as text; parse before any arithmetic, as a null or
     * non-numeric value makes Integer.parseInt throw.
     */
    public String getIntegral_num() {
        return integral_num;
    }

    public void setIntegral_num(String integral_num) {
        this.integral_num = integral_num;
    }


    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }


    /**
     * Returns the product content JSON exactly as set; decoding it is left to the caller.
     */
    public String getProduct_content_json() {
        return product_content_json;
    }

    public void setProduct_content_json(String product_content_json) {
        this.product_content_json = product_content_json;
    }


    /**
     * Stock count as text; zero, empty and null are all possible, since the setter accepts
     * anything.
     */
    public String getProduct_num() {
        return product_num;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num;
    }


    /**
     * Batch end time; its getter sits here while shelves_date, the batch start, is read through
     * getShelves_date further down, so look for both when changing the time window.
     */
    public String getUndercarriage_date() {
        return undercarriage_date;
    }

    public void setUndercarriage_date(String undercarriage_date) {
        this.undercarriage_date = undercarriage_date;
    }


    public String getSmall_pic() {
        return small_pic;
    }

    public void setSmall_pic(String small_pic) {
        this.small_pic = small_pic;
    }


    public String getBig_pic() {
        return big_pic;
    }

    public void setBig_pic(String big_pic) {
        this.big_pic = big_pic;
    }


    public String getProduct_info() {
        return product_info;
    }

    public void setProduct_info(String product_info) {
        this.product_info = product_info;
    }


    public String getExchange_process() {
        return exchange_process;
    }

    public void setExchange_process(String exchange_process) {
        this.exchange_process = exchange_process;
    }


    /**
     * Exchange count limit as text; this class only stores the limit and never compares it with
     * anything.
     */
    public String getExchange_count() {
        return exchange_count;
    }

    public void setExchange_count(String exchange_count) {
        this.exchange_count = exchange_count;
    }


    public String getUse_range() {
        return use_range;
    }

    public void setUse_range(String use_range) {
        this.use_range = use_range;
    }


    public String getUse_validity() {
        return use_validity;
    }

    public void setUse_validity(String use_validity) {
        this.use_validity = use_validity;
    }


    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public String getShelves_date() {
        return shelves_date;
    }

    public void setShelves_date(String shelves_date) {
        this.shelves_date = shelves_date;
    }


    /**
     * Note and remark are separate fields with their own accessors, so setting one leaves the
     * other unchanged.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    public String getConsumption_quantity() {
        return consumption_quantity;
    }

    public void setConsumption_quantity(String consumption_quantity) {
        this.consumption_quantity = consumption_quantity;
    }


    /**
     * A recommend flag held as a String, not a boolean; compare its text rather than testing
     * truth.
     */
    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }


    public String getStatusText() {
        return statusText;
    }


    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }


    /**
     * Click flag as text, like is_recommend; the accessor name isClick follows the camelCase
     * field, not the snake_case style of most others.
     */
    public String getIsClick() {
        return isClick;
    }

    public void setIsClick(String isClick) {
        this.isClick = isClick;
    }


    public String getTotalLuckyCount() {
        return totalLuckyCount;
    }

    public void setTotalLuckyCount(String totalLuckyCount) {
        this.totalLuckyCount = totalLuckyCount;
    }


    /**
     * Group-buy end time; its start counterpart total_start_time has accessors just below, and
     * neither is checked against the other for order.
     */
    public String getTotal_end_time() {
        return total_end_time;
    }

    public void setTotal_end_time(String total_end_time) {
        this.total_end_time = total_end_time;
    }


    public String getTotal_start_time() {
        return total_start_time;
    }

    public void setTotal_start_time(String total_start_time) {
        this.total_start_time = total_start_time;
    }


    public String getTeam_address() {
        return team_address;
    }

    public void setTeam_address(String team_address) {
        this.team_address = team_address;
    }


    public String getTeam_phone() {
        return team_phone;
    }

    public void setTeam_phone(String team_phone) {
        this.team_phone = team_phone;
    }

    public String getReceive_name() {
        return receive_name;
    }

    public void setReceive_name(String receive_name) {
        this.receive_name = receive_name;
    }
}
