/*
 * Holds one app version string, exposed through snake_case-named accessors rather than the field
 * name.
 */
package com.renberix.topnews.model.splash;

public class AppVersionInfo {
    
    private String appVersion;

    public String getApp_version() {
        return appVersion;
    }

    public void setApp_version(String appVersion) {
        this.appVersion = appVersion;
    }
}
