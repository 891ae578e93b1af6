package fortune

/**
 * The day almanac that AlmanacSource builds and the five-elements row shows.
 */
class DayAlmanac {
    /** The nayin of the day pillar (五行). */
    var ganzhi: String? = null
    var lunarDay: String? = null
    var weekday: String? = null
    /** 吉神, 凶神 and 胎神 of the day, from advices. */
    var yi: String? = null
    var ji: String? = null
    var extra: String? = null
    var festival: String? = null
    var zodiac: String? = null
    var constellation: String? = null
    var twentyEightStar: String? = null
    var chongsha: String? = null
    var zhishen: String? = null
    var janChu: String? = null
    var pengZu: String? = null
    /** The twelve hours, 子 first. */
    var taboos: List<GodEntry>? = null

    // The names the five-elements row reads.
    val wuxing: String? get() = ganzhi
    val luckyGod: String? get() = yi
    val demon: String? get() = ji
    val childGod: String? get() = extra
    val star: String? get() = twentyEightStar
    /** Each hour's pillar, with the index of the current hour. */
    val gods: List<HourCell>? get() = taboos?.map { HourCell(it.alias, it.code) }
    /** 吉 or 凶 of each hour (rank 0 is 吉). */
    val timeJixiong: List<String>? get() = taboos?.map { if (it.rank == 0) "吉" else "凶" }

    class HourCell(val text: String?, val index: Int)
}
