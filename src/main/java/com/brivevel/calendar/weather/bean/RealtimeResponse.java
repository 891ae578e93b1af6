/*
 * Holds a realtime query result: city details, current weather, seven daily forecasts in fixed
 * fields f1 to f7, alarms and a remark. The days are separate fields rather than a list, so code
 * that walks them must name each one.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import mapping.FieldName;

import java.util.List;

@Keep
public class RealtimeResponse {
    /**
     * Primitive int, so a missing ret_code reads as 0, unlike the -1 default in
     * HourlyAndDailyResponse.
     */
    @SerializedName("ret_code")
    @FieldName(name = "ret_code")
    public int retCode;

    public CityInfo cityInfo;

    public RealtimeWeather now;

    @SerializedName("f1")
    @FieldName(name = "f1")
    public DailyWeather first;

    @SerializedName("f2")
    @FieldName(name = "f2")
    public DailyWeather second;

    @SerializedName("f3")
    @FieldName(name = "f3")
    public DailyWeather third;

    @SerializedName("f4")
    @FieldName(name = "f4")
    public DailyWeather fourth;

    @SerializedName("f5")
    @FieldName(name = "f5")
    public DailyWeather fifth;

    @SerializedName("f6")
    @FieldName(name = "f6")
    public DailyWeather sixth;

    @SerializedName("f7")
    @FieldName(name = "f7")
    public DailyWeather seventh;

    public List<WeatherWarning> alarmList;

    public String remark;

    /**
     * 天气更新的当天时间
     */
    public String time;
}
