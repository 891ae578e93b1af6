/*
 * Forms a district tree in which districts holds the children and father can point back to a
 * parent. father and isFormatted carry no @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation skips them.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import com.google.gson.JsonElement;

import java.util.List;

@Keep
public class GdDistrict {

    @Expose
    public String name;

    @Expose
    public String adcode;

    @Expose
    public String level;

    @Expose
    public String center;

    @Expose
    public List<GdDistrict> districts;

    /**
     * Kept as a raw JsonElement, so any JSON shape is accepted and readers must check its kind
     * before use.
     */
    @Expose
    public JsonElement citycode;

    public GdDistrict father;
    public boolean isFormatted;
}
