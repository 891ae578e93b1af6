/*
 * Holds per-day lists of comfort, car-washing, cold-risk, dressing and UV index entries. With no
 * @SerializedName, the keys equal the field names, for example carWashing.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 每日生活指数
 */

@Keep
public class DailyLivingIndex {
    public List<LivingIndexDetail> comfort; // 舒适度指数
    public List<LivingIndexDetail> carWashing; // 洗车指数
    public List<LivingIndexDetail> coldRisk; // 感冒指数
    public List<LivingIndexDetail> dressing; // 穿衣指数
    public List<LivingIndexDetail> ultraviolet; // 紫外线指数
}
