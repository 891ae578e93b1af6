/*
 * Pairs a nullable address with a nullable ip; neither has a default, so both must be passed.
 */
package com.brivevel.calendar.util

import androidx.annotation.Keep

@Keep
data class Data(val address: String?, val ip: String?)
