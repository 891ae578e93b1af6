package model

/** One row of the hourly strip, the 3-day card or the 15-day list. */
class WeatherItem {
    var day: String? = null
    var time: String? = null
    var iconRes = 0
    var weatherText: String? = null
    var temperatureText: String? = null
}
