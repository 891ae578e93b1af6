package ad2

import com.brivevel.calendar.almanac.AlmanacActivity

/** Holds the almanac detail page for its hour list (TabooOnSubscribe → ListResultObserver kind 1). */
class AlmanacHolder(val activity: AlmanacActivity)
