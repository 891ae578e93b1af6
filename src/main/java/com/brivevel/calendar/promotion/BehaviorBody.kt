/*
 * Groups Behavior records into one body, with defaults for source type, source id and package
 * name.
 */
package com.brivevel.calendar.promotion

import androidx.annotation.Keep

@Keep
data class BehaviorBody(
	val dataList: List<Behavior>,
	val srcType: String = "APP",
	val srcId: String = "YOUR_SRC_ID",
	val pkgName: String = "com.brilavia.android.calendar"
)
