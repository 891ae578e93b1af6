/*
 * Holds current weather with every reading as text, plus aqiDetail for the full air-quality
 * breakdown. rain, weather, aqi, temperature and aqiDetail have no @SerializedName and use their
 * field names as JSON keys, so renaming them breaks parsing.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import mapping.FieldName;

@Keep
public class RealtimeWeather {
    /**
     * 风向
     */
    @SerializedName("wind_direction")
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

    @SerializedName("sd")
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

    @SerializedName("weather_pic")
    @FieldName(name = "weather_pic")
    public String weatherPic;

    @SerializedName("temperature_time")
    @FieldName(name = "temperature_time")
    public String temperatureTime;

    /**
     * 天气码
     */
    @SerializedName("weather_code")
    @FieldName(name = "weather_code")
    public String weatherCode;

    @SerializedName("wind_power")
    @FieldName(name = "wind_power")
    public String windPower;

    /**
     * 空气质量详情
     */
    public AqiDetail aqiDetail;
}
