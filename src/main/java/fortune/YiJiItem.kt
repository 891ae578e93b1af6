package fortune

/** A 宜 or 忌 word with its explanation. */
class YiJiItem(val title: String?, val content: String?)
