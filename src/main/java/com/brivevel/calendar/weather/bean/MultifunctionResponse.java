/*
 * Holds the top-level envelope of a combined weather query: API version and status, language,
 * unit, timezone and its shift, server time, the queried location as strings, and the nested
 * MultifunctionResult holding the data.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import mapping.FieldName;

import java.util.List;

import base.BaseBean;

@Keep
public class MultifunctionResponse extends BaseBean {
    @SerializedName("api_version")
    @FieldName(name = "api_version")
    public String apiVersion;
    @SerializedName("api_status")
    @FieldName(name = "api_status")
    public String apiStatus;
    public String lang;
    public String unit;
    /**
     * tzshift is a primitive int, so a missing key reads as 0.
     */
    @SerializedName("tzshift")
    @FieldName(name = "tzshift")
    public int tzShift;
    public String timezone;

    /**
     * server_time is a primitive long, so a missing key reads as 0.
     */
    @SerializedName("server_time")
    @FieldName(name = "server_time")
    public long serverTime;
    public List<String> location;
    public MultifunctionResult result;
}
