/*
 * Checks and requests the two location permissions, asking through the fragment when the host is
 * one so that its result callback is the one that fires. Otherwise it asks through the activity.
 * Results are handled only when the host forwards onRequestPermissionsResult here. Every outcome
 * ends in onPermissionPhaseChanged or, after a permanent refusal, openAppSettings. The extra
 * request and result methods only forward.
 */
package permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import app.calendar.ads.PermissionUtils
import permission.PermissionCallback.PermissionPhase
import permission.PermissionCallback.PermissionType

/**
 * Asks for the location permissions on behalf of an activity or a fragment (whose
 * onRequestPermissionsResult must be passed on here) and reports the outcome to [callback].
 */
class PermissionHelper(private val host: Any, private val callback: PermissionCallback) {

    fun requestPermissions(activity: Activity) {
        // Location plus phone-state held: PHASE_INIT is reported and nothing is asked.
        if (PermissionUtils.hasAllPermissions(activity, LOCATE + Manifest.permission.READ_PHONE_STATE)) {
            callback.onPermissionPhaseChanged(PermissionType.TYPE_LOCATE_AND_PHONE, PermissionPhase.PHASE_INIT)
        } else if (PermissionUtils.hasAllPermissions(activity, LOCATE)) {
            // Location alone is reported as TYPE_LOCATE with PHASE_REQUEST_LOCATE even though no
            // request was made. The phone permission is never requested here.
            callback.onPermissionPhaseChanged(PermissionType.TYPE_LOCATE, PermissionPhase.PHASE_REQUEST_LOCATE)
        } else if (host is Fragment) {
            // Fragment.requestPermissions is deprecated but routes the result to the fragment's
            // callback.
            @Suppress("DEPRECATION")
            host.requestPermissions(LOCATE.toTypedArray(), REQUEST_LOCATE)
        } else {
            ActivityCompat.requestPermissions(activity, LOCATE.toTypedArray(), REQUEST_LOCATE)
        }
    }

    fun requestPermission(activity: Activity) = requestPermissions(activity)

    fun requestLocationPermission(activity: Activity) = requestPermissions(activity)

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Other request codes are ignored, so a host can pass every result through.
        if (requestCode != REQUEST_LOCATE) return
        // A fragment that is no longer attached has no activity and is not itself an Activity, so
        // its result is dropped.
        val activity = (host as? Fragment)?.activity ?: host as? Activity ?: return
        // An empty result, as when the request is cancelled, does not count as granted. Fine and
        // coarse must both be granted.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            callback.onPermissionPhaseChanged(PermissionType.TYPE_LOCATE, PermissionPhase.PHASE_REQUEST_LOCATE)
        } else if (permissions.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
            // "Don't ask again" was chosen: the system won't show the request any more.
            callback.openAppSettings(PermissionType.TYPE_LOCATE)
        } else {
            // Refused, but the system may still ask again: TYPE_NONE is reported.
            callback.onPermissionPhaseChanged(PermissionType.TYPE_NONE, PermissionPhase.PHASE_REQUEST_LOCATE)
        }
    }

    fun handlePermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) =
        onRequestPermissionsResult(requestCode, permissions, grantResults)

    companion object {
        // The request code that ties a result back to this helper's location request.
        const val REQUEST_LOCATE = 0x100
        // Requested in this order; the location checks above also use this list.
        val LOCATE = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
