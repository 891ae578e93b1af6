/*
 * Holds country, prov, city and isp strings, each defaulting to empty.
 */
package com.brivevel.calendar.util

import androidx.annotation.Keep

@Keep
data class AddressInfo(
    val country: String = "",
    val prov: String = "",
    val city: String = "",
    val isp: String = "",
)
