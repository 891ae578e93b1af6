/*
 * Maps JSON key server_time to a nullable timestamp through Gson.
 */
package com.brivevel.calendar.util

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PddResponse(
    @SerializedName("server_time")
    val timestamp: Long?
)
