/*
 * Every field is nullable, so a value left unset stays null rather than taking a default.
 */
package com.brivevel.calendar.util

import androidx.annotation.Keep

@Keep
data class IpInfo(
    val code: Int?,
    val zhou: String?,
    val guo: String?,
    val sheng: String?,
    val shi: String?,
    val qu: String?,
    val isp: String?,
    val msg: String?,
    val ip: String?
)
