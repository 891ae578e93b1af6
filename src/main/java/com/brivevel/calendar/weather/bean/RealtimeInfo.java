/*
 * Holds current conditions. Most measures are float primitives that read as 0 when absent, so a
 * missing value looks like a real zero. precipitation, wind, air quality and living index are
 * nested objects that stay null instead.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import mapping.FieldName;

import base.BaseBean;

/**
 * 实时天气
 */

@Keep
public class RealtimeInfo extends BaseBean {
    public float temperature; // 摄氏度温度

    @SerializedName("apparent_temperature")
    @FieldName(name = "apparent_temperature")
    public float apparentTemperature; // 体感温度

    public PrecipitationInfo precipitation; // 降水

    /**
     * Holds the sky condition as text, unlike the float measures around it.
     */
    public String skycon; // 实时天气现象

    public float cloudrate; // 云量

    public float dswrf; // 短波辐射通量

    public float humidity; // 湿度

    public float pressure; // 气压

    public float visibility; // 能见度

    public WindInfo wind; // 风

    @SerializedName("air_quality")
    @FieldName(name = "air_quality")
    public AirQuality airQuality; // 空气质量

    @SerializedName("life_index")
    @FieldName(name = "life_index")
    public LivingIndex livingIndex; // 生活指数
}
