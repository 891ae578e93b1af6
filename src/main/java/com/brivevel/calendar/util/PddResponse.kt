package com.brivevel.calendar.util

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c

/**
 * timestamp is nullable, so callers must handle a missing value.
 */
@Keep
data class PddResponse(
    @c("server_time")
    val timestamp: Long?
)
