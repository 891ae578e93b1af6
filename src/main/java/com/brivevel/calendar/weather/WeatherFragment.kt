/*
 * Shows weather for the stored location by wiring the header, cards and hourly and daily lists,
 * and hands loading to a WeatherPresenterImpl that is registered as a lifecycle observer. When the
 * page becomes visible with no stored location name, it starts locating if location permission is
 * granted, or asks through a confirm dialog; a refusal leads to the district picker. Three flags
 * carry state across leaving and returning (returnedFromSettings, returnedFromDistrictSelect,
 * locationChangePending), and each is cleared once it is used. showLoading, showLoadSuccess and
 * showLoadError drive the status bar. The bar's rotating icon animator is created lazily and
 * thrown away after each result.
 */
package com.brivevel.calendar.weather

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.brivevel.calendar.base.BaseFragment
import com.brivevel.calendar.util.locateDevice
import com.brivevel.calendar.weather.district.SelectDistrictActivity
import com.brivevel.calendar.weather.presenter.WeatherPresenterImpl
import com.brivevel.calendar.weather.view.DailyWeatherAdapter
import com.brivevel.calendar.weather.view.HourlyWeatherAdapter
import com.brivevel.tailor.Logger
import com.brilavia.android.calendar.R

import permission.PermissionCallback
import permission.PermissionCallback.PermissionPhase
import permission.PermissionCallback.PermissionType
import permission.PermissionHelper

import app.calendar.ads.DensityUtil
import app.calendar.ads.PermissionUtils
import app.calendar.ads.StatusBarUtils

import app.common.AppConfig
import callback.LocationResultCallback
import weather.WeatherLocationEvent as LocationEvent
import target.ViewBackgroundTarget

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the confirm dialog's listener through onAuthorize and onAbandon, as the permission
 * helper's callback, and as the click listener for the status bar and the location header.
 */
class WeatherFragment : BaseFragment(), LocationConfirmDialogFragment.ConfirmActions,
    PermissionCallback, View.OnClickListener {

    var topAdContainer: FrameLayout? = null
    var bannerContainer: FrameLayout? = null
    var footerContainer: FrameLayout? = null

    /**
     * A non-null dialog field means that dialog was added and has not yet been dismissed or
     * answered. showLocatingDialog and setUserVisibleHint check these fields so they never stack a
     * second copy.
     */
    var confirmDialog: LocationConfirmDialogFragment? = null
    var locatingDialog: LocatingDialogFragment? = null
    var scrollContent: NestedScrollView? = null
    var locationContainer: View? = null
    var plusButton: View? = null
    var locationNameView: TextView? = null

    var weatherHeadCard: View? = null
    var tripleDaysCard: View? = null
    var hourlyCard: View? = null
    var fifteenDaysCard: View? = null
    var hourlyRecycler: RecyclerView? = null
    var dailyRecycler: RecyclerView? = null

    var hourlyAdapter: HourlyWeatherAdapter? = null
    var dailyAdapter: DailyWeatherAdapter? = null
    var todayWeatherView: TextView? = null

    var temperatureView: TextView? = null
    var apparentTemperatureView: TextView? = null
    var windAirQualityView: TextView? = null
    var dailyTitleView: TextView? = null

    var loadStatusBar: View? = null
    var placeholderView: View? = null
    var loadStatusIcon: ImageView? = null
    var loadResultView: TextView? = null
    /**
     * Built on the first showLoading, paused in onStop and resumed in onResume. showLoadSuccess
     * and showLoadError end it and set it to null, so the next load builds a fresh one.
     */
    var rotationAnimator: ObjectAnimator? = null

    var presenter: WeatherPresenterImpl? = null
    var permissionHelper: PermissionHelper? = null
    /**
     * Set by openAppSettings and used up by whichever runs first on return, onResume or a visible
     * setUserVisibleHint; that call re-checks the location permission.
     */
    var returnedFromSettings = false
    /**
     * Set by openDistrictSelection. A visible hint with no location name uses it up instead of
     * prompting again, and onStop also clears it.
     */
    var returnedFromDistrictSelect = false
    /**
     * Set by handleEvent so that the next visible hint with a known location skips its own
     * refresh.
     */
    var locationChangePending = false

    override fun getPageName(): String = "k_t_q"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is passed both as host and as the PermissionCallback, so the helper's
        // results come back through onPermissionPhaseChanged and openAppSettings.
        permissionHelper = PermissionHelper(this, this)
        // The observer added here is removed in onDestroy, so the presenter follows this
        // fragment's lifecycle for the fragment's whole life.
        presenter = WeatherPresenterImpl(this).also {
            lifecycle.addObserver(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registration is tied to the view and undone in onDestroyView, so handleEvent runs only
        // while a view exists.
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.fragment_weather, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scrollContent = view.findViewById(R.id.scrollable_content)

        locationContainer = view.findViewById(R.id.location_container)
        // The cast requires the container's parent to supply margin layout params. The top margin
        // becomes the status bar height plus 5 dp, which keeps the header out from under the
        // status bar.
        val locationParams = locationContainer?.layoutParams as ViewGroup.MarginLayoutParams
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(view.context)
        locationParams.topMargin =
            statusBarHeight + DensityUtil.dpToPx(view.context, 5f)
        locationContainer?.setLayoutParams(locationParams)

        plusButton = view.findViewById(R.id.plus)
        locationNameView = view.findViewById(R.id.location_name)

        weatherHeadCard = view.findViewById(R.id.weather_head_card)
        tripleDaysCard = view.findViewById(R.id.triple_days_card)
        hourlyCard = view.findViewById(R.id.twenty_four_hours_card)
        fifteenDaysCard = view.findViewById(R.id.fifteen_days_card)
        hourlyRecycler = view.findViewById(R.id.hourly_weather_container)
        dailyRecycler = view.findViewById(R.id.daily_weather_container)

        hourlyRecycler?.layoutManager =
            LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        dailyRecycler?.layoutManager =
            LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)

        hourlyAdapter = HourlyWeatherAdapter()
        dailyAdapter = DailyWeatherAdapter()
        hourlyRecycler?.adapter = hourlyAdapter
        dailyRecycler?.adapter = dailyAdapter

        // Each card gets its own drawable, because createCardBackground builds a new instance on
        // every call.
        tripleDaysCard?.background = createCardBackground()
        hourlyCard?.background = createCardBackground()
        fifteenDaysCard?.background = createCardBackground()

        // A top-to-bottom gradient of white, then the tinted colour, then white, so the divider
        // fades out at both ends. The colour is read through the app-wide context, which is
        // asserted non-null.
        view.findViewById<View>(R.id.first_divider)?.let {
            val gradient = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                    Color.WHITE,
                    ContextCompat.getColor(AppConfig.AppContextHolder.instance.context!!, R.color.color_B83B71BC),
                    Color.WHITE
                )
            )
            it.background = gradient
        }
        // The same gradient is built again, because a drawable instance is not shared between the
        // two dividers.
        view.findViewById<View>(R.id.second_divider)?.let {
            val gradient = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                    Color.WHITE,
                    ContextCompat.getColor(AppConfig.AppContextHolder.instance.context!!, R.color.color_B83B71BC),
                    Color.WHITE
                )
            )
            it.background = gradient
        }

        // Sky image loaded as the background of the root view
        context?.let { ctx ->
            Glide.with(ctx)
                .load(R.mipmap.blue_sky)
                .dontAnimate()
                .centerCrop()
                .into(ViewBackgroundTarget(view))
        }

        todayWeatherView = view.findViewById(R.id.today_weather)
        temperatureView = view.findViewById(R.id.temperature)
        apparentTemperatureView = view.findViewById(R.id.apparent_temperature)
        windAirQualityView = view.findViewById(R.id.wind_air_quality)
        dailyTitleView = view.findViewById(R.id.daily_weather_title)

        loadStatusBar = view.findViewById(R.id.load_status_bar)
        loadStatusIcon = view.findViewById(R.id.iv_load_status)
        loadResultView = view.findViewById(R.id.load_result)

        // Only the status bar and the location header are given this listener here; onClick also
        // matches R.id.btn_retry for any view that routes its clicks to this fragment.
        loadStatusBar?.setOnClickListener(this)
        locationContainer?.setOnClickListener(this)

        topAdContainer = view.findViewById<FrameLayout>(R.id.right_top_ad_container)

        // Sets the presenter's destroyed flag. If the presenter already holds a cached response,
        // it shows the location, renders that response and loads the feed ad at once, without
        // waiting for a new load.
        presenter?.let {
            it.destroyed = true
            val cached = it.cachedResponse
            if (cached != null) {
                Logger.i("Render on created")
                it.presenterView.showLocation()
                it.renderWeather(cached)
                it.loadFeedAd()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * dismissAllowingStateLoss avoids the exception a plain dismiss can throw after state is
     * saved. The fields are nulled so a later check would create fresh dialogs.
     */
    override fun onDestroy() {
        super.onDestroy()
        confirmDialog?.let {
            it.dismissAllowingStateLoss()
            confirmDialog = null
        }
        locatingDialog?.let {
            it.dismissAllowingStateLoss()
            locatingDialog = null
        }
        presenter?.let {
            lifecycle.removeObserver(it)
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.let { act ->
            val hasPermission = PermissionUtils.hasLocationPermission(act)
            // On return from app settings, a granted permission starts locating and a refusal
            // opens the district picker. The flag is reset so the next resume does not repeat
            // this.
            if (returnedFromSettings) {
                if (hasPermission) {
                    showLocatingDialog(act)
                } else {
                    openDistrictSelection()
                }
                returnedFromSettings = false
            }
        }
        // Resumes only an animator that onStop paused; one that has ended or was never started is
        // left alone.
        rotationAnimator?.let {
            if (it.isPaused) {
                it.resume()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        returnedFromDistrictSelect = false
        rotationAnimator?.pause()
    }

    /**
     * The null check stops repeated calls from starting a second locate while the dialog is
     * showing. Once the dialog is added, this clears hasSyncedLocation, posts the presenter's
     * retryTask to run after 25000 ms, and starts locateDevice with a callback that wraps the
     * presenter.
     */
    fun showLocatingDialog(activity: FragmentActivity) {
        if (locatingDialog == null) {
            locatingDialog = LocatingDialogFragment()
            activity.supportFragmentManager.beginTransaction()
                .add(locatingDialog!!, "locating_dialog")
                .commitAllowingStateLoss()
            presenter?.let {
                Logger.i("startLocation")
                it.hasSyncedLocation = false
                it.handler.postDelayed(it.retryTask, 25000)
                locateDevice(LocationResultCallback(it))
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // A manual tap passes true to loadWeather, just as handleEvent does.
            R.id.btn_retry, R.id.load_status_bar -> presenter?.loadWeather(true)
            R.id.location_container -> openDistrictSelection()
        }
    }

    /**
     * Visible with no location name: a return from settings or from the district picker is handled
     * first; otherwise it locates if permission is held, or shows the confirm dialog once. Visible
     * with a name: the refresh is skipped once after a location event, or else the presenter
     * relocates or loads. Hidden: it clears eventReceived.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            val locationName = AppConfig.AppContextHolder.instance.location?.name
            if (locationName.isNullOrEmpty()) {
                activity?.let { act ->
                    val hasPermission = PermissionUtils.hasLocationPermission(act)
                    if (returnedFromSettings) {
                        if (hasPermission) {
                            showLocatingDialog(act)
                        } else {
                            openDistrictSelection()
                        }
                        returnedFromSettings = false
                        // Because let is inline, this return leaves setUserVisibleHint itself, so
                        // none of the prompts below run.
                        return
                    }
                    if (returnedFromDistrictSelect) {
                        returnedFromDistrictSelect = false
                        return
                    }
                    if (hasPermission) {
                        showLocatingDialog(act)
                    } else if (confirmDialog == null) {
                        confirmDialog = LocationConfirmDialogFragment().apply {
                            listener = this@WeatherFragment
                        }
                        act.supportFragmentManager.beginTransaction()
                            .add(confirmDialog!!, "location_confirm_dialog")
                            .commitAllowingStateLoss()
                    }
                }
            } else if (locationChangePending) {
                // handleEvent has already reloaded, so this only clears the flag; the next visible
                // hint refreshes as usual.
                locationChangePending = false
            } else {
                presenter?.let {
                    // Setting pendingRefresh here means showLocation runs only on a visible hint
                    // that finds pendingRefresh false.
                    if (!it.pendingRefresh) {
                        it.pendingRefresh = true
                        it.presenterView.showLocation()
                    }
                    // This follows the same locate sequence as showLocatingDialog but shows no
                    // dialog, after it marks retryPending and switches the status bar to loading.
                    if (it.eventReceived) {
                        it.eventReceived = false
                        it.retryPending = true
                        it.presenterView.showLoading()
                        Logger.i("startLocation")
                        it.hasSyncedLocation = false
                        it.handler.postDelayed(it.retryTask, 25000)
                        locateDevice(LocationResultCallback(it))
                    } else {
                        it.loadWeather(false)
                    }
                }
            }
        } else {
            // Clearing the flag on hide keeps a later show from relocating because of an event
            // received earlier.
            presenter?.eventReceived = false
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The results are forwarded so the helper can report phase changes back through
        // onPermissionPhaseChanged.
        permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onPermissionPhaseChanged(
        permissionType: PermissionType, phase: PermissionPhase
    ) {
        // The district picker opens only when the phase is PHASE_REQUEST_LOCATE and the type is
        // something other than TYPE_LOCATE; every other combination is ignored here.
        if (phase == PermissionPhase.PHASE_REQUEST_LOCATE &&
            permissionType != PermissionType.TYPE_LOCATE
        ) {
            openDistrictSelection()
        }
    }

    override fun onAuthorize() {
        // The dialog has been answered, so its reference is dropped. A later visible hint may then
        // show a new one.
        confirmDialog = null
        activity?.let { act ->
            permissionHelper?.requestLocationPermission(act)
        }
    }

    override fun onAbandon() {
        confirmDialog = null
        // A declined prompt falls back to picking a district by hand.
        openDistrictSelection()
    }

    override fun openAppSettings(permissionType: PermissionType) {
        val ctx = AppConfig.AppContextHolder.instance.context!!
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:${ctx.packageName}")
        )
        // Opens this app's detail page in system settings. The flag set next lets the return path
        // re-check the permission.
        startActivity(intent)
        returnedFromSettings = true
    }

    fun openDistrictSelection() {
        returnedFromDistrictSelect = true
        val intent = Intent(context, SelectDistrictActivity::class.java)
        // With CLEAR_TOP, an instance of SelectDistrictActivity already in the task is brought
        // forward, and the activities above it are cleared.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    /**
     * Opens the picker before dismissing the locating dialog. Nulling the field lets a later
     * showLocatingDialog create a new dialog.
     */
    fun openDistrictAndDismissLocating() {
        openDistrictSelection()
        locatingDialog?.let {
            it.dismissAllowingStateLoss()
            locatingDialog = null
        }
    }

    fun dismissLocatingAndShowLocation() {
        locatingDialog?.let {
            it.dismissAllowingStateLoss()
            locatingDialog = null
        }
        showLocationName()
    }

    fun showLoading() {
        // Returns early when the fragment is gone or detached. It also returns early when the bar
        // is already visible, which includes the time after showLoadSuccess or showLoadError until
        // hideLoadStatus makes the bar INVISIBLE.
        if (isGoneOrDetached()) return
        if (loadStatusBar?.visibility == View.VISIBLE) return
        placeholderView?.visibility = View.GONE
        loadStatusBar?.visibility = View.VISIBLE
        loadStatusIcon?.setImageResource(R.drawable.loading_circle)
        if (rotationAnimator == null) {
            // Turns the icon from 0 to 360 degrees every 600 ms at constant speed and repeats
            // without end.
            rotationAnimator = ObjectAnimator.ofFloat(loadStatusIcon!!, "rotation", 0f, 360f).apply {
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                duration = 600
            }
        }
        rotationAnimator?.start()
        loadResultView?.text = AppConfig.AppContextHolder.instance.context?.getString(R.string.loading_status)
    }

    fun showLocation() {
        Logger.i("showLocation")
        showLocationName()
    }

    /**
     * The view is rewritten only when its current text differs from the stored name. The name and
     * the plus button are then made visible.
     */
    fun showLocationName() {
        AppConfig.AppContextHolder.instance.location?.let { loc ->
            if (locationNameView?.text != loc.name) {
                Logger.i(loc.name)
                locationNameView?.let { nameView ->
                    var nameText: CharSequence = loc.name
                    if (loc.showIcon) {
                        val icon = ContextCompat.getDrawable(requireActivity(), R.drawable.little_location)
                        if (icon != null) {
                            // An ImageSpan needs drawable bounds to draw, so the icon is sized to
                            // its intrinsic width and height.
                            icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                            // Two spaces are added and the icon replaces the last one. For
                            // example, "Oslo" becomes "Oslo  " (length 6), and the span covers
                            // index 5 to 6, which leaves one space as a gap before the icon.
                            val withIcon = "${loc.name}  "
                            val span = SpannableStringBuilder(withIcon)
                            span.setSpan(
                                ImageSpan(icon, DynamicDrawableSpan.ALIGN_BASELINE),
                                withIcon.length - 1, withIcon.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            nameText = span
                        }
                    }
                    nameView.text = nameText
                }
                if (locationNameView?.visibility != View.VISIBLE) {
                    locationNameView?.visibility = View.VISIBLE
                }
                if (plusButton?.visibility != View.VISIBLE) {
                    plusButton?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Ends and drops the animator, and resets the rotation to 0 so the success icon is not left at
     * whatever angle the spin stopped.
     */
    fun showLoadSuccess() {
        if (isGoneOrDetached()) return
        loadStatusBar?.visibility = View.VISIBLE
        rotationAnimator?.end()
        rotationAnimator = null
        loadStatusIcon?.rotation = 0f
        loadStatusIcon?.setImageResource(R.drawable.load_success)
        loadResultView?.text = AppConfig.AppContextHolder.instance.context?.getString(R.string.load_success)
        placeholderView?.visibility = View.GONE
    }

    /**
     * Resets the bar the same way as showLoadSuccess but shows the error icon and text, and leaves
     * the placeholder's visibility unchanged.
     */
    fun showLoadError() {
        if (isGoneOrDetached()) return
        loadStatusBar?.visibility = View.VISIBLE
        rotationAnimator?.end()
        rotationAnimator = null
        loadStatusIcon?.rotation = 0f
        loadStatusIcon?.setImageResource(R.drawable.load_error)
        loadResultView?.text = AppConfig.AppContextHolder.instance.context?.getString(R.string.network_error)
    }

    /**
     * When context is null, the drawable comes back with no colour and no radius; otherwise it is
     * white with 12 dp corners.
     */
    fun createCardBackground(): GradientDrawable {
        return GradientDrawable().apply {
            context?.let {
                setColor(Color.WHITE)
                cornerRadius = DensityUtil.dpToPx(it, 12f).toFloat()
            }
        }
    }

    /**
     * Replaces every child of the card with one child at index 0 that fills the width and wraps
     * its height, and gives the card a fresh background.
     */
    fun replaceCardContent(card: ViewGroup?, child: View) {
        card?.background = createCardBackground()
        card?.removeAllViews()
        card?.addView(child, 0, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        ))
    }

    fun hideLoadStatus() {
        // INVISIBLE keeps the bar's space in the layout, whereas GONE would let the content shift
        // up.
        loadStatusBar?.visibility = View.INVISIBLE
    }

    companion object {
        @JvmStatic
        fun clearAndHide(viewGroup: ViewGroup?) {
            viewGroup?.apply {
                if (childCount > 0) removeAllViews()
                visibility = View.GONE
            }
        }
    }

    /**
     * Delivered on the main thread because the handler touches views through the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: LocationEvent) {
        // Skip the refresh on the next visibility change, this one reloads already
        locationChangePending = true
        // Shows the new location and forces a reload with true, in the same way as a manual retry
        // tap.
        presenter?.let {
            it.presenterView.showLocation()
            it.loadWeather(true)
        }
    }
}
