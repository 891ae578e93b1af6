// Stand-in for the stats SDK's HTTP request: its config (logger, header logging, net stats) and body crypto.
package tracking

class HttpRequest(val config: Config, val crypto: Crypto) {
    class Config(val logger: Logger, val debugHeaders: Boolean) {
        fun netStats(): Any? = null
    }

    interface Logger {
        fun debug(tag: Int, t: Throwable?, msg: String, vararg args: Any?)
        fun info(tag: Int, t: Throwable?, msg: String, vararg args: Any?)
        fun warn(tag: Int, t: Throwable?, msg: String, vararg args: Any?)
        fun error(tag: Int, t: Throwable?, msg: String, vararg args: Any?)
    }

    interface Crypto {
        fun encrypt(text: String): ByteArray
    }
}
