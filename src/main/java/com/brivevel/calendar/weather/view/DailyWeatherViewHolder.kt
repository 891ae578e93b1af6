/*
 * Looks up the five views of one daily_weather_item row once, when the holder is created, so
 * DailyWeatherAdapter can set them on every bind without searching again. The layout must define
 * all five ids.
 */
package com.brivevel.calendar.weather.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brilavia.android.calendar.R

class DailyWeatherViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val dayView: TextView = itemView.findViewById(R.id.day)
    val dateView: TextView = itemView.findViewById(R.id.date)
    val weatherIconView: ImageView = itemView.findViewById(R.id.iv_weather)
    val weatherTextView: TextView = itemView.findViewById(R.id.tv_weather)
    val temperatureRangeView: TextView = itemView.findViewById(R.id.temperature_range)

}
