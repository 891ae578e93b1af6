package app.calendar.intro.model

/**
 * A solar-term section that opens on "check more".
 */
class ExpandableTermItem(title: String, intro: String) : HolidayChapterItem(title, intro)
