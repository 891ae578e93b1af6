/*
 * Holds the status fields, match count and top-level district list of an AMap district query.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 高德地图行政区域接口返回
 */

@Keep
public class GdDistrictResponse {

    public String info;
    public String infocode;
    public int status;
    public int count;
    public List<GdDistrict> districts;
}
