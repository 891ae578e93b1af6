/*
 * Checks runtime permissions through ContextCompat and writes bytes as hex. The location check
 * builds on the all-permissions check, which builds on the single-permission check.
 */
package app.calendar.ads

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {
    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * An empty list returns true.
     */
    @JvmStatic
    fun hasAllPermissions(context: Context, permissions: List<String>): Boolean =
        permissions.all { hasPermission(context, it) }

    /**
     * Requires both fine and coarse location, so coarse alone returns false.
     */
    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean = hasAllPermissions(
        context, listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    )

    /** Lower-case hex of the bytes, two digits each. */
    @JvmStatic
    fun toHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
