/*
 * Pairs a datetime string with a float value and its probability.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

@Keep
public class DateValue {

    public String datetime;
    public float value; // 值
    public float probability; // 概率
}
