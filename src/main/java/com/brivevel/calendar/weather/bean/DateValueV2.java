/*
 * Pairs a datetime or date string with a text value.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

@Keep
public class DateValueV2 {

    public String datetime;
    public String date;
    public String value; // 值
}
