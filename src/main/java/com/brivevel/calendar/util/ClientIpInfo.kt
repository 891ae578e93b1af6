/*
 * Holds a location lookup record: status, country and region names and codes, city, zip, Float lat
 * and lon, timezone, isp, org and query, with string fields defaulting to empty and coordinates to
 * zero.
 */
package com.brivevel.calendar.util

import androidx.annotation.Keep

@Keep
data class ClientIpInfo(
	val status: String = "",
	val country: String = "",
	val countryCode: String = "",
	val region: String = "",
	val regionName: String = "",
	val city: String = "",
	val zip: String = "",
	val lat: Float = 0.0f,
	val lon: Float = 0.0f,
	val timezone: String = "",
	val isp: String = "",
	val org: String = "",
	val query: String = "",
)
