/*
 * Ties a channel string to lists of ips and districts, all defaulting to empty.
 */
package com.brivevel.calendar.util

import androidx.annotation.Keep

@Keep
data class BlockDetail(
    val channel: String = "",
    val ips: List<String> = emptyList(),
    val districts: List<String> = emptyList()
)
