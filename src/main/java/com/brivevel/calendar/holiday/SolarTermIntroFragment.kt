/*
 * Shows a solar-term introduction: a full-width header image, a RecyclerView driven by
 * SolarTermAdapter, and a top bar that fades in as the list scrolls. onAttach builds an
 * IntroPresenter from the "year" argument and calls load with the name when one is given.
 * onViewCreated sizes views around the status bar, wires the list and scroll listener, and only
 * then sets viewReady and calls start. The adapter holds a back-reference to this fragment through
 * introFragment.
 */
package com.brivevel.calendar.holiday

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ads.DensityUtil
import app.calendar.intro.IntroPresenter
import com.brivevel.calendar.base.BaseFragment
import com.brivevel.calendar.holiday.view.SolarTermAdapter
import com.brilavia.android.calendar.R

/**
 * 二十四节气介绍
 */
class SolarTermIntroFragment: BaseFragment() {

    var presenter: IntroPresenter? = null
    var termList: RecyclerView? = null
    var adapter: SolarTermAdapter? = null
    var headPic: ImageView? = null
    var solarTermContainer: View? = null
    var backButton: ImageView? = null
    var titleView: TextView? = null
    var topContainer: View? = null
    var placeholder: View? = null
    var shadow: View? = null
    /**
     * Running sum of vertical scroll deltas since the listener was attached; it drops again when
     * the list scrolls back up.
     */
    var scrollOffset = 0
    /**
     * 45dp in pixels, set in onAttach; the top bar is fully opaque once scrollOffset reaches it.
     */
    var scrollThreshold = 0

    override fun getPageName(): String = "solar_term"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With arguments, the year comes from "year" (0 when absent) and load runs only for a
        // non-null name. Without arguments, the presenter gets year 0 and nothing is loaded.
        presenter = arguments?.let {
            IntroPresenter(it.getInt("year"), this, context).apply {
                it.getString("name")?.let { name -> load(name) }
            }
        } ?: IntroPresenter(0, this, context)
        scrollThreshold = DensityUtil.dpToPx(context, 45f)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_solar_term, container, false)

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        topContainer = root.findViewById(R.id.top_container)
        placeholder = root.findViewById(R.id.placeholder)
        backButton = root.findViewById(R.id.back)
        shadow = root.findViewById(R.id.shadow)
        titleView = root.findViewById(R.id.title)
        // Reads the platform "status_bar_height" dimension and uses 0 if it is not found. If there
        // is no activity, it uses 45 raw pixels, not dp.
        val statusBarHeight: Int = activity?.run {
            val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
        } ?: 45
        // The placeholder takes the status bar's height, so the content below starts under it.
        placeholder?.apply {
            layoutParams?.apply {
                height = statusBarHeight
            }
        }
        (backButton?.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Pushes the back button below the status bar plus 12dp.
            topMargin = statusBarHeight + DensityUtil.dpToPx(root.context, 12f)
        }
        val topColor = ContextCompat.getColor(root.context, R.color.color_80686666)
        val bottomColor = ContextCompat.getColor(root.context, android.R.color.transparent)
        // The shadow fades from topColor at the top to transparent at the bottom.
        shadow?.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(topColor, bottomColor))
        backButton?.setOnClickListener {
            activity?.finish()
        }
        // The top bar and shadow start invisible; the scroll listener fades them in.
        topContainer?.alpha = 0f
        shadow?.alpha = 0f
        solarTermContainer = root.findViewById(R.id.fl_solar_term)
        headPic = root.findViewById(R.id.head_pic)
        headPic?.apply {
            layoutParams?.apply {
                val metrics: DisplayMetrics = DisplayMetrics().apply {
                    (root.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(this)
                }
                // Keeps an 800:1080 height-to-width ratio; for example, a 1440px-wide screen gives
                // 1440*800/1080 = 1066.67, truncated to 1066.
                height = ((metrics.widthPixels.toFloat() * 800) / 1080).toInt()
            }
        }

        termList = root.findViewById(R.id.solar_term_container)
        adapter = SolarTermAdapter(root.context).apply {
            // Back-reference so the adapter can reach this fragment.
            introFragment = this@SolarTermIntroFragment
        }
        termList?.apply {
            layoutManager = LinearLayoutManager(this@SolarTermIntroFragment.context)
            adapter = this@SolarTermIntroFragment.adapter
            addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    scrollOffset += dy
                    // Alpha is offset/threshold below the threshold and 1 at or above it; for
                    // example, with a 135px threshold (45dp at density 3), an offset of 54 gives
                    // 0.4.
                    var alpha = if (scrollOffset >= scrollThreshold) 1f else scrollOffset.toFloat()/scrollThreshold.toFloat()
                    topContainer?.alpha = alpha
                    shadow?.alpha = alpha
                }
            })
        }

        // viewReady is set before start so the presenter runs with the views already found and the
        // adapter attached.
        presenter?.apply {
            viewReady = true
            start()
        }

    }


}
