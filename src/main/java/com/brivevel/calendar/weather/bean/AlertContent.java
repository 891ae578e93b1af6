/*
 * Carries one weather alert record as Gson reads it: issuer and region codes, a publish timestamp
 * in seconds, text, status and place names. Fields without @SerializedName take their JSON key
 * from the Java field name, so renaming adcode, title or city changes the key. @Keep stops
 * shrinking from renaming them.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import mapping.FieldName;

import java.util.List;

@Keep
public class AlertContent {

    /**
     * 预警发布单位的 adcode
     */
    public String adcode;

    /**
     * 预警 id
     */
    public String alertId;

    /**
     * 预警类型代码
     */
    public String code;

    /**
     * 预警秒级时间戳
     */
    @SerializedName("pubtimestamp")
    @FieldName(name = "pubtimestamp")
    public long pubTimestamp;

    /**
     * 预警描述
     */
    public String description;

    /**
     * 预警标题
     */
    public String title;

    /**
     * The JSON key is latlon and the values are raw strings. Nothing here parses their order or
     * format.
     */
    @SerializedName("latlon")
    @FieldName(name = "latlon")
    public List<String> latLon;

    /**
     * 预警消息状态
     */
    public String status;

    /**
     * 预警发布单位的名称
     */
    public String source;

    /**
     * 预警区域行政规划代码
     */
    public String regionId;

    /**
     * 此 API 请求的状态码
     */
    @SerializedName("request_status")
    @FieldName(name = "request_status")
    public String requestStatus;

    /**
     * 预警事件发生区域所属省级行政区的名称
     */
    public String province;

    /**
     * 预警事件发生区域所属县级行政区的名称
     */
    public String county;

    /**
     * 预警事件发生区域所属地级市的名称
     */
    public String city;

    /**
     * 预警信息对应的地理位置名称
     */
    public String location;
}
