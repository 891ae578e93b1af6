package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

import serialization.ExposedField;

import com.google.gson.JsonElement;

import java.util.List;

@Keep
public class GdDistrict {

    @ExposedField
    public String name;

    @ExposedField
    public String adcode;

    @ExposedField
    public String level;

    @ExposedField
    public String center;

    @ExposedField
    public List<GdDistrict> districts;

    /**
     * JsonElement accepts any JSON shape, string or array.
     */
    @ExposedField
    public JsonElement citycode;

    public GdDistrict father;
    public boolean isFormatted;
}
