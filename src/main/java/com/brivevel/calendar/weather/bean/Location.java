/*
 * Holds a coordinate as latitude and longitude strings, with a hash and a text form built from
 * both.
 */
package com.brivevel.calendar.weather.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

/**
 * 经纬度坐标
 */

@Keep
public class Location {
    @Expose
    public String lat;
    @Expose
    public String lng;

    public Location() {

    }

    /**
     * Takes longitude first, which is the reverse of the field order.
     */
    public Location(String lng, String lat) {
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public int hashCode() {
        // If either part is empty or null, falls back to the identity hash.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng))
            return super.hashCode();

        // Hashes the concatenation without a separator, so lng 116.4 and lat 39.9 hash the string
        // 116.439.9.
        return (lng + lat).hashCode();
    }

    @Override
    @NonNull
    public String toString() {
        // Produces lng_lat, for example 116.4_39.9. A null part prints as null.
        return lng + "_" + lat;
    }
}
