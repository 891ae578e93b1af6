// Stand-in for the stats SDK's non-200 HTTP reply error.
package network

open class HttpStatusException(val code: Int, message: String?) : Exception(message)
