/*
 * Holds one date's maximum, minimum and average wind readings.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

/**
 * 某一天的风速信息
 */

@Keep
public class DailyWindInfo {

    public String date;

    public WindInfo max; // 最大值
    public WindInfo min; // 最小值
    public WindInfo avg; // 平均值
}
