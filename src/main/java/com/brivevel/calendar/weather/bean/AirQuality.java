package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

/**
 * 空气质量相关数据
 */

@Keep
public class AirQuality {
    public float pm25; // PM2.5密度
    public float pm10; // PM10密度
    public float o3; // 臭氧含量
    public float so2; //二氧化硫含量
    public float no2; // 二氧化氮含量
    public float co; // 一氧化碳含量
    /**
     * aqi and description each hold separate US and Chinese standard values.
     */
    public AqiValue aqi; // 空气质量指数值
    public AqiDescription description; // 空气质量描述
}
