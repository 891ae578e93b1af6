package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

import base.BaseBean;

/**
 * 降水点的降水信息
 */

@Keep
public class PrecipitationDetail extends BaseBean {

    /**
     * 降水强度
     */
    public float intensity;

    /**
     * 降水距离
     */
    public float distance;

    /**
     * 数据源
     */
    public String datasource;
}
