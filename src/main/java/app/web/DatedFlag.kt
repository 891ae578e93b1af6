/*
 * Pairs a date with an enabled flag, both fixed at construction.
 */
package app.web

import java.util.Date

class DatedFlag(val date: Date, val enabled: Boolean)
