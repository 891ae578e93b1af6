/*
 * Holds one day's forecast from a source that sends every value as text, including temperatures,
 * pressure and probabilities. Any arithmetic needs parsing and a null or empty check first. Day
 * and night weather, wind and temperature are split into paired fields, and index nests that day's
 * life indexes. weekday is a boxed Integer, so it stays null when the key is absent instead of
 * defaulting to 0.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import mapping.FieldName;

@Keep
public class DailyWeather {

    /**
     * 日期
     */
    public String day;

    /**
     * 星期
     */
    public Integer weekday;

    /**
     * 城市id
     */
    @SerializedName("areaid")
    @FieldName(name = "areaid")
    public String areaId;

    /**
     * 白天天气现象编码
     */
    @SerializedName("day_weather_code")
    @FieldName(name = "day_weather_code")
    public String dayWeatherCode;

    /**
     * 地区名称
     */
    public String area;

    /**
     * 紫外线强度
     */
    @SerializedName("ziwaixian")
    @FieldName(name = "ziwaixian")
    public String ultravioletIntensity;

    /**
     * 日出日落
     */
    @SerializedName("sun_begin_end")
    @FieldName(name = "sun_begin_end")
    public String sunBeginEnd;

    /**
     * 夜间天气现象编码
     */
    @SerializedName("night_weather_code")
    @FieldName(name = "night_weather_code")
    public String nightWeatherCode;

    /**
     * 白天天气现象
     */
    @SerializedName("day_weather")
    @FieldName(name = "day_weather")
    public String dayWeather;

    /**
     * 夜间气温
     */
    @SerializedName("night_air_temperature")
    @FieldName(name = "night_air_temperature")
    public String nightAirTemperature;

    /**
     * 各项生活指数
     */
    public LifeIndexes index;

    /**
     * 白天天气图标
     */
    @SerializedName("day_weather_pic")
    @FieldName(name = "day_weather_pic")
    public String dayWeatherPic;

    /**
     * 夜间天气现象
     */
    @SerializedName("night_weather")
    @FieldName(name = "night_weather")
    public String nightWeather;

    /**
     * 白天气温
     */
    @SerializedName("day_air_temperature")
    @FieldName(name = "day_air_temperature")
    public String dayAirTemperature;

    /**
     * 气压
     */
    @SerializedName("air_press")
    @FieldName(name = "air_press")
    public String airPress;

    /**
     * 夜间风向
     */
    @SerializedName("night_wind_direction")
    @FieldName(name = "night_wind_direction")
    public String nightWindDirection;

    /**
     * 夜间天气图标
     */
    @SerializedName("night_weather_pic")
    @FieldName(name = "night_weather_pic")
    public String nightWeatherPic;

    /**
     * 夜间风力
     */
    @SerializedName("night_wind_power")
    @FieldName(name = "night_wind_power")
    public String nightWindPower;

    /**
     * 白天风力
     */
    @SerializedName("day_wind_power")
    @FieldName(name = "day_wind_power")
    public String dayWindPower;

    /**
     * 白天风向
     */
    @SerializedName("day_wind_direction")
    @FieldName(name = "day_wind_direction")
    public String dayWindDirection;

    /**
     * 地区编码
     */
    public String areaCode;

    public String daytime;

    /**
     * 降水概率
     */
    @SerializedName("jiangshui")
    @FieldName(name = "jiangshui")
    public String precipitationProbability;
}
