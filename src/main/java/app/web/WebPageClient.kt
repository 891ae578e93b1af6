/*
 * Drives a WebViewActivity's loading views and link handling. onPageStarted shows the progress bar
 * and arms a 3000 ms timeout on mainHandler; onPageFinished or the timeout swaps the views back
 * via hideLoadingView. Error callbacks go through showContent, whose pageLoaded flag makes later
 * hideLoadingView calls return early.
 */
package app.web

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.brivevel.calendar.base.WebViewActivity

/**
 * 其他网页加载进度
 */
class WebPageClient(val activity: WebViewActivity) : WebViewClient() {

    fun showContent() {
        activity.pageLoaded = true
        // A retry 200 ms ago gives gap 200 and a 500 ms delay; a retry 800 ms ago gives no delay.
        val gap = (+System.currentTimeMillis() - activity.lastRetryTime).toLong()
        val delay = if (gap > 500) 0 else 500
        // Posted on webView, so onPageFinished clearing mainHandler does not cancel it.
        activity.webView?.postDelayed({
            activity.progressBar?.visibility = View.GONE
            activity.webView?.visibility = View.VISIBLE
        }, delay.toLong())
    }

    // 超时或加载完成后，若加载视图仍在显示，则隐藏它并显示网页
    fun hideLoadingView() {
        if (activity.pageLoaded) return
        val isLoading = activity.progressBar?.visibility == View.VISIBLE
        if (isLoading) {
            activity.progressBar?.visibility = View.GONE
            activity.webView?.visibility = View.VISIBLE
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // Removes every callback on mainHandler, the timeout included.
        activity.mainHandler.removeCallbacksAndMessages(null)
        hideLoadingView()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        activity.pageLoaded = false
        activity.webView?.visibility = View.INVISIBLE
        activity.progressBar?.visibility = View.VISIBLE
        activity.loadFailedView?.visibility = View.GONE

        // 如果加载超时
        activity.mainHandler.postDelayed(
            { hideLoadingView() },
            3000
        )
    }

    /**
     * A failed load takes the progress bar down and shows the retry view over the page.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        showContent()
        activity.loadFailedView?.visibility = View.VISIBLE
    }

    /**
     * Only main-frame HTTP errors reveal the page; the failed view stays hidden.
     */
    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        if (request.isForMainFrame) {
            showContent()
        }
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        // Returning true tells WebView the crash is handled, so the app process survives.
        return true
    }

    /**
     * 处理淘宝，支付宝，跳转到工具的形式
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // 需要拦截的类型 true 其他 false
        var shouldReturn = false

        var jumpSuccess = false

        // 是否需要拦截
        for (pendingItem in activity.pendingItems) {
            // URLs containing any pendingItems entry are blocked with no intent and no report.
            if (url != null && url.contains(pendingItem)) {
                return true
            }
        }
        // 非http请求需要拦截
        val interceptResult = url?.startsWith("http") == false
        if (interceptResult) {
            shouldReturn = true
        }

        when {
            // Listed schemes also fail the http test, so "tel:123" launches an ACTION_VIEW intent
            // and still returns true.
            url != null && (url.startsWith("weixin")
                    || url.startsWith("alipays")
                    || url.startsWith("mailto")
                    || url.startsWith("tel")
                    || url.startsWith("tbopen")
                    || url.startsWith("youku")
                    || url.startsWith("dianping"))
            -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // Any Throwable, such as no matching app, records a failed jump.
                jumpSuccess = try {
                    activity.startActivity(intent)
                    true
                } catch (e: Throwable) {
                    false
                }
                activity.reportJumpAction(url, jumpSuccess)
            }
            // Other non-http URLs are reported with jumpSuccess still false.
            interceptResult -> {
                // 其他非http请求都拦截
                if (url != null) {
                    activity.reportJumpAction(url, jumpSuccess)
                }
            }
        }

        // True for every non-http URL; http(s) and null URLs return false and load normally.
        return shouldReturn
    }
}
