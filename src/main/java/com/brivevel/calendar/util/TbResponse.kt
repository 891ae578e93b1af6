/*
 * Gson maps JSON keys v, ret and data to renamed properties; every field is nullable.
 */
package com.brivevel.calendar.util

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TbResponse(
    val api: String?,
    @SerializedName("v")
    val version: String?,
    @SerializedName("ret")
    val result: List<String>?,
    @SerializedName("data")
    val data: DataClass?
)
