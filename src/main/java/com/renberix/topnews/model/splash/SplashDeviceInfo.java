/*
 * Extends the version holder with phone type, user id and channel strings, so one object carries
 * all four values; the phone type starts as "Android" and keeps that value unless the setter
 * replaces it.
 */
package com.renberix.topnews.model.splash;

public class SplashDeviceInfo extends AppVersionInfo {

    private String mobilePhoneType = "Android";
    private String userId;
    private String channel;

    public String getMobile_phone_type() {
        return mobilePhoneType;
    }

    public void setMobile_phone_type(String mobile_phone_type) {
        this.mobilePhoneType = mobile_phone_type;
    }

    public String getUser_id() {
        return userId;
    }

    public void setUser_id(String user_id) {
        this.userId = user_id;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
