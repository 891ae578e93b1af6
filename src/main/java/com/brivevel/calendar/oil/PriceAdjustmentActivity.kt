/*
 * Shows a price-adjustment screen that is opened with a date string and a day count as intent
 * extras. onCreate sizes the price image to the window width, fills in the date and remaining-day
 * texts, and sizes a top placeholder to the status bar. It also wires the return button to
 * onClick, which finishes the activity.
 */
package com.brivevel.calendar.oil

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.calendar.ads.DensityUtil
import app.calendar.ads.StatusBarUtils
import androidx.activity.enableEdgeToEdge
import com.brivevel.calendar.base.BaseActivity
import com.brilavia.android.calendar.R

class PriceAdjustmentActivity : BaseActivity(), View.OnClickListener {
    override fun onClick(v: View?) {
        if (v?.id == R.id.return_btn) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarDarkMode(false, this)
        enableEdgeToEdge()
        setContentView(R.layout.activity_price_adjustment)
        val imgView = findViewById<View>(R.id.price_list)
        val layoutParam = imgView.layoutParams
        // Eight dp of padding on each side is taken off the width. For example, a 1080 px wide
        // screen at 3x density leaves 1032 px, giving a height of 1032 * 1554 / 1034 ≈ 1550.99,
        // which is truncated to 1550.
        val outerPadding = 2 * DensityUtil.dpToPx(this, 8f)
        val metrics = DisplayMetrics()
        (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
        // Keep the price image's aspect ratio (1034 x 1554) across the available width.
        layoutParam.height = ((metrics.widthPixels.toFloat() - outerPadding) * 1554 / 1034).toInt()
        imgView.layoutParams = layoutParam

        findViewById<TextView>(R.id.adjustment_date).text = intent.getStringExtra("date")
        // A missing extra reads as 0 days.
        val interval = intent.getIntExtra("interval", 0)
        val daysTV = findViewById<TextView>(R.id.tv_left_day)
        // The day count is formatted into the string resource first, and the result is then parsed
        // as HTML, so markup in the resource styles the number.
        daysTV.text = HtmlCompat.fromHtml(getString(R.string.adjustment_left, interval), HtmlCompat.FROM_HTML_MODE_LEGACY)

        findViewById<View>(R.id.return_btn).setOnClickListener(this)
        val placeholder = findViewById<View>(R.id.placeholder)
        val layoutParams = placeholder.layoutParams
        // With edge-to-edge enabled the layout reaches under the status bar, so this placeholder
        // takes the status bar's height to push the content below it.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        placeholder.layoutParams = layoutParams
    }

}
