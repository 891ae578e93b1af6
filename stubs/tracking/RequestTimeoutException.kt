// Stand-in for the stats SDK's request timeout error.
package tracking

class RequestTimeoutException(code: Int, message: String?) : network.HttpStatusException(code, message)
