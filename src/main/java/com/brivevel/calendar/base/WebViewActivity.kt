/*
 * Shows a titled web page in a WebView, built from the url, title and source extras that
 * buildIntent puts in the launch intent. onCreate wires the views and creates a
 * WebViewPresenterImpl, which receives the url and observes the lifecycle. It then configures the
 * WebView settings and loads the url. A pending geolocation request held in geoCallback and
 * geoOrigin is answered when PermissionHelper reports a permission phase or sends the user to app
 * settings. Banner and text-chain views arrive through the AdSlotView methods, and
 * reportJumpAction sends the intent extras to MobclickAgent.
 */
package com.brivevel.calendar.base

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import app.common.AppConfig
import app.calendar.ads.PermissionUtils
import app.web.WebPageClient
import app.web.WebViewChromeClient
import com.brivevel.calendar.base.presenter.WebViewPresenterImpl
import com.brilavia.android.calendar.R
import com.umeng.analytics.MobclickAgent
import permission.PermissionCallback
import permission.PermissionHelper
import ad.AdSlotView
import ui.almanac.listeners.VersionToastListener
import java.util.HashMap

class WebViewActivity : BaseActivity(), View.OnClickListener, PermissionCallback, AdSlotView {

    companion object WebViewIntents {

        @JvmField
        val initialFlag = 0

        @JvmStatic
        fun createIntent(context: Application, url: String, @StringRes title: Int, source: String): Intent {
            // Resolves the string resource so the intent carries a plain title string.
            val titleStr = context.getString(title)
            return buildIntent(context, url, titleStr, source)
        }

        @JvmStatic
        fun buildIntent(context: Application, url: String, title: String, source: String): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            // NEW_TASK is needed because the context is an Application, and starting an activity
            // from a non-activity context requires a task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("source", source)
            return intent
        }
    }

    val pendingItems: List<String> = emptyList()

    @JvmField var eventCount = 0
    @JvmField var createdTime: Long = 0L
    var webView: WebView? = null
    var progressBar: ProgressBar? = null
    var loadFailedView : View? = null
    var jumpActionReported = false
    var lastRetryTime = 0L
    var pageLoaded = false
    val mainHandler = Handler(Looper.getMainLooper())

    // 定位权限待决引用，权限流程结束时用于解除 WebView 的阻塞
    @JvmField var geoCallback: GeolocationPermissions.Callback? = null
    @JvmField var geoOrigin: String? = null

    @JvmField var permissionHelper: PermissionHelper? = null
    @JvmField var adContainer: FrameLayout? = null
    var presenter: WebViewPresenterImpl? = null
    var textChainContainer: FrameLayout? = null

    override fun onPermissionPhaseChanged(permissionType : PermissionCallback.PermissionType, phase : PermissionCallback.PermissionPhase) {
        when (permissionType) {
            PermissionCallback.PermissionType.TYPE_LOCATE -> {
                // Grants the pending origin only when both fine and coarse location are held;
                // otherwise this phase leaves the WebView's request unanswered.
                val hasPermission = PermissionUtils.hasAllPermissions(this, listOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION))
                if (hasPermission) {
                    geoCallback?.invoke(geoOrigin, true, true)
                }
            }
            else -> {
                // For any other permission type, a PHASE_REQUEST_LOCATE phase denies the origin
                // without asking WebView to remember the decision.
                if (phase == PermissionCallback.PermissionPhase.PHASE_REQUEST_LOCATE) {
                    geoCallback?.invoke(geoOrigin, false, false)
                }
            }
        }
    }

    override fun openAppSettings(permissionType : PermissionCallback.PermissionType) {
        // Going to app settings denies the origin, and the third argument asks WebView to retain
        // that denial.
        geoCallback?.invoke(geoOrigin, false, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement_detail)
        presenter = WebViewPresenterImpl(this)
        val intent = getIntent()
        val url = intent.getStringExtra("url")
        // textChainLoaded is true only for three fixed addresses, two bundled asset pages and one
        // web page. Any other url, or none, makes it false.
        this.presenter?.textChainLoaded = url == "file:///android_asset/privacy.html"
                || url == "file:///android_asset/agreement.html"
                || url == "https://beian.miit.gov.cn/"

        findViewById<View>(R.id.return_btn).setOnClickListener(this)

        adContainer = findViewById<FrameLayout>(R.id.ad_container)
        textChainContainer = findViewById<FrameLayout>(R.id.text_chain_container)
        val intent2 = getIntent()
        val navTitle = findViewById<TextView>(R.id.nav_title)
        navTitle.text = intent2.getCharSequenceExtra("title") ?: ""
        // The version toast listener is attached only when the shown title equals the
        // privacy-policy string.
        if (navTitle.text == getString(R.string.privacy_policy)) {
            navTitle.setOnClickListener(VersionToastListener(2, this))
        }
        val openUrl = intent2.getStringExtra("url")
        openUrl?.let { this.presenter?.onUrlChanged(it) }
        webView = findViewById(R.id.container)
        progressBar = findViewById(R.id.loading_view)
        loadFailedView = findViewById(R.id.load_failed_container)
        findViewById<View>(R.id.retry_btn).setOnClickListener(this)

        this.webView?.setVerticalScrollBarEnabled(false)
        this.webView?.setHorizontalScrollBarEnabled(false)

        this.webView?.let { webView: WebView ->
            val settings: WebSettings? = webView.settings
            if (settings != null) {
                // Wide viewport and overview mode apply only to urls not starting with file, so
                // local pages keep the default layout.
                if (openUrl != null && !openUrl.startsWith("file")) {
                    settings.useWideViewPort = true
                    settings.loadWithOverviewMode = true
                }
                settings.javaScriptEnabled = true
                settings.javaScriptCanOpenWindowsAutomatically = true
                settings.domStorageEnabled = true
                settings.databaseEnabled = true
                // HTTP sub-resources are not loaded into HTTPS pages.
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                // File access is turned off in all three forms, so pages cannot open local files
                // through file URLs.
                settings.allowFileAccess = false
                settings.allowFileAccessFromFileURLs = false
                settings.allowUniversalAccessFromFileURLs = false
                settings.loadsImagesAutomatically = true
                // 定位：开启地理定位 API
                settings.setGeolocationEnabled(true)
                settings.setSupportZoom(true)
                settings.setBuiltInZoomControls(true)
                settings.setDisplayZoomControls(false)
                // Setting SINGLE_COLUMN is wrapped so that an exception from the WebView
                // implementation does not abort onCreate.
                try {
                    settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                } catch (e: Exception) {
                    // do nothing
                }
            }
        }

        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

        this.webView?.webViewClient = WebPageClient(this)
        this.webView?.webChromeClient = WebViewChromeClient(this)
        openUrl?.let { this.webView?.loadUrl(it) }

        // The presenter was assigned earlier in onCreate, so the assertion holds here; onDestroy
        // removes the same observer.
        lifecycle.addObserver(presenter!!)

        this.permissionHelper = PermissionHelper(this, this)
    }

    public override fun onDestroy() {
        // The WebView is taken out of its parent before it is destroyed, so the layout no longer
        // holds it.
        webView?.parent.let { parent: ViewParent? ->
            if (parent is ViewGroup) {
                (parent as ViewGroup).removeView(webView)
            }
        }
        lifecycle.removeObserver(presenter!!)
        webView?.removeAllViews()
        webView?.destroy()
        super.onDestroy()
        webView = null
        // Drops pending mainHandler posts so none run after the activity is destroyed.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(i: Int, keyEvent: KeyEvent?): Boolean {
        // Back first steps through the WebView history; only when there is none does the key fall
        // through to the default handling.
        if (i == KeyEvent.KEYCODE_BACK && this.webView != null && this.webView!!.canGoBack()) {
            this.webView?.goBack()
            return true
        }
        return super.onKeyDown(i, keyEvent)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.retry_btn -> {
                webView?.reload()
                this.lastRetryTime = System.currentTimeMillis()
            }
            R.id.return_btn -> {
                finish()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // A NoSuchMethodError from the superclass is swallowed so the result still reaches
        // permissionHelper.
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } catch (e: NoSuchMethodError) {
        }
        this.permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun reportJumpAction(link: String, success: Boolean) {
        val params = HashMap<String, Any>()
        params["source"] = intent.getStringExtra("source") ?: ""
        params["title"] = intent.getStringExtra("title") ?: ""
        params["pageUrl"] = intent.getStringExtra("url") ?: ""
        // Example: link "a" with success false gives jumpUrl "a_false"; missing extras become
        // empty strings.
        params["jumpUrl"] = link + "_" + success
        params["success"] = success
        params["brand"] = Build.BRAND
        params["channel"] = AppConfig.AppContextHolder.instance.getChannel()
        try {
            // Any exception from the analytics call is ignored, so a failed report never reaches
            // the caller.
            MobclickAgent.onEventObject(AppConfig.AppContextHolder.instance.getContext(), "jump_action", params)
        } catch (e: Exception) {
            // ignore
        }
    }

    override fun showBannerAd(view: View) {
        adContainer?.let { container ->
            container.removeAllViews()
            container.addView(view)
            container.visibility = View.VISIBLE
        }
    }

    override fun showTextChain(view: View) {
        textChainContainer?.let { container ->
            container.visibility = View.VISIBLE
            // Views are appended without clearing, so repeated calls stack text chains in the
            // container.
            container.addView(view)
        }
    }
}
