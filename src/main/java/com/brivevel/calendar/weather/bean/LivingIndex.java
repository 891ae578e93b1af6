/*
 * Holds the current comfort and UV index details.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

@Keep
public class LivingIndex {
    public LivingIndexDetail comfort;
    public LivingIndexDetail ultraviolet;
}
