package fortune

/** A topic of the daily explanation page. */
class FortuneItem(@JvmField val title: String)
