/*
 * Location and network fields for an IP lookup, each defaulting to an empty string, so IpResponse
 * can build an instance with no arguments.
 */
package com.brivevel.calendar.util

import androidx.annotation.Keep

@Keep
data class IpData(
    val continent: String = "",
    val country: String = "",
    val zipcode: String = "",
    val owner: String = "",
    val isp: String = "",
    val adcode: String = "",
    val prov: String = "",
    val city: String = "",
    val district: String = ""
)
