/*
 * Holds a mobile phone number and an SMS type as private strings with plain accessors; neither
 * value is checked or formatted here.
 */
package com.renberix.topnews.model.login;

public class SmsCodeRequest {

    private String mobilePhone;
    private String smsType;

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getSmsType() {
        return smsType;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }
}
