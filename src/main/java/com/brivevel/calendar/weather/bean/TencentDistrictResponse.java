/*
 * Holds the status, message and data version of a Tencent Maps district query, with the districts
 * as a list of lists.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 腾讯地图行政区划接口返回
 */

@Keep
public class TencentDistrictResponse {

    public String message;

    public int status;

    public int data_version;

    public List<List<TencentDistrict>> result;
}
