/*
 * Holds four nullable reply fields; absent JSON keys leave them null.
 */
package com.brivevel.calendar.util

import androidx.annotation.Keep

@Keep
data class SuNingResponse(
    val api: String?,
    val code: String?,
    val currentTime: Long?,
    val msg: String?
)
