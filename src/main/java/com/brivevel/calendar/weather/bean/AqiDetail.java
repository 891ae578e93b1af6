/*
 * Holds one air-quality reading with every value kept as a String. Callers must parse the numbers
 * and handle null or non-numeric text themselves. The JSON keys are set by @SerializedName, and
 * @FieldName repeats the same key.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import mapping.FieldName;

@Keep
public class AqiDetail {
    @SerializedName("num")
    @FieldName(name = "num")
    public String num;

    /**
     * 主要污染物
     */
    @SerializedName("sd")
    @FieldName(name = "sd")
    public String primaryPollutant;

    @SerializedName("aqi")
    @FieldName(name = "aqi")
    public String aqi;

    /**
     * 地理位置
     */
    @SerializedName("area")
    @FieldName(name = "area")
    public String area;

    @SerializedName("co")
    @FieldName(name = "co")
    public String co;

    @SerializedName("no2")
    @FieldName(name = "no2")
    public String no2;

    @SerializedName("o3")
    @FieldName(name = "o3")
    public String o3;

    /**
     * The JSON key o3_8h has an underscore that a Java field name would not carry, so it is mapped
     * explicitly.
     */
    @SerializedName("o3_8h")
    @FieldName(name = "o3_8h")
    public String o38h;

    /**
     * 颗粒物（粒径小于等于10μm）
     */
    @SerializedName("pm10")
    @FieldName(name = "pm10")
    public String pm10;


    @SerializedName("pm2_5")
    @FieldName(name = "pm2_5")
    public String pm25;

    @SerializedName("so2")
    @FieldName(name = "so2")
    public String so2;

    /**
     * 空气质量级别
     */
    @SerializedName("quality")
    @FieldName(name = "quality")
    public String quality;

}
