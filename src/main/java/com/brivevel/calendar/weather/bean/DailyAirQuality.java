/*
 * Lists daily AQI and PM2.5 figures, with each entry carrying its own date.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 多日空气质量信息
 */

@Keep
public class DailyAirQuality {
    public List<DailyAqi> aqi;
    public List<DailyData> pm25;
}
