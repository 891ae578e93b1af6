/*
 * Wraps an IpData payload with a string code and ip, each defaulting to empty values.
 */
package com.brivevel.calendar.util

import androidx.annotation.Keep

@Keep
data class IpResponse(
    val code: String = "",
    val data: IpData = IpData(),
    val ip: String = ""
)
