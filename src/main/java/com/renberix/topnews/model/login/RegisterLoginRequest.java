/*
 * Gathers the values for a register or login call as public strings: the type and way of login, a
 * name, a device id, a user id, a channel, an app, a verification code, a three_login_sign value,
 * a header image and a unionid. Every field can be set directly or through its setter, and no
 * method checks or combines them.
 */
package com.renberix.topnews.model.login;

public class RegisterLoginRequest {

    public String regist_type;
    public String login_way;
    public String name;
    public String mobile_imei;
    public String userId;

    /**
     * Field declarations are spread between the accessors; channel and from_app are declared
     * further down, which Java allows because a method can use a field declared after it.
     */
    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getFrom_app() {
        return from_app;
    }

    public void setFrom_app(String from_app) {
        this.from_app = from_app;
    }

    public String channel;//渠道
    public String from_app;//应用
    public String three_login_sign;

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public String validCode;

    public String getRegist_type() {
        return regist_type;
    }

    public void setRegist_type(String regist_type) {
        this.regist_type = regist_type;
    }

    public String getLogin_way() {
        return login_way;
    }

    public void setLogin_way(String login_way) {
        this.login_way = login_way;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile_imei() {
        return mobile_imei;
    }

    public void setMobile_imei(String mobile_imei) {
        this.mobile_imei = mobile_imei;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getThree_login_sign() {
        return three_login_sign;
    }

    public void setThree_login_sign(String three_login_sign) {
        this.three_login_sign = three_login_sign;
    }

    public String getHeader_image() {
        return header_image;
    }

    public void setHeader_image(String header_image) {
        this.header_image = header_image;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    /**
     * These share names and types with fields in ThirdLoginInfo, as do name and three_login_sign.
     */
    public String header_image;
    public String unionid;

}
