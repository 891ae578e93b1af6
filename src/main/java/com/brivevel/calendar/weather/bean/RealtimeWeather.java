package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

import serialization.SerializedKey;

import mapping.FieldName;

/**
 * All values are strings. Key "sd" maps to airHumidity here but to primaryPollutant in AqiDetail,
 * so the two must not be swapped.
 */
@Keep
public class RealtimeWeather {
    /**
     * 风向
     */
    @SerializedKey("wind_direction")
    @FieldName(name = "wind_direction")
    public String windDirection;

    /**
     * 降雨
     */
    public String rain;

    /**
     * 天气现象
     */
    public String weather;

    /**
     * 空气湿度
     */

    @SerializedKey("sd")
    @FieldName(name = "sd")
    public String airHumidity;

    /**
     * 空气质量
     */
    public String aqi;

    /**
     * 实时气温
     */
    public String temperature;

    /**
     * Key "weather_pic"; both annotations must keep the same name.
     */
    @SerializedKey("weather_pic")
    @FieldName(name = "weather_pic")
    public String weatherPic;

    @SerializedKey("temperature_time")
    @FieldName(name = "temperature_time")
    public String temperatureTime;

    /**
     * 天气码
     */
    @SerializedKey("weather_code")
    @FieldName(name = "weather_code")
    public String weatherCode;

    @SerializedKey("wind_power")
    @FieldName(name = "wind_power")
    public String windPower;

    /**
     * 空气质量详情
     */
    public AqiDetail aqiDetail;
}
