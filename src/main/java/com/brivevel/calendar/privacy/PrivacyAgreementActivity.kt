/*
 * Holds app start until the user consents, then forwards to the intended screen. onCreate unpacks
 * a target Intent from a Base64 extra, and onResume either adds AgreementDialog once or goes
 * straight to launchNextScreen. Acceptance, whether from AgreementDialog or RefuseTipsDialog,
 * arrives at onAgreementResult, which records consent, re-runs application setup, and then either
 * launches directly or first requests permissions, whose callbacks launch. launchNextScreen
 * narrows the target to an exported activity of this package, falls back to the splash screen
 * otherwise, adjusts the launch flags and finishes this activity.
 */
package com.brivevel.calendar.privacy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.calendar.ads.AdPolicy
import com.brivevel.tailor.Logger
import com.brilavia.android.calendar.R
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import permission.PermissionCallback
import permission.PermissionHelper

class PrivacyAgreementActivity : AppCompatActivity(), PermissionCallback {

    /**
     * Comes from the show_agreement_dialog extra; when false, the activity forwards at its first
     * resume without asking.
     */
    private var showAgreementDialog: Boolean = false
    private var rawIntent: String? = null
    /**
     * The Intent decoded from rawIntent. It may stay null, in which case launchNextScreen opens
     * the splash screen.
     */
    private var targetIntent: Intent? = null
    private val agreementDialogTag = "agreement_dialog"
    private val refuseTipsDialogTag = "refuse_tips_dialog"
    /**
     * Keeps onResume from adding a second dialog each time the activity resumes.
     */
    private var agreementDialogShown = false
    /**
     * Created only once the user accepts, so permission results that arrive before that are not
     * forwarded.
     */
    private var permissionManager: PermissionHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.setTheme(R.style.AppTheme_Splash)
        // Only on API 26, and only when the window theme is translucent or floating, the requested
        // orientation in the private mActivityInfo field is reset to unspecified by reflection.
        // Any reflection failure is printed and skipped.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isBelowFullScreenModeA(this)) {
                try {
                    val getActivityInfo = Activity::class.java.getDeclaredField("mActivityInfo")
                    getActivityInfo.isAccessible = true
                    val activityInfo = getActivityInfo.get(this) as ActivityInfo
                    activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    getActivityInfo.isAccessible = false
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Hides the navigation bar in sticky immersive mode while the splash theme is shown.
        window.decorView.systemUiVisibility = (0
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )
        // Passing null instead of savedInstanceState means no fragments are restored after
        // recreation; a fresh instance adds the agreement dialog again from onResume.
        super.onCreate(null)
        if (intent == null) {
            finish()
            return
        }
        var resolvedTargetIntent: Intent? = null
        showAgreementDialog = intent.getBooleanExtra("show_agreement_dialog", false)
        rawIntent = intent.getStringExtra("raw_intent")
        // The extra must be Base64 of a marshalled Parcel whose first value is an Intent. The
        // parcel is rewound to position 0 after unmarshalling so that readValue starts at the
        // beginning.
        if (!TextUtils.isEmpty(rawIntent)) {
            val parcel = Parcel.obtain()
            val byteArray = Base64.decode(rawIntent!!, Base64.DEFAULT)
            parcel.unmarshall(byteArray, 0, byteArray.size)
            parcel.setDataPosition(0)
            resolvedTargetIntent = parcel.readValue(Intent::class.java.classLoader) as Intent?
            parcel.recycle()
        }
        if (resolvedTargetIntent == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        targetIntent = resolvedTargetIntent
        Logger.i("In activity: ${hashCode()}")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // A NoSuchMethodError thrown by the superclass is swallowed so that the result still
        // reaches permissionManager.
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } catch (e: NoSuchMethodError) {
            // There is a exception in super
        }
        permissionManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        if (showAgreementDialog) {
            Logger.i("onResume")
            if (!agreementDialogShown) {
                val dialog = AgreementDialog()
                dialog.onAuthorizeListener = this
                // commitAllowingStateLoss lets the dialog be added even after the activity state
                // has been saved.
                supportFragmentManager.beginTransaction().add(dialog, agreementDialogTag).commitAllowingStateLoss()
                agreementDialogShown = true
                Logger.i("Show dialog")
            }
        } else {
            launchNextScreen()
        }
    }

    private fun launchNextScreen() {
        // A target that does not resolve to an exported activity of this package is treated like a
        // missing one and replaced by the splash screen.
        val target = targetIntent?.let { restrictToExportedActivity(it) }
        if (target == null) {
            Logger.i("Start splash")
            val splash = Intent()
            // The splash activity is named by class string within this package, so no other app
            // can match it.
            splash.setClassName(this, "com.brivevel.calendar.ad.SplashActivity")
            splash.setPackage(packageName)

            fixLaunchFlags(splash)

            startActivity(splash)
            // Skip the animation window.
            overridePendingTransition(0, 0)
            finish()
            return
        }
        Logger.i("Start raw")
        fixLaunchFlags(target)
        target.setPackage(packageName)
        startActivity(target)
        // Skip the animation window.
        overridePendingTransition(0, 0)
        finish()
    }

    private fun restrictToExportedActivity(intent: Intent): Intent? {
        // Pinning the package and clearing the selector make resolution consider only this app's
        // own activities.
        intent.setPackage(packageName)
        intent.selector = null
        // All four URI-grant flags are masked off, so the forwarded intent carries no read, write,
        // persistable or prefix URI grants.
        intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION
                or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
        val info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo
        // Resolution must succeed with MATCH_DEFAULT_ONLY, and the match must be exported and
        // belong to this package. Otherwise null tells launchNextScreen to use the splash screen.
        if (info == null || !info.exported || info.packageName != packageName) {
            return null
        }
        // Setting the resolved class makes the intent explicit, so the activity that passed the
        // checks is the one started.
        intent.setClassName(info.packageName, info.name)
        return intent
    }

    private fun fixLaunchFlags(intent: Intent) {
        // Drop NEW_TASK and SINGLE_TOP; single-task and single-top targets start in a fresh, cleared task.
        var launchFlags = intent.flags and (Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK).inv()
        // The launch mode is read from the activity the intent resolves to. For other launch
        // modes, or an unresolved intent, the flags keep NEW_TASK and SINGLE_TOP removed.
        val info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        if (info?.activityInfo != null) {
            when (info.activityInfo.launchMode) {
                ActivityInfo.LAUNCH_SINGLE_TASK -> launchFlags =
                    launchFlags or (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                ActivityInfo.LAUNCH_SINGLE_TOP -> launchFlags =
                    launchFlags or (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        }
        intent.flags = launchFlags
    }

    override fun onPermissionPhaseChanged(permissionType: PermissionCallback.PermissionType, phase: PermissionCallback.PermissionPhase) {
        // The init phase of the combined location and phone request, or any of the three request
        // phases, continues to the next screen; all other phases are ignored.
        if (phase == PermissionCallback.PermissionPhase.PHASE_INIT &&
            permissionType == PermissionCallback.PermissionType.TYPE_LOCATE_AND_PHONE) {
            launchNextScreen()
            return
        }
        when (phase) {
            PermissionCallback.PermissionPhase.PHASE_REQUEST_PHONE,
            PermissionCallback.PermissionPhase.PHASE_REQUEST_LOCATE -> {
                launchNextScreen()
            }
            PermissionCallback.PermissionPhase.PHASE_REQUEST_LOCATE_AND_PHONE -> {
                launchNextScreen()
            }
            else -> {}
        }
    }

    /**
     * Instead of opening settings, the flow moves on to the next screen.
     */
    override fun openAppSettings(permissionType: PermissionCallback.PermissionType) {
        launchNextScreen()
    }

    /**
     * Reads the platform's internal Window styleable array, obtains this context's styled
     * attributes for it, and passes them to the hidden ActivityInfo.isTranslucentOrFloating. If
     * any reflective step throws, the result stays false.
     */
    private fun isBelowFullScreenModeA(context: Context): Boolean {
        var isTranslucentOrFloating = false
        var status = false
        try {
            val styleableClass = Class.forName("com.android.internal.R\$styleable")
            val windowField = styleableClass.getField("Window")
            val windowStyle = windowField.get(null) as IntArray
            val atr = context.obtainStyledAttributes(windowStyle)
            val isTranslucentOrFloatingMethod = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
            isTranslucentOrFloatingMethod.isAccessible = true
            isTranslucentOrFloating = isTranslucentOrFloatingMethod.invoke(null, atr) as Boolean
            atr.recycle()
            isTranslucentOrFloatingMethod.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (isTranslucentOrFloating) {
            status = true
        }
        return status
    }

    /**
     * Called by both dialogs. A true value also comes from RefuseTipsDialog's positive button, so
     * accepting after a refusal follows the same path.
     */
    fun onAgreementResult(accept: Boolean) {
        if (accept) {
            UMConfigure.submitPolicyGrantResult(applicationContext, true)
            // Consent is stored, so the gate lets the next starts through.
            MMKV.mmkvWithID("agreement_instrumentation").putBoolean("need_show_agreement", false)
            // Runs the Application's onCreate a second time on the same instance, after the grant
            // has been submitted and the consent flag stored.
            application.onCreate()
            permissionManager = PermissionHelper(this, this)
            // For the channels listed here, as matched by AdPolicy.matchesChannel, no permissions
            // are requested. Other channels go through PermissionHelper, whose callbacks call
            // launchNextScreen.
            if (AdPolicy.matchesChannel("baidu") || AdPolicy.matchesChannel("xiaomi")
                || AdPolicy.matchesChannel("vivo") || AdPolicy.matchesChannel("yingyongbao")
                || AdPolicy.matchesChannel("oppo") || AdPolicy.matchesChannel("huawei")
                || AdPolicy.matchesChannel("honor")) {
                launchNextScreen()
            } else {
                permissionManager?.requestPermissions(this)
            }
        } else {
            // Refusal does not finish the activity; RefuseTipsDialog then either accepts through
            // this method or kills the process.
            supportFragmentManager.beginTransaction().add(RefuseTipsDialog().apply {
                onAuthorizeListener = this@PrivacyAgreementActivity
            }, refuseTipsDialogTag).commitAllowingStateLoss()
        }
    }

    companion object {
        /** Read by AgreementInstrumentation to load this class before it swaps it in. */
        @JvmField
        var defaultValue = 0
    }
}
