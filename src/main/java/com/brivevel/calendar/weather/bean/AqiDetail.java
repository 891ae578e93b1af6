package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

import serialization.SerializedKey;

import mapping.FieldName;

/**
 * Every reading is kept as a string, so callers parse before any arithmetic.
 */
@Keep
public class AqiDetail {
    @SerializedKey("num")
    @FieldName(name = "num")
    public String num;

    /**
     * 主要污染物
     */
    @SerializedKey("sd")
    @FieldName(name = "sd")
    public String primaryPollutant;

    @SerializedKey("aqi")
    @FieldName(name = "aqi")
    public String aqi;

    /**
     * 地理位置
     */
    @SerializedKey("area")
    @FieldName(name = "area")
    public String area;

    @SerializedKey("co")
    @FieldName(name = "co")
    public String co;

    @SerializedKey("no2")
    @FieldName(name = "no2")
    public String no2;

    @SerializedKey("o3")
    @FieldName(name = "o3")
    public String o3;

    /**
     * Key "o3_8h" maps to o38h; both annotations must keep the key.
     */
    @SerializedKey("o3_8h")
    @FieldName(name = "o3_8h")
    public String o38h;

    /**
     * 颗粒物（粒径小于等于10μm）
     */
    @SerializedKey("pm10")
    @FieldName(name = "pm10")
    public String pm10;


    /**
     * Key "pm2_5" maps to pm25, with the underscore dropped.
     */
    @SerializedKey("pm2_5")
    @FieldName(name = "pm2_5")
    public String pm25;

    @SerializedKey("so2")
    @FieldName(name = "so2")
    public String so2;

    /**
     * 空气质量级别
     */
    @SerializedKey("quality")
    @FieldName(name = "quality")
    public String quality;

}
