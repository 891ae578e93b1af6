/*
 * Lets the user pick a weather district in one of three ways: browsing a three-column grid, typing
 * a keyword to get suggestions, or locating the device. A DistrictSearchPresenter built with this
 * fragment holds the current district, the selected location, the loaded flag and the timeout
 * state, and it feeds results back through updateDistricts and showCurrentDistrict. onCreate
 * starts the first district search before any view exists, and onViewCreated then wires the views
 * to the adapter that onCreate already made. Location requests pass through a permission helper
 * and two dialogs, and they resume when the user returns from app settings.
 */
package com.brivevel.calendar.weather.district

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.BannerAdListener
import app.common.AppConfig
import org.greenrobot.eventbus.EventBus
import cache.CacheConfig
import com.google.gson.GsonBuilder
import com.brivevel.calendar.base.BaseFragment
import com.brivevel.calendar.util.locateDevice
import com.brivevel.calendar.weather.LocatingDialogFragment
import com.brivevel.calendar.weather.LocationConfirmDialogFragment
import com.brivevel.calendar.weather.bean.GdDistrict
import com.brivevel.calendar.weather.district.view.DistrictsAdapter
import com.brivevel.calendar.weather.district.view.SuggestDistrictsAdapter
import com.brilavia.android.calendar.R
import app.calendar.ads.DensityUtil
import app.calendar.ads.PermissionUtils
import p7.DistrictSearchPresenter
import p7.ListResultObserver
import weather.WeatherLocationEvent as LocationEvent
import location.LocationInfo
import permission.PermissionCallback
import permission.PermissionHelper
import app.weather.DistrictSearchEditorListener
import districtcache.DistrictCache

class SelectDistrictFragment : BaseFragment(),
    View.OnClickListener,
    LocationConfirmDialogFragment.ConfirmActions,
    PermissionCallback {
    var districtEditText: EditText? = null
    var backToPrior: View? = null
    var districtsAdapter: DistrictsAdapter? = null
    //view and data
    var districtsList: RecyclerView? = null
    //shows the current location
    var currentLocation: TextView? = null
    var chooseCityText: TextView? = null
    var currentDistrict: TextView? = null
    //the wrapper of the place user choose
    var addressContainer: View? = null
    var presenter: DistrictSearchPresenter? = null
    var permissionHelper: PermissionHelper? = null
    /**
     * Set when the settings page is opened, so onResume retries locating on return; onResume
     * clears it, so the retry happens only once per visit.
     */
    var awaitingSettings = false

    var suggestList: RecyclerView? = null
    var suggestAdapter: SuggestDistrictsAdapter? = null

    /**
     * Non-null once a locating dialog has been added; requestLocation adds a new one only while
     * this is null.
     */
    var locatingDialog: LocatingDialogFragment? = null

    /**
     * Opens this app's system details page, where location permission can be granted by hand, and
     * flags the return for onResume.
     */
    override fun openAppSettings(permissionType: PermissionCallback.PermissionType) {
        val context = AppConfig.AppContextHolder.instance.context!!
        val settingsIntent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + context.packageName)
        )
        startActivity(settingsIntent)
        awaitingSettings = true
    }

    //handle the request from permission dialog view, allow request location
    override fun onPermissionPhaseChanged(
        permissionType: PermissionCallback.PermissionType,
        phase: PermissionCallback.PermissionPhase
    ) {
        // False means no confirm dialog, so if permission is still missing, requestLocation does
        // nothing.
        if (phase == PermissionCallback.PermissionPhase.PHASE_REQUEST_LOCATE && permissionType == PermissionCallback.PermissionType.TYPE_LOCATE) {
            requestLocation(false)
        }
    }

    override fun getPageName(): String {
        return "t_j_c_s"
    }

    //action while user confirm the authority of location
    override fun onAuthorize() {
        val activity = activity
        if (activity != null && permissionHelper != null) {
            permissionHelper!!.requestPermission(activity)
        }
    }

    /**
     * Declining leaves the page unchanged.
     */
    override fun onAbandon() {
    }

    fun dismissPage() {
        if (districtEditText != null) {
            //close keyboard
            val context = districtEditText!!.context
            // Failures from the input service are ignored, so the event is still posted and the
            // activity still finishes.
            try {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(districtEditText!!.windowToken, 0)
            } catch (_: Throwable) {

            }
        }
        //announce the location change
        EventBus.getDefault().post(LocationEvent())
        val activity = activity
        if (activity != null) {
            activity.finish()
        }
    }

    /**
     * Refills the adapter's own list in place rather than swapping in a new list; does nothing if
     * the adapter has not been created yet.
     */
    fun updateDistricts(list: List<GdDistrict>) {
        if (districtsAdapter != null) {
            val data = districtsAdapter!!.districts
            data.clear()
            data.addAll(list)
            districtsAdapter!!.notifyDataSetChanged()
        }
    }

    //action for status update of header
    fun setBackVisible(visible: Boolean) {
        if (backToPrior != null) {
            backToPrior!!.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * The back arrow moves one level up the district tree, and the location button starts
     * locating; any other id is ignored.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.back_to_prior) {
            if (presenter != null) {
                val district = presenter?.currentDistrict
                // With no current district the user is already at the top level, so nothing
                // happens.
                if (district != null) {
                    val father = district.father
                    if (father == null) {
                        // The parent is the top level, so the root list is searched again with a
                        // null parent, as in onCreate, and the current district is cleared.
                        val listResultObserver =
                            ListResultObserver<GdDistrict>(
                                0,
                                presenter!!
                            )
                        presenter!!.repository.searchDistricts(listResultObserver, null)
                        presenter!!.currentDistrict = null
                    } else {
                        // Going up one level shows the parent's children, which are the current
                        // district and its siblings, without a new search; the header then shows
                        // the parent's name.
                        val districts = father.districts!!
                        val fragment = presenter!!.view
                        fragment.updateDistricts(districts)
                        presenter!!.currentDistrict = district.father
                        fragment.showCurrentDistrict(
                            district.father!!.name
                        )
                    }
                }
            }
        } else if (id == R.id.current_location) {
            // True lets this click open the confirm dialog when permission is missing.
            requestLocation(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The helper receives this fragment as its callback, which is how onPermissionPhaseChanged
        // and openAppSettings get called.
        permissionHelper = PermissionHelper(this, this)

        presenter = DistrictSearchPresenter(
            this
        )
        val repository = presenter!!.repository
        // Initialised here, ahead of the cache write in onStop.
        CacheConfig.init(AppConfig.AppContextHolder.instance.context)

        // Starts loading the top-level districts with a null parent before the view exists; the
        // results reach the adapter through the presenter.
        val listResultObserver = ListResultObserver<GdDistrict>(
            0,
            presenter!!
        )
        repository.searchDistricts(listResultObserver, null)

        districtsAdapter = DistrictsAdapter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_select_district, container,
            false
        )
        return view
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Forwards the grant result to the helper, which turns it into the phase callbacks above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (permissionHelper != null) {
            permissionHelper!!.handlePermissionResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * On return from settings, locating is retried without asking again; if permission is still
     * missing, nothing happens.
     */
    override fun onResume() {
        super.onResume()
        if (awaitingSettings) {
            awaitingSettings = false
            requestLocation(false)
        }
    }

    override fun onStop() {
        super.onStop()
        // Writes only after the presenter reports a load, and then resets the flag, so the same
        // districts are not written again on every later stop.
        if (presenter != null && presenter!!.loaded) {
            // keep the loaded districts for a week
            val cached = DistrictCache.DistrictCacheHolder.instance.allDistricts
            if (!cached.isNullOrEmpty()) {
                // Only fields marked with Gson's Expose annotation are serialized.
                val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                // 604800000 ms is 7 × 24 × 3600 × 1000, which is one week; the data is stored
                // under the key "districts".
                CacheConfig.store.cache.put(604800000L, "districts", gson.toJson(cached))
            }
            presenter!!.loaded = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        districtsList = view.findViewById<RecyclerView>(R.id.districts)
        districtsList?.run {
            // The district grid uses three columns.
            val gridLayoutManager = GridLayoutManager(activity, 3)
            layoutManager = gridLayoutManager
        }
        districtsList?.run {
            adapter = districtsAdapter
        }

        currentLocation = view.findViewById<TextView>(R.id.current_location)
        // If a ready location already exists and either fine or coarse permission is granted, the
        // locate title and button are both hidden and the rest of this block is skipped, so the
        // button then gets neither its background nor a click listener.
        run doneShow@{
            if (presenter != null) {
                val location = AppConfig.AppContextHolder.instance.location
                if (location != null && location.ready) {
                    val context = AppConfig.AppContextHolder.instance.context!!
                    val loc1 = Manifest.permission.ACCESS_FINE_LOCATION
                    val loc2 = Manifest.permission.ACCESS_COARSE_LOCATION
                    if (ContextCompat.checkSelfPermission(context, loc1) ==
                        PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(context, loc2) ==
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        val locateLabel = view.findViewById<View>(R.id.tv_location_title)
                        locateLabel.visibility = View.GONE
                        if (currentLocation != null) {
                            currentLocation!!.visibility = View.GONE
                        }
                        return@doneShow
                    }
                }
            }

            if (currentLocation != null) {
                // The button background is built in code; the 10dp corner radius is converted to
                // pixels for the screen density.
                val buttonBg = GradientDrawable()
                buttonBg.setColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.color_4B91E9
                    )
                )
                buttonBg.cornerRadius = DensityUtil.dpToPx(view.context, 10f).toFloat()
                currentLocation!!.background = buttonBg
            }
            if (currentLocation != null) {
                currentLocation!!.setOnClickListener(this)
            }
        }
        chooseCityText = view.findViewById<TextView>(R.id.tv_choose_city)
        currentDistrict = view.findViewById<TextView>(R.id.current_district)
        backToPrior = view.findViewById(R.id.back_to_prior)
        addressContainer = view.findViewById(R.id.address_container)
        backToPrior?.run {
            setOnClickListener(this@SelectDistrictFragment)
        }
        // When the presenter already holds a chosen location, its name becomes the button text.
        if (presenter != null && presenter?.selectedLocation != null) {
            val address: String = presenter!!.selectedLocation!!.name.toString()
            presenter!!.view.currentLocation?.text = address
        }
        districtEditText = view.findViewById<EditText>(R.id.et_district)
        districtEditText?.addTextChangedListener(object : TextWatcher {
            // Holds the trimmed text from before each edit, so edits that only touch spaces start
            // no search; for example, "abc" becoming "abc " trims to "abc" both times, so no
            // search runs.
            private var prevStr: String = ""
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                prevStr = s.toString().trim()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                val temp = s.toString().trim()
                if (temp.isNotEmpty()) {
                    if (prevStr != temp) {
                        presenter?.search(temp)
                    }
                } else {
                    // An empty field cancels any pending search and forgets the last keyword, so
                    // retyping the same word searches again; the suggestions are then hidden and
                    // the district browser returns.
                    presenter?.run {
                        cancelled = true
                        lastKeyword = ""
                    }

                    suggestList?.run {
                        visibility = View.GONE
                    }

                    addressContainer?.run {
                        visibility = View.VISIBLE
                    }
                }
            }
        })
        // Keyboard actions in the field are handled by a separate listener that holds this
        // fragment.
        districtEditText?.run {
            setOnEditorActionListener(
                DistrictSearchEditorListener(this@SelectDistrictFragment)
            )
        }
    }

    //update the status for the address selected
    fun showCurrentDistrict(name: String) {
        // An empty name means the top level: the district label hides and the choose-city prompt
        // shows, and any other name does the reverse.
        currentDistrict?.run {
            text = name
        }
        currentDistrict?.run {
            val visible = if (name.isEmpty()) View.GONE else View.VISIBLE
            visibility = visible
        }
        chooseCityText?.run {
            val visible = if (name.isEmpty()) View.VISIBLE else View.GONE
            visibility = visible
        }
    }

    fun showSuggestions(districts: List<LocationInfo>) {
        // The stub is inflated on the first call only, because it is gone from the hierarchy
        // afterwards; if the fragment has no view yet, suggestList stays null and the next call
        // tries again.
        if (suggestList == null) {
            val vsPrompt: ViewStub? = view?.findViewById(R.id.vs_prompt)
            suggestList = vsPrompt?.inflate()?.findViewById<RecyclerView>(
                R.id.suggest_list
            )
            suggestList?.run {
                val llm = LinearLayoutManager(activity)
                layoutManager = llm
            }
            suggestAdapter =
                SuggestDistrictsAdapter(
                    this
                )
            suggestList?.run {
                adapter = suggestAdapter
            }
        }

        // The address container is hidden only when the suggestion list exists, so the two views
        // never both disappear.
        suggestList?.run {
            visibility = View.VISIBLE
            addressContainer?.run {
                visibility = View.GONE
            }
            suggestAdapter?.run {
                val data = this.suggestions
                data.clear()
                data.addAll(districts)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Builds the same centered custom toast that the activity shows on back press, with the text
     * given by the caller.
     */
    fun showToast(@StringRes toastStr: Int) {
        val context = AppConfig.AppContextHolder.instance.context
        val toast = Toast(context)
        val textEntryView = LayoutInflater.from(context).inflate(R.layout.layout_toast_tips, null)
        toast.view = textEntryView
        (textEntryView.findViewById<View>(R.id.tv_tips) as TextView).setText(toastStr)
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    /**
     * There are three outcomes. Without permission and with requestIfAbsent, the confirm dialog
     * opens. With permission and no locating dialog yet, the dialog is shown, a timeout is armed
     * and locating starts. In every other case nothing happens.
     */
    fun requestLocation(requestIfAbsent: Boolean) {
        val activity = activity
        if (activity != null) {
            val hasPermission = PermissionUtils
                .hasLocationPermission(activity)
            if (!hasPermission && requestIfAbsent) {
                val dialogFragment = LocationConfirmDialogFragment()
                dialogFragment.listener = this
                // Allowing state loss lets the dialog be added even after the fragment's state has
                // been saved.
                activity.supportFragmentManager
                    .beginTransaction()
                    .add(
                        dialogFragment,
                        "location_confirm_dialog"
                    )
                    .commitAllowingStateLoss()
            } else if (hasPermission && locatingDialog == null) {
                locatingDialog =
                    LocatingDialogFragment()
                activity.supportFragmentManager
                    .beginTransaction()
                    .add(locatingDialog!!, "locating_dialog")
                    .commitAllowingStateLoss()
                if (presenter != null) {
                    // The flag is reset before the timeout is posted, so an earlier timeout cannot
                    // mark this attempt as expired.
                    presenter!!.outOfTime = false
                    // The timeout task runs after 32000 ms, which is 32 seconds, on the
                    // presenter's main handler.
                    presenter!!.mainHandler
                        .postDelayed(presenter!!.timeoutTask, 32000L)
                    // The presenter is handed over as the listener for the locate result.
                    locateDevice(BannerAdListener(
                        2,
                        presenter!!
                    ))
                }
            }
        }
    }
}
