/*
 * Pairs an Int version with nullable lists of BlockDetail entries and common strings; both lists
 * default to empty but may still be null.
 */
package com.brivevel.calendar.util

import androidx.annotation.Keep

@Keep
data class BlockConfig(
    val version: Int = 0,
    val blackList: List<BlockDetail>? = emptyList(),
    val common: List<String>? = emptyList(),
)
