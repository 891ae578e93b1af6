package ad2

/** The twelve hours (时辰), 子 first. */
object HourNames {
    @JvmField
    val names = arrayOf("子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥")
}
