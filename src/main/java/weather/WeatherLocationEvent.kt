package weather

/** Posted when a place is picked on the district page; the weather tab shows it and reloads. */
class WeatherLocationEvent
