/*
 * Pairs a datetime with its AQI reading on both scales.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

@Keep
public class HourlyAqiValue {
    public String datetime;
    public AqiValue value;
}
