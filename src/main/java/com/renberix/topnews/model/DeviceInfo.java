/*
 * Holds a user id and a device id as public strings with plain accessors; both start null and
 * neither is checked.
 */
package com.renberix.topnews.model;

public class DeviceInfo
{
    public String userId, deviceId;

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

}
