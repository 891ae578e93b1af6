package app.calendar.intro.model

/**
 * The solar term's intro card, with its Gregorian date and lunar date lines for the year.
 */
class SolarTermCard(title: String, intro: String, val date: String, val almanac: String, val action: Any) : HolidayChapterItem(title, intro)
