/*
 * Holds the daily forecast as parallel lists, one per quantity, with each entry tagged by its own
 * date. Match entries across lists by that date field. Numeric quantities use DailyData, sky
 * conditions use DateValueV2 with text values, and wind uses DailyWindInfo. Life indexes and air
 * quality are nested objects rather than lists.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import mapping.FieldName;

import java.util.List;

import base.BaseBean;

/**
 * 每日天气信息
 */

@Keep
public class DailyInfo extends BaseBean {
    public List<DailyData> temperature;

    @SerializedName("temperature_08h_20h")
    @FieldName(name = "temperature_08h_20h")
    public List<DailyData> daylightTemperature; // 每日8点到20点摄氏度温度

    /**
     * The 20h_32h window runs from 20:00 to 08:00 the next day, because hour 32 is 24 + 8. The
     * 08h_20h fields above cover the daytime half.
     */
    @SerializedName("temperature_20h_32h")
    @FieldName(name = "temperature_20h_32h")
    public List<DailyData> nightTemperature; // 每日20点到32点摄氏度温度

    public List<DailyData> cloudrate;

    public List<DailyData> dswrf;

    public List<DailyData> humidity;

    public List<DailyData> pressure;

    public List<DailyData> visibility;

    /**
     * Sky conditions arrive as text values in DateValueV2, not as numbers like the other series.
     */
    public List<DateValueV2> skycon;

    @SerializedName("skycon_08h_20h")
    @FieldName(name = "skycon_08h_20h")
    public List<DateValueV2> daylightSkycon; // 提供每日8点到20点白天天气现象

    @SerializedName("skycon_20h_32h")
    @FieldName(name = "skycon_20h_32h")
    public List<DateValueV2> nightSkycon; // 提供每日20点到32点夜间天气现象

    public List<DailyWindInfo> wind;
    @SerializedName("wind_08h_20h")
    @FieldName(name = "wind_08h_20h")
    public List<DailyWindInfo> daylightWind; // 每日8点到20点风速（含风向）
    @SerializedName("wind_20h_32h")
    @FieldName(name = "wind_20h_32h")
    public List<DailyWindInfo> nightWind; // 每日20点到32点风速（含风向）

    public List<DailyData> precipitation; // 每日降水信息
    @SerializedName("precipitation_08h_20h")
    @FieldName(name = "precipitation_08h_20h")
    public List<DailyData> daylightPrecipitation; // 每日8点到20点降水信息
    @SerializedName("precipitation_20h_32h")
    @FieldName(name = "precipitation_20h_32h")
    public List<DailyData> nightPrecipitation; // 每日20点到32点降水信息

    public List<AstronomicalInfo> astro; // 天文信息
    @SerializedName("life_index")
    @FieldName(name = "life_index")
    public DailyLivingIndex livingIndex; // 每日生活指数
    @SerializedName("air_quality")
    @FieldName(name = "air_quality")
    public DailyAirQuality airQuality; // 每日空气质量
}
