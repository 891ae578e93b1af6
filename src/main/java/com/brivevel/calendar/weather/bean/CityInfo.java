package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import mapping.FieldName;

/**
 * 城市信息
 */

@Keep
public class CityInfo {
    /**
     * 纬度
     */
    public double latitude;
    /**
     * 经度
     */
    public double longitude;

    /**
     * 城市id
     */

    @SerializedName("c1")
    @FieldName(name = "c1")
    public String areaId;

    /**
     * 城市英文名称
     */

    @SerializedName("c2")
    @FieldName(name = "c2")
    public String cityEn;

    /**
     * 城市中文名称
     */

    @SerializedName("c3")
    @FieldName(name = "c3")
    public String cityCn;

    /**
     * 所属城市英文名称
     */

    @SerializedName("c4")
    @FieldName(name = "c4")
    public String locatedCityEn;

    /**
     * 所属城市中文名称
     */

    @SerializedName("c5")
    @FieldName(name = "c5")
    public String locatedCityCn;

    /**
     * 省级英文名称
     */

    @SerializedName("c6")
    @FieldName(name = "c6")
    public String provinceEn;

    /**
     * 省级中文名称
     */

    @SerializedName("c7")
    @FieldName(name = "c7")
    public String provinceCn;

    /**
     * 国家英文名
     */

    @SerializedName("c8")
    @FieldName(name = "c8")
    public String countryEn;

    /**
     * 国家中文名
     */

    @SerializedName("c9")
    @FieldName(name = "c9")
    public String countryCn;

    /**
     * 城市等级
     */

    @SerializedName("c10")
    @FieldName(name = "c10")
    public String cityLevel;

    /**
     * 城市区号
     */

    @SerializedName("c11")
    @FieldName(name = "c11")
    public String areaCode;

    /**
     * 城市邮编
     */

    @SerializedName("c12")
    @FieldName(name = "c12")
    public String postcode;

    /**
     * 城市所在海拔
     */

    @SerializedName("c15")
    @FieldName(name = "c15")
    public String altitude;

    /**
     * 当前城市所在雷达站编号
     */

    @SerializedName("c16")
    @FieldName(name = "c16")
    public String radarStationNo;

    /**
     * 当前城市时区
     */

    @SerializedName("c17")
    @FieldName(name = "c17")
    public String timeZone;

    /**
     * 地区码
     */

    @SerializedName("c0")
    @FieldName(name = "c0")
    public String adminCode;
}
