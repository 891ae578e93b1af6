/*
 * Pairs an integer code and a message with an optional Data payload, which may be null.
 */
package com.brivevel.calendar.util

import androidx.annotation.Keep

@Keep
data class IpInfoResponse(
    val code: Int,
    val msg: String,
    val data: Data?
)
