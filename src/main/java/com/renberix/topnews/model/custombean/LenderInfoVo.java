/*
 * Describes a lender by uuid plus sex, age, address and made_types, all stored as strings with
 * matching getters and setters.
 */
package com.renberix.topnews.model.custombean;

public class LenderInfoVo {

    /**
     * Only calls Object's constructor; every field starts as null.
     */
    public LenderInfoVo() {
        super();
    }

    public String getLender_uuid() {
        return lender_uuid;
    }

    public void setLender_uuid(String lender_uuid) {
        this.lender_uuid = lender_uuid;
    }

    public String lender_uuid;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        // Age is stored exactly as given, with no parsing or range check.
        this.age = age;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMade_types() {
        return made_types;
    }

    public void setMade_types(String made_types) {
        this.made_types = made_types;
    }

    /*性别*/
    public String sex;
    /*年龄*/
    public String age;
    /*地址*/
    public String address;
    public String made_types;



}
