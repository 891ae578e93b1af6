/*
 * Holds the hourly forecast as lists of timestamped values per quantity, plus a text description.
 * Numeric series use DateValue, sky conditions use DateValueV2 with text values, and wind uses
 * WindInfo entries.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import mapping.FieldName;

import java.util.List;

import base.BaseBean;

/**
 * 逐小时天气信息
 */

@Keep
public class HourlyInfo extends BaseBean {
    public String description;

    public List<DateValue> temperature;
    /**
     * The key is apparent_temperature, and the series has the same DateValue shape as temperature.
     */
    @SerializedName("apparent_temperature")
    @FieldName(name = "apparent_temperature")
    public List<DateValue> apparentTemperature; // 体感温度

    public List<DateValue> precipitation; // 降水信息

    public List<DateValue> cloudrate;

    public List<DateValue> dswrf;

    public List<DateValue> humidity;

    public List<DateValue> pressure;

    public List<DateValue> visibility;

    public List<DateValueV2> skycon;

    public List<WindInfo> wind;

    @SerializedName("air_quality")
    @FieldName(name = "air_quality")
    public HourlyAirQuality airQuality; // 空气质量信息
}
