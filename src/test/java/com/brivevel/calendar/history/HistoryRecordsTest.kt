package com.brivevel.calendar.history

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ads.DateFormats
import com.brilavia.android.calendar.R
import com.brivevel.calendar.db.history.HistoryRecordRepository
import com.brivevel.calendar.history.view.HistoryRecordsActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import model.HistoryRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class HistoryRecordsTest {
    /** The page lists today's records from the shipped history.db, highest heat first; a long
     *  introduce is cut at three lines with "check more", and a tap on it shows the whole text. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured, so it wraps (as when the app runs, see AppLauncher)
    fun todaysRecordsAreListedAndALongOneExpands() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val activity = Robolectric.buildActivity(HistoryRecordsActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val today = HistoryRecordRepository.HistoryRepositoryHolder.INSTANCE
            .queryRecordsByDate(DateFormats.slashFormat.format(Date()))!!.toList()
        assertTrue(today.isNotEmpty())
        val shown = activity.adapter!!.items.filterIsInstance<HistoryRecord>()
        assertEquals(today.sortedByDescending { it.heat }.map { it.title }, shown.map { it.title })
        assertEquals(shown.size, activity.findViewById<RecyclerView>(R.id.rv_introduce).adapter!!.itemCount)

        val row = activity.findViewById<RecyclerView>(R.id.rv_introduce).getChildAt(0)
        val introduce = row.findViewById<TextView>(R.id.history_introduce)
        val checkMore = row.findViewById<View>(R.id.check_more)
        assertEquals(3, introduce.maxLines)
        assertEquals(View.VISIBLE, checkMore.visibility)
        checkMore.performClick()
        assertTrue(introduce.maxLines > 3)
        assertEquals(View.GONE, checkMore.visibility)
    }
}
