/*
 * Holds the AQI description text under the US and Chinese standards.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

/**
 * 空气质量描述说明
 */

@Keep
public class AqiDescription {
    public String usa; // 美国标准
    public String chn; // 中国标准
}
