/*
 * Holds minute-level precipitation: a text summary, the data model name, and float series for
 * intensity, probability and two-hour intensity. The length of each series comes from the source.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import mapping.FieldName;

import java.util.List;

import base.BaseBean;

/**
 * 分钟级降水信息
 */

@Keep
public class MinutelyInfo extends BaseBean {
    public String description; // 文字描述
    public String datasource; // 数据模型
    public List<Float> precipitation; // 降水强度
    public List<Float> probability; // 降水概率
    @SerializedName("precipitation_2h")
    @FieldName(name = "precipitation_2h")
    public List<Float> precipitationInTwoHours; // 两小时内降水强度
}
