/*
 * Holds a life index's title and description text.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

/**
 * 生活指数内容
 */

@Keep
public class IndexContent {
    public String title;
    public String desc;
}
