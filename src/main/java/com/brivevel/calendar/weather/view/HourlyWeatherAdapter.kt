/*
 * Binds each WeatherItem in items to one hourly row, in list order, filling in its time, icon and
 * temperature text. Unlike the daily list, these rows leave the item's day and weather text
 * unused. Callers fill items and must notify the adapter themselves.
 */
package com.brivevel.calendar.weather.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brilavia.android.calendar.R

import model.WeatherItem

class HourlyWeatherAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = arrayListOf<WeatherItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HourlyWeatherViewHolder) {
            val item = items[position]
            holder.hourView.text = item.time
            holder.weatherIconView.setImageResource(item.iconRes)
            holder.temperatureView.text = item.temperatureText
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HourlyWeatherViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.hourly_weather_item, parent, false)
        )
    }
}
