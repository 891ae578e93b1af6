/*
 * Wraps a list of Dream records as a single value.
 */
package dream

import dreamdb.Dream

data class TripleDreams(
    val list: List<Dream>
)
