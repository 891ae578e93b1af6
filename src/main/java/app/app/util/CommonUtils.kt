package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.support.v4.media.f_2
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import channels.ReceiveChannel
import com.apm.insight.CrashType
import com.apm.insight.c
import com.apm.insight.e
import com.apm.insight.entity.Header
import com.umeng.analytics.MobclickAgent
import app.common.AppConfig
import app.coroutine.internal.Continuation
import coroutines.ActiveState
import coroutines.CancellableContinuation
import coroutines.CompletionState
import coroutines.ResultContinuation
import crash.CrashRecord
import dispatch.CoroutineUtils
import dispatch.ResumableChannel
import flow.ClosedChannel
import flow.FlowCollector
import fortune.FortunetellingData
import fragment.FragmentListener
import hex.HexUtils
import intrinsics.IntrinsicsKt
import java.net.IDN
import java.net.InetAddress
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.CancellationException
import kotlin.jvm.functions.Function2
import listener.ActivityListener
import network.NetworkCallback
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject
import tracker.ProfileCallback
import tracker.ProfileUploadTask
import tracker.RequestContext
import tracker.ValueSanitizer

class CommonUtils : ActivityListener, FragmentListener, c {

	companion object {

		@JvmStatic
		fun getNetworkCode(context: Context): Int {
			return try {
				val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
				val ni = cm.activeNetworkInfo
				// No usable network gives 2 and Wi-Fi gives 6. For mobile, the listed network
				// types give 5, 13 gives 7 and every other type gives 3. Any other connection type
				// or any exception also gives 3.
				if (ni == null || !ni.isAvailable) return 2
				if (ConnectivityManager.TYPE_WIFI == ni.type) return 6
				if (ConnectivityManager.TYPE_MOBILE == ni.type) {
					val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
					when (tm.networkType) {
						3, 5, 6, 8, 9, 10, 12, 14, 15 -> 5
						13 -> 7
						else -> 3
					}
				} else 3
			} catch (e: Throwable) { 3 }
		}

		@JvmStatic
		fun putUniqueKey(record: CrashRecord, header: Header?, crashType: CrashType?) {
			val json = record.json ?: return
			if (crashType == null) return
			val crashTime = json.optLong("crash_time")
			val did = e.e().a()
			// A record without a positive crash_time, or a crash type without a name, gets no key.
			// If a header is given but its JSON is null, nothing is written at all.
			if (crashTime <= 0 || TextUtils.isEmpty(crashType.getName())) return
			try {
				val uniqueKey = "android__${did}_${crashTime}_${crashType}"
				// The key goes into the header when one is given, otherwise into the record itself
				val target = if (header != null) header.a ?: return else json
				target.put("unique_key", uniqueKey)
			} catch (e: JSONException) { e.printStackTrace() }
		}

		@JvmStatic
		fun sendUserProfile(api: RequestContext, profileType: Int, profileData: JSONObject?, callback: NetworkCallback?, handler: Handler?) {
			val currentTime = System.currentTimeMillis()
			// profileType indexes two-element arrays, so only 0 and 1 are valid. The -1 starting
			// times make the first call count as expired.
			val expired = (currentTime - lastProfileExecTimes[profileType]) > 60000L
			// A null profile or one whose text hash matches the last recorded hash counts as
			// unchanged.
			val changed = !(profileData == null || lastProfileHash[profileType] == profileData.toString().hashCode())
			api.config.logger.debug(9, null, "exec " + profileType + ", " + expired + ", " + changed)
			// Within 60 seconds of the last run, a callback fails with 4, and with no callback
			// nothing happens. An expired but unchanged profile reports success without sending.
			if (!expired) {
				if (callback != null) {
					(callback as ProfileCallback).onFail(4)
					return
				}
			} else if (changed) {
				val config = api.config
				val app = config.application
				val did = config.did
				val uid = config.uid
				val apiUri = api.uriConfig().host
				if (TextUtils.isEmpty(did) || TextUtils.isEmpty(uid) || TextUtils.isEmpty(apiUri)) {
					if (callback != null) {
						(callback as ProfileCallback).onFail(3)
						return
					}
					return
				}
				val url = f_2.d(apiUri, android.support.v4.media.e.f("/service/api/v3/userprofile/", uid, "/", PROFILE_OPERATIONS[profileType]))
				val header = config.header
				val body = JSONObject()
				var headerJson: JSONObject
				if (header != null) {
					try {
						// Only the keys in HEADER_KEYS are copied from the config header. If any
						// JSON step fails, an empty header is sent instead.
						headerJson = JSONObject(header, HEADER_KEYS)
						headerJson.put("sdk_version", ValueSanitizer.IoUtils.sanitize(header.optString("sdk_version")))
						headerJson.put("tz_offset", ValueSanitizer.IoUtils.sanitize(header.opt("tz_offset")))
					} catch (e: JSONException) {
						config.logger.error(9, e, "JSON handle failed")
						headerJson = JSONObject()
					}
				} else {
					headerJson = JSONObject()
				}
				try {
					body.put("header", headerJson)
					body.put("profile", profileData)
					val userObj = JSONObject()
					if (header != null) {
						userObj.put("device_id", header.opt("device_id"))
						userObj.put("user_id", header.opt("user_id"))
						userObj.put("ssid", header.opt("ssid"))
					}
					body.put("user", userObj)
				} catch (e: JSONException) {
					config.logger.error(9, e, "JSON handle failed")
				}
				val cb = ProfileCallback(profileType, profileData, callback)
				val task = ProfileUploadTask(api.config, url, uid, body, cb, app)
				// Without a handler, the upload runs on the calling thread. On the main looper
				// this is only logged and still runs.
				if (handler != null)
					handler.post(task)
				else {
					if (Looper.myLooper() == Looper.getMainLooper()) api.config.logger.debug(9, null, "Not allowed on main looper")
					task.run()
				}
			} else if (callback != null) {
				(callback as ProfileCallback).onSuccess()
			}
		}

		@JvmField var maxRetries = 3
		@JvmField var stateZero = 0
		@JvmField var stateReset = 0
		@JvmField var stateActive = 1
		@JvmField var statePending = 2
		@JvmField var stateNone = 0
		@JvmField var scaleLow = 0.9f
		@JvmField var scaleHigh = 9.0f
		@JvmField var scaleMedium = 2.0f
		@JvmField var scaleUnit = 1.0f
		@JvmField var counterO = 0
		@JvmField var counterP = 0

		@JvmField
		val HEADER_KEYS = arrayOf(
			"aid", "region", "os", "package", "app_version",
			"sdk_version", "os_version", "device_model", "resolution", "language", "timezone", "access", "display_name",
			"channel", "carrier", "app_language", "app_region", "tz_name", "tz_offset", "install_id",
			"openudid", "mcc_mnc", "rom", "manifest_version_code", "device_manufacturer", "clientudid",
			"sig_hash", "display_density", "os_api", "update_version_code", "density_dpi", "version_code",
			"sim_serial_number", "release_build", "udid", "cpu_abi", "google_aid"
		)

		@JvmField
		val PROFILE_OPERATIONS = arrayOf("setOnce", "synchronize")
		@JvmField
		val lastProfileHash = intArrayOf(-1, -1)
		@JvmField
		val lastProfileExecTimes = longArrayOf(-1, -1)

		@JvmStatic
		fun parseIpv6(start: Int, end: Int, input: String): InetAddress? {
			val address = ByteArray(16)
			var pos = 0
			var skip = -1
			var groupOffset = -1
			var cursor = start
			while (cursor < end) {
				if (pos == 16) return null
				if (cursor + 2 <= end && input.startsWith("::", cursor)) {
					if (skip != -1) return null
					// The "::" reserves one zero group and skip marks the first byte after it, so
					// later groups are written from there and moved to the end below. For "::1",
					// pos becomes 2 and skip becomes 2 before the "1" group is read.
					pos += 2
					skip = pos
					cursor += 2
					if (cursor == end) break
					groupOffset = cursor
				} else {
					if (pos != 0) {
						if (input.startsWith(":", cursor)) {
							cursor++
						} else if (input.startsWith(".", cursor)) {
							// The last group starts an embedded IPv4 address
							if (!parseIpv4Portion(address, pos - 2, end, input, groupOffset)) return null
							// The group just read as hex is really the first IPv4 part, so
							// parseIpv4Portion starts two bytes back at pos - 2 and overwrites it.
							// Adding 2 then accounts for the four IPv4 bytes in place of that one
							// group.
							pos += 2
							break
						} else return null
					}
					groupOffset = cursor
				}
				var value = 0
				var next = groupOffset
				while (next < end) {
					val hexDigit = HexUtils.parseHexDigit(input[next])
					if (hexDigit == -1) break
					value = (value shl 4) + hexDigit
					next++
				}
				val digits = next - groupOffset
				// Each group must have 1 to 4 hex digits, so a group never exceeds 0xffff.
				if (digits == 0 || digits > 4) return null
				address[pos++] = (value ushr 8 and 0xff).toByte()
				address[pos++] = (value and 0xff).toByte()
				cursor = next
			}
			if (pos != 16) {
				if (skip == -1) return null
				// This shifts the groups after "::" to the end of the 16 bytes and zero-fills the
				// gap. For "1::2", bytes 0-1 hold 1, bytes 4-5 hold 2 and skip is 4, so the 2 ends
				// up in bytes 14-15 and bytes 2 to 13 are zero. A short address with no "::" is
				// rejected.
				System.arraycopy(address, skip, address, 16 - (pos - skip), pos - skip)
				address.fill(0, skip, 16 - pos + skip)
			}
			return InetAddress.getByAddress(address)
		}

		/**
		 * Emits every element received from [channel] to [collector], cancelling the channel
		 * afterwards when [consume] is set.
		 */
		@JvmStatic
		suspend fun <T> emitAll(collector: FlowCollector<T>, channel: ReceiveChannel<T>, consume: Boolean) {
			if (collector is ClosedChannel) {
				throw NullPointerException()
			}
			var cause: Throwable? = null
			try {
				val iterator = channel.iterator()
				while (iterator.hasNext()) {
					collector.emit(iterator.next())
				}
			} catch (e: Throwable) {
				cause = e
				throw e
			} finally {
				if (consume) {
					var exception: CancellationException? = null
					// A plain completion cancels the channel with null. A CancellationException
					// cause is passed on unchanged, and any other failure is wrapped so the
					// original error stays attached as the cause.
					if (cause != null) {
						exception = cause as? CancellationException
						if (exception == null) {
							exception = CancellationException("Channel was consumed, consumer had failed")
							exception.initCause(cause)
						}
					}
					channel.cancel(exception)
				}
			}
		}

		/**
		 * Reuses the cancellable continuation stored on a dispatched [delegate] when possible,
		 * otherwise creates a new one.
		 */
		@Suppress("UNCHECKED_CAST")
		@JvmStatic
		fun <T> obtainContinuation(delegate: Continuation<T>): CancellableContinuation<T> {
			if (delegate !is ResumableChannel<*>) {
				return CancellableContinuation(1, delegate)
			}
			var claimed: CancellableContinuation<T>? = null
			while (true) {
				val updater = ResumableChannel.reusableUpdater
				// A null state means nothing is cached, so the marker is stored and a new
				// continuation is made. A cached continuation is claimed by a compare-and-set, and
				// the loop retries if another thread changes it first. A marker or Throwable state
				// keeps the loop spinning until the state changes.
				val state = updater.get(delegate)
				val marker = CoroutineUtils.claimedMarker
				if (state == null) {
					updater.set(delegate, marker)
					claimed = null
					break
				}
				if (state is CancellableContinuation<*>) {
					if (updater.compareAndSet(delegate, state, marker)) {
						claimed = state as CancellableContinuation<T>
						break
					}
					continue
				}
				if (state !== marker && state !is Throwable) {
					throw IllegalStateException("Inconsistent state $state")
				}
			}
			if (claimed != null) {
				val stateUpdater = CancellableContinuation.stateUpdater
				val current = stateUpdater.get(claimed)
				var reset: CancellableContinuation<T>? = null
				// A claimed continuation that has already completed with a resume token is
				// detached and not reused. Otherwise its decision and state are reset so it can be
				// returned as if new.
				if (current is CompletionState && current.resumeToken != null) {
					claimed.detach()
				} else {
					CancellableContinuation.decisionUpdater.set(claimed, 536870911)
					stateUpdater.set(claimed, ActiveState.instance)
					reset = claimed
				}
				if (reset != null) return reset
			}
			return CancellableContinuation(2, delegate)
		}

		@JvmStatic
		fun hasFlag(flags: Int): Boolean {
			return (flags and 1) != 0
		}

		@JvmStatic
		fun sendMagicBoxEvent(url: String, title: String, page: Int?, index: Int?, category: String) {
			val event = hashMapOf<String, Any>()
			event["page"] = category
			event["url"] = url
			// For example, category "home", page 2 and index 5 give "home_2_5". If page is null,
			// only the category is used, even when an index is given.
			val currentIndex = when {
				page != null && index != null -> "${category}_${page}_$index"
				page != null -> "${category}_$page"
				else -> category
			}
			event["index"] = currentIndex
			event["brand"] = Build.BRAND
			val appContext = AppConfig.AppContextHolder.instance
			event["channel"] = appContext.channel
			event["title"] = title
			try {
				MobclickAgent.onEventObject(appContext.context, "magic_box", event)
			} catch (e: Exception) {
				// 统计上报失败不影响功能
			}
		}

		private fun parseIpv4Portion(
			address: ByteArray,
			pos: Int,
			limit: Int,
			input: String,
			pointerStart: Int
		): Boolean {
			var addressIndex = pos
			var pointer = pointerStart
			while (pointer < limit) {
				when {
					addressIndex == address.size -> return false // Too many groups.
					addressIndex != pos -> {
						// Skip the '.' before this group.
						if (input[pointer] != '.') return false
						pointer++ // Skip the '.'.
					}
				}
				// Parse all decimal digits until we find a non-digit character.
				var value = 0
				val groupStart = pointer
				while (pointer < limit) {
					val c = input[pointer]
					if (c !in '0'..'9') break
					// Reject numbers that start with a leading zero such as "01" or "00".
					if (value == 0 && groupStart != pointer) return false
					value = value * 10 + (c - '0')
					// Reject values that don't fit in an IPv4 atom, such as "999".
					if (value > 255) return false
					pointer++
				}
				val groupLength = pointer - groupStart
				if (groupLength == 0) return false // No digits.
				// We've successfully parsed this group.
				address[addressIndex++] = value.toByte()
			}
			// The IPv4 tail must have exactly four dotted decimal parts, each 0 to 255. A lone "0"
			// is allowed but "01" is not.
			return addressIndex == pos + 4 // Check if we have exactly 4 values.
		}

		@JvmStatic
		fun reportMagicBox(data: FortunetellingData, page: String, clickedPostion: Int, index: Int) {
			var title = data.intent.getStringExtra("title")
			if (title == null) {
				val appContext = AppConfig.AppContextHolder.instance
				// The title falls back to the string resource data.title, which requires the app
				// context to be set.
				title = appContext.context!!.getString(data.title)
			}
			val url = data.intent.getStringExtra("url") ?: ""
			sendMagicBoxEvent(url, title, clickedPostion, index, page)
		}

		@JvmStatic
		fun <T> startCoroutine(block: Function2<*, *, *>, receiver: ResultContinuation<T>, completion: ResultContinuation<T>) {
			try {
				val continuation = IntrinsicsKt.intercept(IntrinsicsKt.createCoroutine(block, receiver, completion))
				CoroutineUtils.resumeCancellable(Unit, continuation)
			} catch (e: Throwable) {
				// A failure while creating or dispatching the coroutine is reported to completion
				// and also rethrown to the caller.
				completion.resumeWith(Result.failure(e))
				throw e
			}
		}

		@JvmStatic
		fun canonicalizeHost(host: String): String? {
			// If the input contains a :, it’s an IPv6 address.
			if (host.contains(":")) {
				// If the input is encased in square braces "[...]", drop 'em.
				val inetAddress =
					if (host.startsWith("[") && host.endsWith("]")) {
						parseIpv6(1, host.length - 1, host)
					} else {
						parseIpv6(0, host.length, host)
					}
				if (inetAddress != null) {
					val address = inetAddress.address
					if (address.size == 16) {
						// Find the longest run of at least two zero groups to collapse into "::".
						var longestRunOffset = -1
						var longestRunLength = 0
						var runStart = 0
						// Run lengths are counted in bytes, so runLength >= 4 means at least two
						// zero groups, and a single zero group is never collapsed. Because only a
						// longer run replaces the current one, the first of two equal runs wins.
						// For example, 2001:db8:0:0:1:0:0:1 becomes "2001:db8::1:0:0:1".
						while (runStart < address.size) {
							var runEnd = runStart
							while (runEnd < 16 && address[runEnd] == 0.toByte() && address[runEnd + 1] == 0.toByte()) {
								runEnd += 2
							}
							val runLength = runEnd - runStart
							if (runLength > longestRunLength && runLength >= 4) {
								longestRunOffset = runStart
								longestRunLength = runLength
							}
							runStart = runEnd + 2
						}
						val buffer = Buffer()
						var i = 0
						while (i < address.size) {
							if (i == longestRunOffset) {
								buffer.writeByte(':'.code)
								i += longestRunLength
								// When the collapsed run reaches the end, a second colon is
								// written so the text ends in "::".
								if (i == 16) buffer.writeByte(':'.code)
							} else {
								if (i > 0) buffer.writeByte(':'.code)
								val group = (address[i].toInt() and 0xff) shl 8 or (address[i + 1].toInt() and 0xff)
								buffer.writeHexadecimalUnsignedLong(group.toLong())
								i += 2
							}
						}
						return buffer.readUtf8()
					}
					if (address.size == 4) {
						return inetAddress.hostAddress
					}
					throw AssertionError("Invalid IPv6 address: '$host'")
				}
			} else {
				try {
					// Locale.US keeps the lowercasing independent of the device locale. An
					// IllegalArgumentException from IDN.toASCII yields null.
					val result = IDN.toASCII(host).lowercase(Locale.US)
					if (result.isEmpty()) return null
					// Confirm that the IDN ToASCII result doesn't contain any illegal characters.
					for (c in result) {
						// Control characters, non-ASCII characters and URL delimiters are rejected
						// after conversion. An empty result is also rejected above.
						if (c <= '\u001f' || c >= '\u007f' || " #%/:?@[\\]".indexOf(c) != -1) {
							return null
						}
					}
					return result
				} catch (_: IllegalArgumentException) {
					return null
				}
			}
			return null
		}
	}

	override fun onAttach(activity: FragmentActivity) {}

	/** Creates an empty sorted map. */
	override fun createSortedMap(): Any {
		return TreeMap<Any, Any>()
	}
}
