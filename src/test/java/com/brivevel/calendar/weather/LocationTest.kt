/*
 * Feeds a fixed GPS fix through Robolectric's shadowed LocationManager and checks that the weather
 * tab turns it into the app's current place. It then checks that a new weather tab restores that
 * place from storage. Before the tab opens, the place is cleared, WeatherStandInServer is started,
 * location permissions are granted, only GPS is left enabled and a locate time of now is stored.
 * After the first tab is made visible and the looper idled, the place must carry the
 * current-location name and the fix's coordinates. After the place is cleared again, adding a
 * second tab must bring it back, and the multi_district cache entry must hold the longitude.
 */
package com.brivevel.calendar.weather

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import app.common.AppConfig
import cache.CacheConfig
import com.brilavia.android.calendar.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import showapi.WeatherStandInServer

/** The device position (shadowed LocationManager + Geocoder) becomes the app's place, and is kept. */
@RunWith(RobolectricTestRunner::class)
class LocationTest {
    @Test
    fun theDevicePositionBecomesThePlaceAndComesBackAtTheNextStart() {
        val app = RuntimeEnvironment.getApplication()
        // Cleared so that the place asserted below can only have come from the device fix.
        AppConfig.AppContextHolder.instance.location = null
        WeatherStandInServer.start(0)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // GPS alone: the provider reordering must leave it usable.
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        shadowOf(manager).setProviderEnabled(LocationManager.PASSIVE_PROVIDER, false)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            // The wall-clock and elapsed-realtime stamps are set to now, so the fix is current
            // when the tab asks for it.
            latitude = 22.53; longitude = 113.93; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        MMKV.defaultMMKV().encode("locate_time", System.currentTimeMillis())

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = WeatherFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The tab is marked visible before the looper is idled, so any work that visibility
        // schedules runs before the checks.
        fragment.setUserVisibleHint(true)
        shadowOf(Looper.getMainLooper()).idle()

        // Robolectric's Geocoder finds no address, so the place takes the "current location" name.
        val name = app.getString(R.string.current_location)
        val place = AppConfig.AppContextHolder.instance.location!!
        assertEquals(name, place.name)
        // The coordinates are doubles, so they are compared within 1e-6 degrees.
        assertEquals(113.93, place.location.longitude, 1e-6)
        assertEquals(22.53, place.location.latitude, 1e-6)

        // kept under multi_district and restored when the tab is created again
        AppConfig.AppContextHolder.instance.location = null
        // There is no visibility hint or idle here: the place must already be restored when
        // commitNow returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, WeatherFragment()).commitNow()
        assertEquals(name, AppConfig.AppContextHolder.instance.location!!.name)
        // The stored entry is only checked to contain the longitude text 113.93.
        assertTrue(CacheConfig.CacheManagerHolder.cacheManager.getString("multi_district", 31539600000L, false)!!.contains("113.93"))
    }
}
