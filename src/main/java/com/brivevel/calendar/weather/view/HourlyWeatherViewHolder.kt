/*
 * Caches the hour, icon and temperature views of an hourly_weather_item row at creation, so
 * HourlyWeatherAdapter can bind them directly.
 */
package com.brivevel.calendar.weather.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brilavia.android.calendar.R

class HourlyWeatherViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val hourView: TextView = itemView.findViewById(R.id.hour)
    val weatherIconView: ImageView = itemView.findViewById(R.id.iv_weather)
    val temperatureView: TextView = itemView.findViewById(R.id.temperature)
}
