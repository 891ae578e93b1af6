/*
 * Builds a lazily created HTTP gateway client whose constructor does all of its setup. It fills a
 * parameter object with the key, secret, scheme and host, then validates them and copies them into
 * inherited fields. It then builds an OkHttpClient with ten-second timeouts and registers two HMAC
 * signers. The inherited initialized flag brackets this work, so it becomes true only after every
 * step has succeeded.
 */
package app.weather.util

import app.gateway.DefaultClientParams
import app.gateway.HttpClientBuilderParams
import app.gateway.HttpGatewayClient
import app.signing.HmacSha1Provider as HmacSha1Signer
import app.signing.HmacSha256Provider as HmacSha256Signer
import app.signing.SignerRegistry
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class WeatherClient : HttpGatewayClient() {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the constructor and its signer registration
         * run once, on the first read of instance.value.
         */
        val instance: Lazy<WeatherClient> = lazy { WeatherClient() }
    }

    init {
        initialized = false
        val params: HttpClientBuilderParams = DefaultClientParams()
        params.appKey = "YOUR_APP_KEY"
        params.appSecret = "YOUR_APP_SECRET"
        params.scheme = 1
        // The system property "calendar.api.host" (e.g. "127.0.0.1:8765") points the client at the
        // local stand-in server (stubs/showapi/WeatherStandInServer).
        params.host = System.getProperty("calendar.api.host") ?: "ali-weather.showapi.com"
        // Each check throws before any inherited field is assigned, so a failed construction
        // leaves the connection fields unset and initialized false.
        if (params.appKey == null || params.appKey == "") {
            throw RuntimeException("app key or app secret must be initialed")
        }
        if (params.appSecret == null || params.appSecret == "") {
            throw RuntimeException("app key or app secret must be initialed")
        }
        if (params.host == null || params.host == "") {
            throw RuntimeException("host and scheme must be initialed")
        }
        val scheme = params.scheme
        if (scheme == 0) {
            throw RuntimeException("host and scheme must be initialed")
        }
        // Scheme 2 (HTTPS) would need an SSL setup that is not provided here
        if (scheme == 2) {
            throw RuntimeException("https channel need sslSocketFactory amd x509TrustManager and hostnameVerifier for communication")
        }
        appKey = params.appKey
        signingSecret = params.appSecret
        host = params.host
        this.port = scheme
        val builder = OkHttpClient.Builder()
            .readTimeout(10000L, TimeUnit.MILLISECONDS)
            .writeTimeout(10000L, TimeUnit.MILLISECONDS)
            .connectTimeout(10000L, TimeUnit.MILLISECONDS)
        // Retrying on connection failure applies to every request made through this shared
        // httpClient.
        builder.retryOnConnectionFailure(true)
        httpClient = builder.build()
        SignerRegistry.register("HmacSHA256", HmacSha256Signer())
        SignerRegistry.register("HmacSHA1", HmacSha1Signer())
        initialized = true
    }
}
