/*
 * Combines hourly and daily forecast lists for one area with an optional nested realtime response.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import mapping.FieldName;

import java.util.List;

/**
 * 逐小时与逐日天气预报
 */

@Keep
public class HourlyAndDailyResponse {
    /**
     * Defaults to -1, and Gson leaves that value in place when ret_code is absent, because the
     * class has a no-argument constructor. A -1 therefore means no code was sent.
     */
    @SerializedName("ret_code")
    @FieldName(name = "ret_code")
    public int retCode = -1;

    @SerializedName("areaid")
    @FieldName(name = "areaid")
    public String areaId;

    public String areaCode;

    public String area;

    public String remark;

    public RealtimeResponse realtimeResponse;

    public List<DailyWeather> dayList;

    public List<HourlyWeather> hourList;
}
