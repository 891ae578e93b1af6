/*
 * Wraps a single time string, used for sunrise and sunset.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

@Keep
public class TimeInfo {
    public String time;
}
