/*
 * Describes an IP address by country, province, city, area and network provider, plus a numeric
 * code, with every property defaulting to empty or zero.
 */
package com.brivevel.calendar.util

import androidx.annotation.Keep

@Keep
data class LocationInfo(
    val country: String = "",
    val shortName: String = "",
    val province: String = "",
    val city: String = "",
    val area: String = "",
    val isp: String = "",
    val net: String = "",
    val ip: String = "",
    val code: Int = 0,
    val desc: String = "",
)
