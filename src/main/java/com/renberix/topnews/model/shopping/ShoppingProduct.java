/*
 * Holds one product as shown in a shop list: id, name, partner, points, type, small picture, batch
 * start time, content JSON, state and shelf date, all as strings. It implements MultiItemEntity so
 * it can sit in a multi-type list next to ProductSection entries.
 */
package com.renberix.topnews.model.shopping;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ShoppingProduct implements MultiItemEntity {
    private String id;
    //商品名称
    private String productName;
    //商城合作方名称
    private String partnerName;
    //兑换所需积分
    private String integralNum;
    //商品分类
    private String productType;
    //商品列表小图
    private String smallPic;
    //批次开始时间
    private String beginTime;
    //商品内容JSON
    private String productContentJson;
    //商品状态
    private String productState;
    //上架日期
    private String shelvesDate;


    @Override
    public int getItemType() {
        // Always 1, distinct from the 0 that ProductSection returns, so the two kinds of row can
        // be told apart.
        return 1;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    /**
     * Accessors are snake_case over camelCase fields, so a getter-based mapper sees product_name
     * while a field-based one sees productName; rename both together.
     */
    public String getProduct_name() {
        return productName;
    }

    public void setProduct_name(String productName) {
        this.productName = productName;
    }


    public String getPartner_name() {
        return partnerName;
    }

    public void setPartner_name(String partnerName) {
        this.partnerName = partnerName;
    }


    public String getIntegral_num() {
        return integralNum;
    }

    public void setIntegral_num(String integralNum) {
        this.integralNum = integralNum;
    }


    public String getProduct_type() {
        return productType;
    }

    public void setProduct_type(String productType) {
        this.productType = productType;
    }


    public String getSmall_pic() {
        return smallPic;
    }

    public void setSmall_pic(String smallPic) {
        this.smallPic = smallPic;
    }


    /**
     * Batch start time string, returned exactly as set with no date parsing.
     */
    public String getBegin_time() {
        return beginTime;
    }

    public void setBegin_time(String beginTime) {
        this.beginTime = beginTime;
    }


    public String getProduct_content_json() {
        return productContentJson;
    }

    public void setProduct_content_json(String productContentJson) {
        this.productContentJson = productContentJson;
    }


    /**
     * Product state as raw text; no fixed set of values is checked here.
     */
    public String getProduct_state() {
        return productState;
    }

    public void setProduct_state(String productState) {
        this.productState = productState;
    }

    public String getShelves_date() {
        return shelvesDate;
    }

    public void setShelves_date(String shelvesDate) {
        this.shelvesDate = shelvesDate;
    }
}
