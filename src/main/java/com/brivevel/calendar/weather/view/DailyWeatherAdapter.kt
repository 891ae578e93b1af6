/*
 * Binds each WeatherItem in items to one daily forecast row, in list order, filling in the day,
 * date, icon, weather text and temperature range. Callers fill items and must notify the adapter
 * themselves. Binding skips any holder that is not a DailyWeatherViewHolder.
 */
package com.brivevel.calendar.weather.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brilavia.android.calendar.R

import model.WeatherItem

class DailyWeatherAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = arrayListOf<WeatherItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DailyWeatherViewHolder) {
            val item = items[position]
            holder.dayView.text = item.day
            // The item's time field fills the date column here, while HourlyWeatherAdapter uses
            // the same field for its hour column.
            holder.dateView.text = item.time
            holder.weatherIconView.setImageResource(item.iconRes)
            holder.weatherTextView.text = item.weatherText
            holder.temperatureRangeView.text = item.temperatureText
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.daily_weather_item, parent, false)
        return DailyWeatherViewHolder(view)
    }
}
