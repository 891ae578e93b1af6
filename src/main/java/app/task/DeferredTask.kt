/*
 * Runnable that performs one deferred action, chosen by kind. Kinds 0 and 1 cast payload and
 * target and pass them to a static call. Any other kind treats payload as a list of database names
 * and target as CalendarApplication, and posts a ready event for each name whose database file
 * exists.
 */
package app.task

import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import app.calendar.ads.FileUtils
import com.brivevel.calendar.CalendarApplication
import com.sigmob.windad.Splash.WindSplashAD
import java.io.Serializable

class DeferredTask : Runnable {

    @JvmField
    val kind: Int
    @JvmField
    val payload: Serializable?
    @JvmField
    val target: Any?

    constructor(kind: Int, payload: Serializable?, target: Any?) {
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    /**
     * Fixes kind at 1, so run always takes the WindSplashAD branch.
     */
    constructor(target: WindSplashAD, payload: String?) {
        this.kind = 1
        this.payload = payload
        this.target = target
    }

    override fun run() {
        when (kind) {
            0 -> FragmentStrictMode.a(payload as String, target as Violation)
            1 -> WindSplashAD.k(target as WindSplashAD, payload as String)
            else -> {
                val names = payload as ArrayList<*>
                for (name in names) {
                    val n = name as String
                    if ((target as CalendarApplication).getDatabasePath(n).exists()) {
                        FileUtils.postDbReadyEvent(n)
                    }
                }
            }
        }
    }
}
