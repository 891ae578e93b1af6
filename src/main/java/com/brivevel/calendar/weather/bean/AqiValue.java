/*
 * Holds one integer AQI reading on both the US and Chinese scales.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

/**
 * 空气质量指数值
 */

@Keep
public class AqiValue {
    public int usa; // 美国标准
    public int chn; //中国标准
}
