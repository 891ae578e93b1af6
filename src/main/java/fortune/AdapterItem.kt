package fortune

/**
 * One row of the almanac tab: viewType 1 is the date header, 2 the day's 宜/忌, 3 the five-elements
 * block. A reload replaces the row with the same key; rows are ordered by score (ads and
 * fortune-telling rows count 4).
 */
class AdapterItem(val viewType: Int) {
    var key: Any? = viewType
    @JvmField
    var score: Int = viewType
    var ganzhiData: GanzhiData? = null
    var yiJiData: YiJiData? = null
    var day: DayAlmanac? = null

    /** The five-elements row reads the day under this name. */
    val almanac: DayAlmanac?
        get() = day

    class GanzhiData(val calendarText: String?, val ganzhiHtml: String?, val dateTitle: String?)

    class YiJiData(val yi: String?, val ji: String?)
}
