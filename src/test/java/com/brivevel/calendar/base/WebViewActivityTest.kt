/*
 * Checks the WebView screen's load-failure handling by calling the shadow WebView's client
 * directly, as a failed network load would. The test first confirms that the URL from the intent
 * extra was loaded. A page start followed by an error must show the failure container. A retry
 * must reload once, and the next page start must hide the container again.
 */
package com.brivevel.calendar.base

import android.content.Intent
import android.view.View
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import com.brilavia.android.calendar.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @Test
    fun aFailedLoadShowsTheRetryViewWhichLoadsAgain() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("url", "https://beian.miit.gov.cn/").putExtra("title", "ICP")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.container)
        val shadow = shadowOf(webView)
        assertEquals("https://beian.miit.gov.cn/", shadow.lastLoadedUrl)

        // The error is reported after a page start, in the same order as a real load. The -2 code
        // is the platform's host-lookup error code, passed through the deprecated four-argument
        // callback.
        shadow.webViewClient.onPageStarted(webView, "https://beian.miit.gov.cn/", null)
        @Suppress("DEPRECATION")
        shadow.webViewClient.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", "https://beian.miit.gov.cn/")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.load_failed_container).visibility)

        // The click alone does not hide the container; it is hidden only once the reload reports a
        // new page start, two lines below.
        activity.findViewById<View>(R.id.retry_btn).performClick()
        assertEquals(1, shadow.reloadInvocations)
        shadow.webViewClient.onPageStarted(webView, "https://beian.miit.gov.cn/", null)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.load_failed_container).visibility)
    }
}
