/*
 * A bottom-tab item that inflates a layout with an icon, a title, a message badge and a red dot,
 * and switches the icon drawable and title color when its checked state changes. The default,
 * selected and dark-mode drawables are kept in fields, so setChecked, setDarkMode and the drawable
 * setters each choose among them. setIconResources should run before the first setChecked;
 * otherwise the icon is set to a null drawable. New text colors take effect only on the next
 * setChecked call.
 */
package com.brivevel.calendar.home.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.brilavia.android.calendar.R
import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

class CustomItemView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    BaseTabItem(context, attrs, defStyleAttr) {

    private var titleView: TextView

    private var iconView: ImageView

    private var messageView: RoundMessageView
    private var redDotView: View

    /**
     * Holds the last value passed to setChecked and decides whether setDefaultDrawable or
     * setSelectedDrawable changes the visible icon at once.
     */
    private var checked = false
    private var defaultDrawable: Drawable? = null
    private var selectedDrawable: Drawable? = null
    private var darkModeDrawable: Drawable? = null

    private var textDefaultColor = ContextCompat.getColor(context, R.color.color_585858)
    private var textCheckedColor = ContextCompat.getColor(context, R.color.color_FE280E)

    /**
     * Inflating with attachToRoot true places the layout's views under this item, which is why the
     * findViewById lookups below must come after it.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.custom_tab_item, this, true);

        iconView = findViewById(R.id.icon)
        titleView = findViewById(R.id.title)
        messageView = findViewById(R.id.messages)
        redDotView = findViewById(R.id.red_dot)
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    override fun getAccessibilityClassName(): CharSequence {
        return CustomItemView::class.java.name
    }

    /**
     * All three drawables are loaded here, but none is shown until setChecked or setDarkMode runs.
     */
    fun setIconResources(
        @DrawableRes defaultRes: Int,
        @DrawableRes selectedRes: Int,
        @DrawableRes darkModeRes: Int, @StringRes titleRes: Int
    ) {
        defaultDrawable = ContextCompat.getDrawable(context, defaultRes)
        selectedDrawable = ContextCompat.getDrawable(context, selectedRes)
        darkModeDrawable = ContextCompat.getDrawable(context, darkModeRes)
        titleView.setText(titleRes)
    }

    override fun getTitle(): String {
        return titleView.text.toString()
    }

    override fun setChecked(checked: Boolean) {
        val titleView = this.titleView
        val iconView = this.iconView

        // A checked item shows the selected drawable and checked color; an unchecked one shows the
        // default drawable and default color.
        if (checked) {
            iconView.setImageDrawable(selectedDrawable)
            titleView.setTextColor(textCheckedColor)
        } else {
            iconView.setImageDrawable(defaultDrawable)
            titleView.setTextColor(textDefaultColor)
        }

        this.checked = checked
    }

    /**
     * Turning dark mode off always restores the default drawable, even on a checked item, which
     * then shows the unselected icon until setChecked runs again.
     */
    fun setDarkMode(enable: Boolean) {
        iconView.setImageDrawable(if (enable) darkModeDrawable else defaultDrawable)
    }

    override fun setDefaultDrawable(drawable: Drawable) {
        this.defaultDrawable = drawable

        if (!checked) {
            iconView.setImageDrawable(drawable)
        }
    }

    override fun setHasMessage(hasMessage: Boolean) {
        messageView.setHasMessage(hasMessage)
    }

    /**
     * The icon's existing layout params are changed and reassigned, which requests a new layout;
     * this relies on the inflated icon already having params.
     */
    fun setIconSize(pixel: Int) {
        val params = iconView.layoutParams
        params.width = pixel
        params.height = pixel
        iconView.layoutParams = params
    }

    override fun setMessageNumber(number: Int) {
        messageView.setMessageNumber(number)
    }

    fun setRedDotVisible(isVisible: Boolean) {
        redDotView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setSelectedDrawable(drawable: Drawable) {
        this.selectedDrawable = drawable

        if (checked) {
            iconView.setImageDrawable(drawable)
        }
    }

    override fun setTitle(title: String?) {
        titleView.text = title
    }

    /**
     * Only the stored color changes; the title keeps its current color until setChecked applies
     * the new one.
     */
    fun setTextDefaultColor(@ColorInt color: Int) {
        textDefaultColor = color
    }

    fun setTextCheckedColor(@ColorInt color: Int) {
        textCheckedColor = color
    }
}
