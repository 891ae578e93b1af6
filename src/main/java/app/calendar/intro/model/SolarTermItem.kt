package app.calendar.intro.model

/**
 * A row of the holiday and solar-term introduction lists.
 */
open class SolarTermItem
