/*
 * Mutable holder grouping three strings, deviceID, msisdn and smsCode. Each is null until its
 * setter runs, and no format check is made on any of them.
 */
package com.lorlerex.cyta_football.model;

public class UserAuthentication
{
    private String deviceID;
    private String msisdn;
    private String smsCode;

    public String getDeviceID()
    {
        return deviceID;
    }

    public String getMsisdn()
    {
        return msisdn;
    }

    public String getSmsCode()
    {
        return smsCode;
    }

    public void setDeviceID(String deviceID)
    {
        this.deviceID = deviceID;
    }

    public void setMsisdn(String msisdn)
    {
        this.msisdn = msisdn;
    }

    public void setSmsCode(String smsCode)
    {
        this.smsCode = smsCode;
    }
}
