/*
 * Holds an index level, its description and its date.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

@Keep
public class LivingIndexDetail {
    public String desc;
    public int index;
    public String date;
}
