/*
 * Finds the device position with the platform LocationManager and turns it into LocationInfo
 * objects through reverse geocoding, sent to a LocationCallback. locateDevice checks permissions,
 * puts the network provider first and GPS second, then for each enabled provider either reuses a
 * last known fix or asks for a fresh one. Cached fixes are read only while the "locate_time" stamp
 * in MMKV is under five minutes old, and reverseGeocode writes that stamp after it delivers
 * results. A shared AtomicBoolean lets one fix at a time claim geocoding, so later fixes are
 * dropped.
 */
package com.brivevel.calendar.util

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.CancellationSignal
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.location.LocationListenerCompat
import app.calendar.ads.LocationCallback
import app.common.AppConfig
import com.brilavia.android.calendar.R
import com.tencent.mmkv.MMKV
import location.LocationInfo
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Created on first use; on API 30+ it receives the getCurrentLocation callbacks, so fresh fixes
 * are geocoded one after another off the calling thread.
 */
private val backgroundExecutor: ExecutorService by lazy {
    Executors.newSingleThreadExecutor()
}

/**
 * Default MMKV instance holding "locate_time", read by locateDevice and written by reverseGeocode.
 */
private val cacheStore by lazy { MMKV.defaultMMKV() }

/**
 * Returns before any fresh fix arrives; results come later through onLocationChanged, possibly
 * several times, or through onLocationError.
 */
fun locateDevice(callback: LocationCallback) {
    // This runs before the try block, so a null context throws straight to the caller instead of
    // reaching onLocationError.
    val ext: Application = AppConfig.AppContextHolder.instance.getContext()!!

    // Check location permissions
    if (ContextCompat.checkSelfPermission(ext, android.Manifest.permission.ACCESS_FINE_LOCATION)
        != PackageManager.PERMISSION_GRANTED &&
        ContextCompat.checkSelfPermission(ext, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        != PackageManager.PERMISSION_GRANTED
    ) {
        // Reached only when neither fine nor coarse location is granted.
        callback.onLocationError()
        return
    }

    // Any throwable from the system calls below, such as a SecurityException, ends in
    // onLocationError at the outer catch.
    try {
        val locationManager = ext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (locationManager == null) {
            callback.onLocationError()
            return
        }

        // Get enabled location providers
        val providers = locationManager.getProviders(true)
        // indexOf gives -1 when the network provider is disabled, which skips the first swap.
        val networkIndex = providers.indexOf(LocationManager.NETWORK_PROVIDER)

        // Move the network provider first and GPS second. GPS is looked up after the first swap,
        // which may have moved it; when it is first (no network provider) it stays there.
        if (networkIndex > -1 && networkIndex != 0) {
            Collections.swap(providers, networkIndex, 0)
        }
        // Example: [gps, passive, network] becomes [network, passive, gps] after the first swap,
        // then GPS at index 2 is swapped to 1, giving [network, gps, passive].
        val gpsIndex = providers.indexOf(LocationManager.GPS_PROVIDER)
        if (gpsIndex > 1) {
            Collections.swap(providers, gpsIndex, 1)
        }
        // An empty list never gets swapped because both indexOf calls return -1.
        if (providers.isEmpty()) {
            callback.onLocationError()
            return
        }

        // Shared by every provider's callback; the first compareAndSet from false wins the right
        // to geocode.
        val completed = AtomicBoolean(false)
        val now = System.currentTimeMillis()
        // The 0L default when no stamp was stored makes expired true on the first run.
        val locateTime = cacheStore.decodeLong("locate_time", 0L)
        // 5 * 60 * 1000 is 300000 ms; a stamp written 200000 ms ago leaves expired false, so last
        // known fixes are tried.
        val expired = (now - locateTime) > (5 * 60 * 1000)
        // A fresh fix whose geocoding throws reports the error; no other provider is waited for.
        fun geocodeFreshFix(location: Location) {
            try {
                reverseGeocode(ext, location, callback)
            } catch (e: Throwable) {
                callback.onLocationError()
            }
        }

        // The loop never waits: fresh requests are registered asynchronously and may all be
        // pending at once.
        for (provider in providers) {
            // After a cached fix is geocoded without error, the next iteration stops here.
            if (completed.get()) return

            // Try to get cached location only if not expired
            val lastLocation = if (!expired) locationManager.getLastKnownLocation(provider) else null

            // Use cached location if available and recent (< 5 minutes)
            if (lastLocation != null &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || lastLocation.elapsedRealtimeAgeMillis < 5 * 60 * 1000)
            ) {
                // The fix's own age is checked only from API 33; on older versions any last known
                // fix passes once the stamp is fresh.
                if (completed.compareAndSet(false, true)) {
                    try {
                        // Runs synchronously on the caller's thread, unlike the fresh-fix path.
                        reverseGeocode(ext, lastLocation, callback)
                    } catch (e: Throwable) {
                        // Geocoding failed, so the flag is released and the next provider may
                        // still supply a fix. With no provider left, the error is reported.
                        if (provider == providers.last()) {
                            callback.onLocationError()
                        } else {
                            // Clearing the flag lets the next provider's cached fix or fresh
                            // request claim geocoding.
                            completed.set(false)
                        }
                    }
                }
                // A provider with a usable cached fix never gets a fresh request, even when
                // another fix already claimed the flag.
                continue
            }

            // Request fresh location
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // A null result leaves the flag unclaimed, so another provider's fix can still be
                // used.
                locationManager.getCurrentLocation(
                    provider,
                    CancellationSignal(), backgroundExecutor
                ) { location ->
                    if (location != null && completed.compareAndSet(false, true)) {
                        geocodeFreshFix(location)
                    }
                }
            } else {
                // With a null Looper the listener runs on the calling thread's Looper, so that
                // thread needs one.
                @Suppress("DEPRECATION")
                locationManager.requestSingleUpdate(provider,
                    object : LocationListenerCompat {
                        override fun onLocationChanged(location: Location) {
                            if (completed.compareAndSet(false, true)) {
                                geocodeFreshFix(location)
                            }
                        }
                    },
                    null
                )
            }
        }
    } catch (e: Throwable) {
        // Also catches throws from the cached-path geocoding that escape the inner handler.
        callback.onLocationError()
    }
}

/**
 * Blocking Geocoder lookup; exceptions propagate to the caller, and the stamp at the end is
 * skipped when it throws.
 */
fun reverseGeocode(
    context: Context,
    location: Location,
    cb: LocationCallback,
) {
    val geocoder = Geocoder(context, Locale.getDefault())


    // Asks for at most one result, so the forEach below runs at most once.
    val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)

    // Used both when the geocoder finds nothing and as the last name fallback.
    val defName =
        context.getString(R.string.current_location)
    if (addresses.isNullOrEmpty()) {
        val info =
            LocationInfo(defName, defName, location)
        cb.onLocationChanged(info)
    } else {
        addresses.forEach { addr ->
            val adminArea = addr.adminArea
            val subAdminArea = addr.subAdminArea
            val thoroughfare = addr.thoroughfare
            val subThoroughfare = addr.subThoroughfare
            val locality = addr.locality
            val subLocality = addr.subLocality
            var name = addr.featureName ?: ""
            if (name.isEmpty()) {
                // Parts are joined without separators: null subAdminArea, thoroughfare "Main St"
                // and subThoroughfare "5" give "Main St5".
                name = if (!subAdminArea.isNullOrEmpty() || !thoroughfare.isNullOrEmpty() || !subThoroughfare.isNullOrEmpty()) {
                    subAdminArea.orEmpty() + thoroughfare.orEmpty() + subThoroughfare.orEmpty()
                } else if (!subLocality.isNullOrEmpty()) {
                    subLocality
                } else if (!locality.isNullOrEmpty()) {
                    locality
                } else if (!adminArea.isNullOrEmpty()) {
                    adminArea
                } else {
                    defName
                }
            }

            // Process address lines
            val lastIndex = addr.maxAddressLineIndex
            // maxAddressLineIndex is -1 when the address has no lines, and then no LocationInfo is
            // sent for it.
            if (lastIndex >= 0) {
                var lastLine: String? = null
                for (i in 0..lastIndex) {
                    // Shadows the outer Address inside this loop only.
                    val addr = addr.getAddressLine(i)
                    if (addr.isNullOrEmpty()) {
                        // Build the line from the address parts when the geocoder gives none
                        lastLine = buildString {
                            // adminArea is dropped when it equals locality, so a city that is also
                            // its region appears once.
                            append((if (adminArea == locality) null else adminArea) ?: "")
                            append(locality ?: "")
                            append(subLocality ?: "")
                            append(subAdminArea ?: "")
                            append(thoroughfare ?: "")
                            append(subThoroughfare ?: "")
                        }
                        // Empty only when every part is null or empty, so the name stands in.
                        if (lastLine.isEmpty()) {
                            lastLine = name
                        }
                    } else {
                        lastLine = addr
                    }
                    val address = lastLine!!
                    val info = LocationInfo(0)
                    info.name = name
                    info.label = if (TextUtils.isEmpty(address)) name else address
                    info.text = address
                    info.location = location
                    info.isExact = true
                    // Sent once per address line, so a caller may receive several LocationInfo
                    // objects for one fix.
                    cb.onLocationChanged(info)
                }
            }
        }
    }
    // Written only after a normal return; it makes cached fixes usable for the next five minutes.
    cacheStore.encode("locate_time", System.currentTimeMillis())
}

/**
 * The null as String? cast selects the String provider constructor, so the result has no provider
 * set.
 */
fun com.brivevel.calendar.weather.bean.Location.toAndroidLocation(): Location {
    return Location(null as String?).apply {
        latitude = this@toAndroidLocation.lat.toDouble()
        longitude = this@toAndroidLocation.lng.toDouble()
    }
}
