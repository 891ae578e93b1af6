/*
 * Holds precipitation at the location and at the nearest observed point.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

/**
 * 降水信息
 */

@Keep
public class PrecipitationInfo {

    public PrecipitationDetail local; // 本地降水
    public PrecipitationDetail nearest; // 最近降水点的观测值
}
