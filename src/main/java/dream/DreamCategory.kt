package dream

/**
 * A header of the dream list: the category id (a bit of Dream.category, 1 = hot), its icon and
 * its title.
 */
data class DreamCategory(
    val id: Int,
    val iconRes: Int,
    val textRes: Int,
)
