/*
 * Wraps one untyped source and casts it to whatever each interface method needs, so the
 * constructor used decides which methods can run. Built from a Throwable, it supplies the fields
 * and metric keys of a database-exception statistics event. Built from the note repository
 * instance, it streams all notes to an observer. Built from an ad callback holder, app or HTTP
 * request, it forwards ad clicks and exposures, applies remote config, or sends an HTTP request.
 * doHttpRequest logs each request, reports begin and end events to StatsDispatcher and records
 * network stats.
 */
package adapter

import android.os.SystemClock
import android.text.TextUtils
import app.calendar.ads.AppUpdateUtils
import app.common.AppConfig
import com.brivevel.calendar.CalendarApplication
import com.brivevel.calendar.ad.pangolin.AdSdkManager
import com.brivevel.calendar.db.notes.NoteRepository
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.comm.util.AdError
import com.umeng.cconfig.UMRemoteConfig
import com.umeng.cconfig.listener.OnConfigStatusChangedListener
import network.HttpStatusException
import network.ReportableEvent
import tracking.HttpRequest
import tracking.IoUtils
import tracking.JsonConvertible
import tracking.NetworkStats
import tracking.RequestEndEvent
import tracking.RequestStartEvent
import tracking.RequestTimeoutException
import tracking.StatsDispatcher
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers
import model.Note
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.PrintWriter
import java.io.StringWriter
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.UUID
import java.util.zip.GZIPInputStream
import org.json.JSONObject

class ErrorReport(val source: Any?) :
    NativeADEventListener, ReportableEvent, JsonConvertible,
    OnConfigStatusChangedListener {
    constructor(throwable: Throwable) : this(throwable as Any)
    /**
     * The no-argument form wraps the note repository instance that subscribe2 passes to its note
     * source.
     */
    constructor() : this(NoteRepository.NoteRepositoryHolder.INSTANCE)

    override fun fillErrorParams(params: JSONObject) {
        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        val throwable = source as Throwable
        throwable.printStackTrace(printWriter)
        // A null message is stored as "unknown" here, while metricKeys leaves this key out when
        // the message is empty.
        params.put("err_underlying_code", (throwable.message ?: "unknown"))
        params.put("err_message", writer.toString())
    }

    override val eventType: String
        get() = "db_exception"

    override val categoryCode: Int
        get() = 7

    override fun toJson(): JSONObject {
        return super<JsonConvertible>.toJson()
    }

    override val category: String
        get() = "data_statistics"

    /**
     * No keys are required, so fillErrorParams may leave any field unset.
     */
    override fun getRequiredKeys(): List<String> {
        return emptyList()
    }

    override fun getVersion(): Any {
        return 1;
    }

    fun subscribe2(observer: Observer<in List<Note>>) {
        // The notes are loaded on an IO thread and delivered to the observer on the main thread.
        Observable.create(androidx.core.view.AllNotesSource(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    override fun onADClicked() {
        (source as AdCallbackHolder).notifyOnClickAd()
    }

    override fun onADError(adError: AdError?) {
    }

    override fun onADExposed() {
        (source as AdCallbackHolder).notifyOnShowAd()
    }

    override fun onADStatusChanged() {
    }

    override fun onActiveComplete() {
        val app = (source as CalendarApplication)
        // isDebug is set from the "show_almanac" remote value; a missing or non-"true" value
        // parses as false.
        AppConfig.AppContextHolder.instance.isDebug = java.lang.Boolean.parseBoolean(
            UMRemoteConfig.getInstance().getConfigValue("show_almanac")
        )
        // Ad SDK setup runs only when AppUpdateUtils.shouldUpdate accepts the app.
        if (AppUpdateUtils.shouldUpdate(app)) {
            AdSdkManager.AdSdkInitializer.initAds(app, 2, true)
        }
    }

    override fun onFetchComplete() {
        // Activates the values just fetched, which onActiveComplete then reads.
        UMRemoteConfig.getInstance().activeFetchConfig()
    }

    override val metricKeys: List<String>
        get() {
            val message = (source as Throwable).message
            // With no message there is no err_underlying_code to send, so the default key list is
            // used.
            if (TextUtils.isEmpty(message)) {
                return IoUtils.defaultMetricKeys
            }
            return listOf(
                "metrics_category",
                "metrics_name",
                "err_underlying_code"
            )
        }

    /**
     * Sends a request with method 0 (GET) or 1 (POST). A response type of 0 reads the
     * body as JSON text; any other value returns the raw bytes.
     */
    @Throws(HttpStatusException::class)
    fun doHttpRequest(
        method: Byte,
        urlString: String?,
        requestBody: JSONObject?,
        headers: HashMap<*, *>,
        responseType: Byte,
        encrypt: Boolean,
        timeoutMillis: Int
    ): ByteArray? {
        val request = source as HttpRequest
        // Stays empty unless a 200 response is read, so an oversized JSON body or a swallowed
        // failure returns an empty array.
        var responseBody = ByteArray(0)
        request.config.logger.debug(
            11,
            null, "Start request http url: {}", urlString
        )
        // Any failure while logging headers is ignored so that it cannot stop the request.
        if (request.config.debugHeaders) {
            try {
                for (entry in headers.entries) {
                    if (!TextUtils.isEmpty(entry.key as CharSequence?) && !TextUtils.isEmpty(
                            entry.value as CharSequence?
                        )
                    ) {
                        request.config.logger.debug(
                            11,
                            null,
                            "http headers key:" + entry.key + " value:" + entry.value
                        )
                    }
                }
            } catch (igonre: Throwable) {
            }
        }
        // The elapsed-realtime start feeds the duration in NetworkStats, while the wall-clock
        // times go into the begin and end events.
        val start = SystemClock.elapsedRealtime()
        val startTime = System.currentTimeMillis()
        val requestId = UUID.randomUUID().toString()
        var gzipInputStream: GZIPInputStream? = null
        var inputStream: InputStream? = null
        var bufferedReader: BufferedReader? = null
        var dataOutputStream: DataOutputStream? = null
        var byteArrayOutputStream: ByteArrayOutputStream? = null
        var url: URL? = null
        var urlConnection: HttpURLConnection? = null
        try {
            url = URL(urlString)
            urlConnection = url.openConnection() as HttpURLConnection
            // A zero or negative timeout leaves the connection's default timeouts in place.
            if (timeoutMillis > 0) {
                urlConnection.connectTimeout = timeoutMillis
                urlConnection.readTimeout = timeoutMillis
            }
            if (method.toInt() == 0) {
                urlConnection.doOutput = false
                urlConnection.requestMethod = "GET"
            } else if (method.toInt() == 1) {
                urlConnection.doOutput = true
                urlConnection.requestMethod = "POST"
            } else {
                request.config.logger.warn(
                    11,
                    null, "Unknown method"
                )
                // Returning here still runs the finally block, which disconnects the connection.
                return null
            }
            if (headers.isNotEmpty()) {
                // Entries with an empty key or value are logged and skipped instead of being sent.
                for (entry in headers.entries) {
                    if (TextUtils.isEmpty(entry.key as CharSequence?)
                        || TextUtils.isEmpty(
                            entry.value as CharSequence?
                        )
                    ) {
                        request.config.logger.info(
                            11,
                            null, "Header key is empty"
                        )
                        continue
                    }
                    val key: String = entry.key as String
                    val value: String = entry.value as String
                    urlConnection.addRequestProperty(key, value)
                }
            }
            // Set after the caller's headers with setRequestProperty, so it replaces any
            // Accept-Encoding the caller passed.
            urlConnection.setRequestProperty("Accept-Encoding", "gzip")
            // The begin event is sent before the body is written, so it is reported even when the
            // write fails.
            StatsDispatcher.dispatch(
                "do_request_begin",
                RequestStartEvent(
                    request,
                    urlConnection,
                    requestId,
                    urlString,
                    requestBody,
                    method,
                    startTime
                )
            )
            val content: ByteArray? = if (requestBody != null) {
                val bodyString = requestBody.toString()
                // With encrypt set, the JSON text goes through request.crypto; otherwise it is
                // sent as plain UTF-8.
                if (encrypt) request.crypto.encrypt(bodyString) else bodyString.toByteArray(
                    StandardCharsets.UTF_8
                )
            } else {
                null
            }
            // Nothing is written for a null or empty body, so a POST without a body has no output
            // stream opened.
            if (content != null && content.isNotEmpty()) {
                dataOutputStream = DataOutputStream(urlConnection.outputStream)
                dataOutputStream.write(content)
                dataOutputStream.flush()
            }
            // Reading the response code sends the request and waits for the reply.
            val responseCode: Int = urlConnection.responseCode
            val endTime = System.currentTimeMillis()
            request.config.logger.debug(
                11,
                null, "http response:{} message:{}", responseCode, urlConnection.responseMessage
            )
            NetworkStats.record(
                request.config.netStats(),
                url,
                start,
                responseCode,
                urlConnection.responseMessage
            )
            if (responseCode == HttpURLConnection.HTTP_OK) {
                if (responseType.toInt() == 0) {
                    // Only bodies under 10240 bytes are read; an unknown length of -1 also passes
                    // this check.
                    if (urlConnection.contentLength < (1024 * 10)) {
                        inputStream = urlConnection.inputStream
                        if ("gzip".equals(urlConnection.contentEncoding, ignoreCase = true)) {
                            gzipInputStream = GZIPInputStream(inputStream)
                            bufferedReader = BufferedReader(InputStreamReader(gzipInputStream))
                        } else {
                            bufferedReader = BufferedReader(InputStreamReader(inputStream))
                        }
                        // available() is only a capacity hint and may be zero.
                        val stringBuilder = StringBuilder(inputStream.available())
                        var line: String?
                        while ((bufferedReader.readLine()
                                .also { line = it }) != null
                        ) {
                            // Each line gets a trailing newline, which the JSON parse below
                            // ignores as whitespace.
                            stringBuilder.append(line).append("\n")
                        }
                        request.config.logger.debug(
                            11,
                            null, "http responseBody: {}", stringBuilder.toString()
                        )
                        val jsonObject = JSONObject(stringBuilder.toString())
                        // The Set-Cookie header is copied into the JSON; with org.json, a null
                        // header removes the key rather than storing null.
                        jsonObject.put("Set-Cookie", urlConnection.getHeaderField("Set-Cookie"))
                        responseBody = jsonObject.toString().toByteArray(StandardCharsets.UTF_8)
                    } else {
                        request.config.logger.info(
                            11,
                            null, "contentLength large than max"
                        )
                    }
                } else {
                    // Any non-zero response type returns the raw bytes, decompressed when the
                    // server sent gzip.
                    inputStream = urlConnection.inputStream
                    if ("gzip".equals(urlConnection.contentEncoding, ignoreCase = true)) {
                        inputStream = GZIPInputStream(inputStream)
                    }
                    byteArrayOutputStream = ByteArrayOutputStream()
                    val buffer = ByteArray(1024)
                    var len: Int
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    while ((inputStream.read(buffer).also { len = it }) != -1) {
                        byteArrayOutputStream.write(buffer, 0, len)
                    }
                    responseBody = byteArrayOutputStream.toByteArray()
                    request.config.logger.debug(
                        11,
                        null, "http responseBody byte length: {}", responseBody.size
                    )
                }
                StatsDispatcher.dispatch(
                    "do_request_end",
                    RequestEndEvent(
                        request,
                        requestId,
                        responseCode,
                        responseBody,
                        null,
                        endTime,
                        urlConnection
                    )
                )
            } else {
                // A non-200 reply dispatches its end event with the status message, and the throw
                // below carries the same code.
                StatsDispatcher.dispatch(
                    "do_request_end",
                    RequestEndEvent(
                        request, requestId, responseCode, null,
                        urlConnection.responseMessage, endTime, urlConnection
                    )
                )
                throw HttpStatusException(responseCode, urlConnection.responseMessage)
            }
        } catch (throwable: Throwable) {
            request.config.logger.error(
                11,
                throwable, "Send request failed"
            )
            // HttpStatusException already sent its end event above, so it is rethrown without a
            // second one.
            if (throwable is HttpStatusException) {
                throw throwable
            } else {
                val errorMessage: String? = throwable.message
                val endTime2: Long = System.currentTimeMillis()
                // All other failures report code -1 with the exception message.
                StatsDispatcher.dispatch(
                    "do_request_end",
                    RequestEndEvent(
                        request,
                        requestId,
                        -1,
                        null,
                        errorMessage,
                        endTime2,
                        urlConnection
                    )
                )
            }
            // A socket timeout surfaces as a RequestTimeoutException with code 408; any other
            // failure is not rethrown, and the method returns responseBody.
            if (throwable is SocketTimeoutException) {
                throw RequestTimeoutException(408, "Request timeout")
            }
        } finally {
            IoUtils.closeQuietly(dataOutputStream)
            // Closing the reader also closes the streams it wraps, so some of these closes repeat
            // on an already closed stream.
            IoUtils.closeQuietly(bufferedReader)
            IoUtils.closeQuietly(gzipInputStream)
            IoUtils.closeQuietly(inputStream)
            IoUtils.closeQuietly(byteArrayOutputStream)
            urlConnection?.disconnect()
        }
        return responseBody
    }
}
