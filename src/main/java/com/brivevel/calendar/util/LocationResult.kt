/*
 * Bundles a success flag, an IP string and optional AddressInfo, defaulting to failure.
 */
package com.brivevel.calendar.util

import androidx.annotation.Keep

@Keep
data class LocationResult(
    val success: Boolean = false,
    val ip: String = "",
    val info: AddressInfo? = null
)
