/*
 * Holds five response fields, all defaulted; @Keep keeps shrinkers from removing it.
 */
package com.brivevel.calendar.util

import androidx.annotation.Keep

@Keep
data class LocationResponse(
    val rs: Int = 1,
    val code: Int = 0,
    val address: String = "",
    val ip: String = "",
    val isDomain: Int = 0
)
