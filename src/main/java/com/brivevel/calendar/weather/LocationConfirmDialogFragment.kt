/*
 * Shows a dialog that cannot be cancelled and asks the user to grant or decline location access,
 * then reports the choice to the host through ConfirmActions. onCreate sets a style with no title
 * and onCreateView inflates the layout. onViewCreated sizes the content card to the screen width,
 * styles both buttons with rounded drawables and routes their clicks to onClick. A layout listener
 * then places the window slightly above the vertical center. Each click calls the listener,
 * dismisses the dialog and logs an analytics event.
 */
package com.brivevel.calendar.weather

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.brivevel.calendar.base.BaseFragment
import com.brilavia.android.calendar.R
import com.umeng.analytics.MobclickAgent
import app.common.AppConfig
import app.calendar.ads.DensityUtil
import util.ScreenUtils

class LocationConfirmDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * Callbacks the host gets; onClick casts listener to this type, so the assigned fragment must
     * implement it.
     */
    interface ConfirmActions {
        fun onAuthorize()
        fun onAbandon()
    }

    /**
     * 和宿主Fragment的交互监听
     */
    var listener: BaseFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置无标题栏的样式
        setStyle(STYLE_NO_TITLE, R.style.Agreement_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_location_confirm_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view) {
            findViewById<View>(R.id.main_content).apply {
                layoutParams.also { params ->
                    val fragmentActivity = activity
                    // A cached value of zero or less means the width in dp is not yet known. It is
                    // then derived from pixels divided by density: 1080px at density 3.0 gives
                    // 360dp.
                    var width = DensityUtil.screenWidthDp
                    // 缓存的屏幕宽度(dp)无效时重新计算并缓存
                    if (!(width > 0f)) {
                        val wm =
                            fragmentActivity!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val dm = DisplayMetrics()
                        wm.defaultDisplay.getMetrics(dm)
                        width = (dm.widthPixels / dm.density).toInt()
                        DensityUtil.screenWidthDp = width
                    }
                    // Leaves 22dp on each side: a 360dp screen gives a 316dp card, converted back
                    // to pixels. The activity!! above requires the fragment to be attached.
                    params.width = ScreenUtils.dpToPx(fragmentActivity, (width - 44).toFloat())
                    // White card with 10dp corners.
                    background = GradientDrawable().apply {
                        setColor(Color.WHITE)
                        cornerRadius =
                            DensityUtil.dpToPx(this@LocationConfirmDialogFragment.context, 10f).toFloat()
                    }
                }
            }

            findViewById<TextView>(R.id.tv_location_tips).apply {
                // The string resource holds HTML markup, which is rendered in legacy mode.
                text = HtmlCompat.fromHtml(getString(R.string.location_tips), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            findViewById<TextView>(R.id.tv_abandon_service).apply {
                background = GradientDrawable().apply {
                    setColor(Color.WHITE)
                    // A 0.33dp blue outline on white makes the decline button outlined, while the
                    // authorize button below is filled.
                    setStroke(
                        DensityUtil.dpToPx(this@LocationConfirmDialogFragment.context, 0.33f),
                        ContextCompat.getColor(
                            AppConfig.AppContextHolder.instance.getContext()!!,
                            R.color.color_4A90E2
                        )
                    )
                    cornerRadius =
                        DensityUtil.dpToPx(this@LocationConfirmDialogFragment.context, 10f).toFloat()
                }
                setOnClickListener(this@LocationConfirmDialogFragment)
            }

            findViewById<TextView>(R.id.tv_authorize_permission).apply {
                background = GradientDrawable().apply {
                    setColor(
                        ContextCompat.getColor(
                            AppConfig.AppContextHolder.instance.getContext()!!,
                            R.color.color_4B91E9
                        )
                    )
                    cornerRadius =
                        DensityUtil.dpToPx(this@LocationConfirmDialogFragment.context, 10f).toFloat()
                }
                setOnClickListener(this@LocationConfirmDialogFragment)
            }
        }
        // Back presses and taps outside do not close the dialog; only the two buttons dismiss it.
        isCancelable = false
        // The listener is removed only once the view has a nonzero height, so positioning runs
        // again on each layout pass until then.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val viewH: Int = view.height
                if (viewH > 0) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                with(dialog?.window?.attributes) {
                    val screenHeight = view.context.applicationContext.resources.displayMetrics.heightPixels
                    // Centers the view vertically. With a 2000px screen and a 600px view this
                    // gives 700. Subtracting 58dp (174px at density 3.0) gives y = 526.
                    val by = (screenHeight - viewH) / 2
                    this?.y = by - ScreenUtils.dpToPx(view.context, 58f)
                }
                with(dialog?.window) {
                    // TOP gravity makes the y offset count from the top edge of the screen.
                    this?.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL);
                }
            }
        })
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_abandon_service -> {
                // A null listener skips the callback, but the dialog is still dismissed.
                listener?.let { (it as ConfirmActions).onAbandon() }
                // Allowing state loss lets the dismissal go through even after the host's state
                // has been saved.
                dismissAllowingStateLoss()
                // Each button logs a different event: event_10 for decline and event_9 for
                // authorize.
                MobclickAgent.onEvent(AppConfig.AppContextHolder.instance.getContext(), "event_10")
            }
            R.id.tv_authorize_permission -> {
                listener?.let { (it as ConfirmActions).onAuthorize() }
                dismissAllowingStateLoss()
                MobclickAgent.onEvent(AppConfig.AppContextHolder.instance.getContext(), "event_9")
            }
        }
    }
}
