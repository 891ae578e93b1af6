/*
 * Week header for the calendar view. It inflates custom_week_bar into itself and treats its direct
 * children as weekday cells, indexed from 0. When a date is selected, the selected state moves
 * from the last marked cell to the cell for that date's weekday. When the week start changes, each
 * cell's text is rewritten from the chinese_week array, and the cast there requires every child to
 * be a TextView.
 */
package com.brivevel.calendar.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import com.haibin.calendarview.WeekBar
import com.brilavia.android.calendar.R

import com.haibin.calendarview.Calendar as CalendarDay

class ChineseWeekBar(context: Context) : WeekBar(context) {
    val weekNames: Array<String>? = context.resources?.getStringArray(R.array.chinese_week)
    /**
     * Starts at 0, so the first selection clears child 0. getChildAt returns null beyond the last
     * child, and the safe calls then skip it.
     */
    var selectedIndex: Int = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_week_bar, this, true)
    }

    override fun onDateSelected(calendar: CalendarDay, weekStart: Int) {
        // 1. 处理实际选中项目的状态
        val previousSelected = getChildAt(selectedIndex)
        previousSelected?.isSelected = false

        // 2. 计算选中项目位置（考虑周起始日）
        val calendarWeek = calendar.week
        // With weekStart 1, calendarWeek 0 maps to cell 0 and 6 to cell 6. With weekStart 2, 0
        // maps to 6 and 6 to 5. Otherwise, 0 maps to 1 and 6 to 0.
        val weekIndex = (calendarWeek + 1).let { week ->
            when (weekStart) {
                1 -> calendarWeek
                2 -> if (week == 1) 6 else week - 2
                else -> if (week == 7) 0 else week
            }
        }

        // 3. 更新选中状态
        val newSelected = getChildAt(weekIndex)
        newSelected?.isSelected = true
        selectedIndex = weekIndex
    }

    override fun onWeekStartChange(weekStart: Int) {
        // 遍历所有子视图更新星期文本
        for (i in 0 until childCount) {
            // Names are rotated to the week start; a null array clears the texts.
            val view = getChildAt(i) as TextView?
            val nameIndex = when (weekStart) {
                1 -> i
                // With weekStart 2, cell 0 shows name 1 and cell 6 wraps to name 0. With any value
                // other than 1 or 2, cell 0 shows name 6 and each cell i shows name i-1.
                2 -> if (i == 6) 0 else i + 1
                else -> if (i == 0) 6 else i - 1
            }
            view?.text = weekNames?.get(nameIndex)
        }
    }
}
