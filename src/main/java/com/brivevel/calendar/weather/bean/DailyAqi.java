/*
 * Holds one date's maximum, average and minimum AQI, each on both scales.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

/**
 * 某一天的空气质量指数信息
 */

@Keep
public class DailyAqi {
    public String date;
    public AqiValue max; // 最大值
    public AqiValue avg; // 平均值
    public AqiValue min; // 最小值
}
