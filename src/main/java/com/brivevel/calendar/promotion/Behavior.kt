package com.brivevel.calendar.promotion

import androidx.annotation.Keep

/**
 * 上报体 Behavior
 */
@Keep
data class Behavior(
	val cvType: String,
	val userId: String,
	val userIdType: String,
	val cvTime: Long = System.currentTimeMillis(),
	val extParam: Map<String, String> = emptyMap(),
)
