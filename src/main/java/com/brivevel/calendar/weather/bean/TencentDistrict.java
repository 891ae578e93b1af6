/*
 * Holds one Tencent Maps district entry: id, address, full name, level and coordinate.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

/**
 * 腾讯地图定位信息(搜索建议接口返回）
 */

@Keep
public class TencentDistrict {
    public String id;

    public String address;

    public String fullname;

    public int level;

    public Location location;
}
