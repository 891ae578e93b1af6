package app.calendar.intro.model

/**
 * A section: its title and its text as HTML.
 */
open class HolidayChapterItem(val title: String, val intro: String) : SolarTermItem()
