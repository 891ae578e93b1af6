/*
 * Lists hourly PM2.5 values and hourly AQI readings, each with its datetime.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class HourlyAirQuality {
    public List<DateValue> pm25; // pm2.5密度
    public List<HourlyAqiValue> aqi; // 逐小时AQI数据
}
