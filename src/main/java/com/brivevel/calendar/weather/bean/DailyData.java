/*
 * Holds one date's maximum, average and minimum of a quantity, plus a precipitation probability.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

/**
 * 每日气象数据
 */

@Keep
public class DailyData {
    public String date;
    public float max; // 最大值
    public float avg; // 平均值
    public float min; // 最小值
    public float probability; // 降水概率
}
