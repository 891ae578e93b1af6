/*
 * Groups alert records with the administrative regions they affect.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

import java.util.List;

import base.BaseBean;

/**
 * 系统预警信息
 */
@Keep
public class AlertInfo extends BaseBean {
    public List<AlertContent> content; // 预警信息
    public List<AdministrativeDivision> adcodes; // 受影响行政区域
}
