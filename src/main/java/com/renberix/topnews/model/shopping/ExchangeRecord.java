/*
 * Describes one past exchange as strings with no checks: product name, id and picture, points
 * spent, date, type, JSON content, mobile number and team id.
 */
package com.renberix.topnews.model.shopping;

public class ExchangeRecord {
    /**
     * 商品名称
     */
    private String icProductName;

    /**
     * 消费积分
     */
    private String integralNum;

    /**
     * 兑换日期
     */
    private String elhDate;

    /**
     * 类型
     */
    private String type;

    /**
     * 商品Id
     */
    private String icProductId;

    /**
     * json
     */
    private String json;

    /**
     * 手机号码
     */
    private String mobile;

    /**
     * 图片
     */
    private String icProductPic;

    /**
     * 小组id
     */
    private String teamId;

    /**
     * Accessors use snake_case names over camelCase fields, so a mapper that reads bean properties
     * sees ic_product_name while one that reads fields sees icProductName; keep both in step when
     * renaming.
     */
    public String getIc_product_name() {
        return icProductName;
    }

    public void setIc_product_name(String icProductName) {
        this.icProductName = icProductName;
    }

    public String getIntegral_num() {
        return integralNum;
    }

    public void setIntegral_num(String integralNum) {
        this.integralNum = integralNum;
    }

    public String getElh_date() {
        return elhDate;
    }

    public void setElh_date(String elhDate) {
        this.elhDate = elhDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIc_product_id() {
        return icProductId;
    }

    public void setIc_product_id(String icProductId) {
        this.icProductId = icProductId;
    }

    /**
     * Returns the raw JSON text as stored; nothing here parses or validates it.
     */
    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIc_product_pic() {
        return icProductPic;
    }

    public void setIc_product_pic(String icProductPic) {
        this.icProductPic = icProductPic;
    }

    /**
     * The team id is a string like every other value here, so a caller that needs a number must
     * parse it.
     */
    public String getTeam_id() {
        return teamId;
    }

    public void setTeam_id(String teamId) {
        this.teamId = teamId;
    }
}
