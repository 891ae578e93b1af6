/*
 * Bundles the realtime, minute, hourly, daily and alert sections with a summary sentence. Any
 * section absent from the JSON stays null, so check each one before reading it.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import mapping.FieldName;

@Keep
public class MultifunctionResult {
    public int primary;

    public RealtimeInfo realtime; // 实时信息
    public MinutelyInfo minutely; // 分钟级信息
    public HourlyInfo hourly; // 小时级信息
    public DailyInfo daily; // 天级别数据
    public AlertInfo alert; // 预警信息

    @SerializedName("forecast_keypoint")
    @FieldName(name = "forecast_keypoint")
    public String forecast; // 天气预报总结
}
