/*
 * Holds one lookup result for an IP address: place names and codes, coordinates, timezone and
 * offset, network owner and request details.
 */
package com.brivevel.calendar.util

import androidx.annotation.Keep

@Keep
data class LarkIpInfo(
    val ip: String = "",
    val continent_code: String = "",
    val country: String = "",
    val country_zh: String = "",
    val country_code: String = "",
    val country_code3: String = "",
    val registered_country_code: String = "",
    val region: String = "",
    val region_zh: String = "",
    val region_code: String = "",
    val city: String = "",
    val city_zh: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val timezone: String = "",
    val offset: Int = 0,
    val asn: Int = 0,
    val organization: String = "",
    val asn_ipv4_num: Int = 0,
    val domain: String = "",
    val type: String = "",
    val timestamp: Long = 0L,
    val request_id: String = "",
)
