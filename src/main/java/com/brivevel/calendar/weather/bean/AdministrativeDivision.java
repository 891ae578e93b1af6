/*
 * Holds one affected region's code and name, as listed in AlertInfo.adcodes.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

/**
 * 所在行政区域
 */

@Keep
public class AdministrativeDivision {
    public String adcode; // 区域编码
    public String name; // 区域名称
}
