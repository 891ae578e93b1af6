package com.brivevel.calendar.util

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c

/**
 * All fields are nullable, so callers must handle any missing part.
 */
@Keep
data class TbResponse(
    val api: String?,
    @c("v")
    val version: String?,
    @c("ret")
    val result: List<String>?,
    @c("data")
    val data: DataClass?
)
