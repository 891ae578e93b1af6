/*
 * Maps the active connection to an integer code and reports "magic_box" click events to Umeng
 * analytics. reportMagicBox takes the title and URL from a FortunetellingData intent and passes
 * them to sendMagicBoxEvent, which adds brand and channel before sending.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import com.umeng.analytics.MobclickAgent
import app.common.AppConfig
import fortune.FortunetellingData

class CommonUtils {

	companion object {

		@JvmStatic
		fun getNetworkCode(context: Context): Int {
			// Any exception, including a failed service cast, yields 3.
			return try {
				val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
				val ni = cm.activeNetworkInfo
				if (ni == null || !ni.isAvailable) return 2
				if (ConnectivityManager.TYPE_WIFI == ni.type) return 6
				if (ConnectivityManager.TYPE_MOBILE == ni.type) {
					val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
					when (tm.networkType) {
						// Listed telephony types give 5, type 13 gives 7, others give 3.
						3, 5, 6, 8, 9, 10, 12, 14, 15 -> 5
						13 -> 7
						else -> 3
					}
				} else 3
			} catch (e: Throwable) { 3 }
		}

		@JvmStatic
		fun hasFlag(flags: Int): Boolean {
			// Only the lowest bit counts: 3 gives true, 2 gives false.
			return (flags and 1) != 0
		}

		@JvmStatic
		fun sendMagicBoxEvent(url: String, title: String, page: Int?, index: Int?, category: String) {
			val event = hashMapOf<String, Any>()
			event["page"] = category
			event["url"] = url
			// Category "home", page 2, index 4 gives "home_2_4"; an index without a page is
			// dropped.
			val currentIndex = when {
				page != null && index != null -> "${category}_${page}_$index"
				page != null -> "${category}_$page"
				else -> category
			}
			event["index"] = currentIndex
			event["brand"] = Build.BRAND
			val appContext = AppConfig.AppContextHolder.instance
			event["channel"] = appContext.getChannel()
			event["title"] = title
			try {
				MobclickAgent.onEventObject(appContext.context, "magic_box", event)
			} catch (e: Exception) {
				// 统计上报失败不影响功能
			}
		}

		@JvmStatic
		fun reportMagicBox(data: FortunetellingData, page: String, clickedPostion: Int, index: Int) {
			// The intent extra wins; otherwise the data.title resource is used, and the !! throws
			// if there is no context.
			var title = data.intent.getStringExtra("title")
			if (title == null) {
				val appContext = AppConfig.AppContextHolder.instance
				title = appContext.context!!.getString(data.title)
			}
			val url = data.intent.getStringExtra("url") ?: ""
			// clickedPostion becomes the page argument and page becomes the category.
			sendMagicBoxEvent(url, title, clickedPostion, index, page)
		}
	}
}
