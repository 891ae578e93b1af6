package fortune

/**
 * One hour of the day almanac: code = index of the current hour, name = branch, alias = hour pillar,
 * rank 0 吉 / else 凶, summary = time clash, detail = god directions, tip/note/remark = 喜/财/福神.
 */
class GodEntry {
    var code = 0
    var name: String? = null
    var alias: String? = null
    var rank = 0
    var summary: String? = null
    var detail: String? = null
    var tip: String? = null
    var note: String? = null
    var remark: String? = null
    var good: List<YiJiItem>? = null
    var bad: List<YiJiItem>? = null
}
