/*
 * Holds one hour's forecast with every value as text, so temperature and wind must be parsed
 * before use. time, area, temperature and weather have no @SerializedName, so their JSON keys
 * equal the field names.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import mapping.FieldName;

@Keep
public class HourlyWeather {
    /**
     * 时间
     */
    public String time;

    /**
     * 城市id
     */
    @SerializedName("areaid")
    @FieldName(name = "areaid")
    public String areaId;

    /**
     * 天气现象代码
     */
    @SerializedName("weather_code")
    @FieldName(name = "weather_code")
    public String weatherCode;

    public String area;

    /**
     * 风向
     */
    @SerializedName("wind_direction")
    @FieldName(name = "wind_direction")
    public String windDirection;

    /**
     * 气温
     */
    public String temperature;

    /**
     * 风力
     */

    @SerializedName("wind_power")
    @FieldName(name = "wind_power")
    public String windPower;

    /**
     * 天气现象文字
     */
    public String weather;
}
