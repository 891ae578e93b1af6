/*
 * Plain holder for one wind reading at a given time.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

@Keep
public class WindInfo {
    public String datetime;
    public float speed;//风速值
    public float direction;//风向
}
