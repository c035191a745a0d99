/*
 * Holds a mobile number, an SMS code and a lender_uuid as public strings with plain accessors.
 */
package com.renberix.topnews.model.login;

public class SmsLoginRequest {

    public String mobile;
    public String smsCode;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    /**
     * Declared after the other accessors but handled the same way, with nothing checking that it
     * is set.
     */
    public String lender_uuid;

    public String getLender_uuid() {
        return lender_uuid;
    }

    public void setLender_uuid(String lender_uuid) {
        this.lender_uuid = lender_uuid;
    }
}
