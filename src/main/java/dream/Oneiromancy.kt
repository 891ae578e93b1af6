/*
 * Holds one dream-interpretation text together with an integer type.
 */
package dream

data class Oneiromancy(
    val text: String,
    val type: Int,
)
