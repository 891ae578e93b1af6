package com.brivevel.calendar.promotion

import androidx.annotation.Keep

/**
 * 返回体
 */
@Keep
data class MarketResponse(
	val code: Int? = null,
	val message: String = ""
)
