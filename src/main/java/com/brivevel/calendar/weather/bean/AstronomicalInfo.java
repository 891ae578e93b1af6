/*
 * Pairs a date string with that day's sunrise and sunset times.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

/**
 * 日出日落信息
 */

@Keep
public class AstronomicalInfo {
    public String date;
    public TimeInfo sunrise;
    public TimeInfo sunset;
}
