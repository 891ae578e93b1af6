/*
 * Wraps a nullable Long timestamp that Gson maps to the JSON key "t".
 */
package com.brivevel.calendar.util

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataClass(
    @SerializedName("t") val timestamp: Long?,
)
