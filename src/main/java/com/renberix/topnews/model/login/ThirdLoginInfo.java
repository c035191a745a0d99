/*
 * Holds a lender_uuid, a name, a three_login_sign, a header image and a unionid as public strings,
 * each with a plain getter and setter.
 */
package com.renberix.topnews.model.login;

public class ThirdLoginInfo {

    public String lender_uuid;
    public String name;
    public String three_login_sign;
    public String header_image;

    public String getLender_uuid() {
        return lender_uuid;
    }

    public void setLender_uuid(String lender_uuid) {
        this.lender_uuid = lender_uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
     * Declared last but it behaves like the rest: it is null until set, and it can be written
     * directly or through setUnionid.
     */
    public String unionid;
}
