package app.calendar.intro.model

/**
 * The previous and next solar terms.
 */
class SolarTermChooserItem(val pre: String, val post: String) : SolarTermItem()
