/*
 * Groups the life indexes, each an IndexContent with a title and a description. Most keys are
 * short codes mapped by @SerializedName. glass, washCar, sports, travel, comfort, aqi, cold and
 * clothes have no mapping and use their field names as keys, so renaming any of those fields
 * silently leaves it null after parsing. @FieldName repeats each mapped key.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import mapping.FieldName;

/**
 * 生活指数
 */

@Keep
public class LifeIndexes {
    /**
     * 紫外线
     */

    @SerializedName("uv")
    @FieldName(name = "uv")
    public IndexContent ultraviolet;

    /**
     * 化妆
     */
    @SerializedName("beauty")
    @FieldName(name = "beauty")
    public IndexContent makeup;

    /**
     * 划船
     */

    @SerializedName("hc")
    @FieldName(name = "hc")
    public IndexContent boating;

    /**
     * 晾晒
     */

    @SerializedName("ls")
    @FieldName(name = "ls")
    public IndexContent drying;

    /**
     * 心情
     */

    @SerializedName("xq")
    @FieldName(name = "xq")
    public IndexContent mood;

    /**
     * 美发
     */

    @SerializedName("mf")
    @FieldName(name = "mf")
    public IndexContent hairdressing;

    /**
     * The key yh fills the field named date, and the field holds an index entry, not a calendar
     * date.
     */
    @SerializedName("yh")
    @FieldName(name = "yh")
    public IndexContent date;

    /**
     * 晨练
     */

    @SerializedName("cl")
    @FieldName(name = "cl")
    public IndexContent morningExercise;

    /**
     * 啤酒
     */

    @SerializedName("pj")
    @FieldName(name = "pj")
    public IndexContent beer;

    /**
     * 钓鱼
     */

    @SerializedName("dy")
    @FieldName(name = "dy")
    public IndexContent fishing;

    /**
     * 风筝
     */

    @SerializedName("pk")
    @FieldName(name = "pk")
    public IndexContent kiteFlying;

    /**
     * 中暑指数
     */

    @SerializedName("zs")
    @FieldName(name = "zs")
    public IndexContent heatstroke;

    /**
     * 空调
     */
    @SerializedName("ac")
    @FieldName(name = "ac")
    public IndexContent airConditioning;

    /**
     * 夜生活
     */

    @SerializedName("nl")
    @FieldName(name = "nl")
    public IndexContent nightlife;

    /**
     * 太阳镜
     */
    public IndexContent glass;

    /**
     * 洗车
     */
    public IndexContent washCar;

    /**
     * 运动
     */
    public IndexContent sports;

    /**
     * 旅游
     */
    public IndexContent travel;

    /**
     * 购物指数
     */

    @SerializedName("gj")
    @FieldName(name = "gj")
    public IndexContent shopping;

    /**
     * 过敏指数
     */

    @SerializedName("ag")
    @FieldName(name = "ag")
    public IndexContent allergies;

    /**
     * 舒适指数
     */
    public IndexContent comfort;

    /**
     * Holds an index text entry keyed aqi, separate from the numeric AQI values held in AqiValue
     * and AqiDetail.
     */
    public IndexContent aqi;

    /**
     * 感冒
     */
    public IndexContent cold;

    /**
     * 衣服
     */
    public IndexContent clothes;

}
