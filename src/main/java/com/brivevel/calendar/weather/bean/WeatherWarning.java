/*
 * Plain holder for one weather warning: region, issue time, text, and signal level and type.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

@Keep
public class WeatherWarning {
    public String province;
    public String city;
    public String issueTime;
    public String issueContent;
    public String signalLevel;
    public String signalType;
}
