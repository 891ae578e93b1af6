/*
 * Drives the dream screens through one activity built fresh for each test. The pages swap in a
 * single container, and the navigator bar above them holds a back control, the title and the
 * button for the original text. Data loads run off the main thread, so the helpers poll with
 * waitFor while draining the main looper. The tests cover the grouped home list, a category page,
 * the search with its fallback and no-match toast, an interpretation, the original text, and back
 * navigation.
 */
package com.brivevel.calendar.dream.ui

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilavia.android.calendar.R
import com.brivevel.calendar.db.dream.DreamDatabase
import com.brivevel.calendar.dream.viewmodel.DreamlandViewModel
import dream.DreamCategory
import dream.Oneiromancy
import dream.TripleDreams
import dreamdb.Dream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DreamScreenTest {

    /**
     * JUnit creates a new instance of the class for each test, so every test starts from a freshly
     * set-up activity at the home page.
     */
    private val activity = Robolectric.buildActivity(OneiromancyActivity::class.java).setup().get()

    /**
     * Polls for up to 10 seconds. Each loop sleeps 20 ms and then runs the main looper's queue, so
     * results posted from background threads are handled between checks; the test fails with
     * "timed out" once the deadline passes.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun page() = activity.supportFragmentManager.findFragmentById(R.id.container)!!

    /**
     * The navigator's children are used by position: 0 is clicked as back, 1 is read as the title,
     * and 2 is the original-text button.
     */
    private fun bar(index: Int) = (activity.findViewById<android.view.ViewGroup>(R.id.navigator)).getChildAt(index)

    private fun title(): String {
        // The looper is drained first, so a title set by a posted task is read after that task has
        // run.
        shadowOf(Looper.getMainLooper()).idle()
        return (bar(1) as TextView).text.toString()
    }

    /** The home list, once loaded and laid out. */
    private fun home(): DreamlandAdapter {
        val adapter = activity.findViewById<RecyclerView>(R.id.rv_dreamland).adapter as DreamlandAdapter
        waitFor { adapter.items.isNotEmpty() }
        return adapter
    }

    /** Clicks the view of list [list] at [position] found by [pick]. */
    private fun click(list: RecyclerView, position: Int, pick: (View) -> View) {
        // Scrolling alone does not bind the row at once. The wait lets the list lay out until a
        // holder exists for the position, and only then is the chosen child clicked.
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        pick(list.findViewHolderForAdapterPosition(position)!!.itemView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openCategory(id: Int): DreamCategoryAdapter {
        val adapter = home()
        val list = activity.findViewById<RecyclerView>(R.id.rv_dreamland)
        // The category header is found by its id in the home items, and the header row's second
        // child is the view that gets clicked.
        val position = adapter.items.indexOfFirst { it is DreamCategory && it.id == id }
        click(list, position) { (it as android.view.ViewGroup).getChildAt(1) }
        val fragment = page() as DreamCategoryFragment
        val rows = fragment.binding.categoryList.adapter as DreamCategoryAdapter
        waitFor { rows.items.isNotEmpty() }
        return rows
    }

    private fun search(keyword: String): List<Dream> {
        val fragment = page() as SearchBarFragment
        // The value from before the search is captured, and the wait requires a non-null list that
        // is a different object. A result from an earlier search therefore cannot pass for the new
        // one, even when the contents are equal.
        val before = fragment.getViewModel().dreams.value
        fragment.etDream.setText(keyword)
        waitFor { fragment.getViewModel().dreams.value.let { it != null && it !== before } }
        return fragment.getViewModel().dreams.value!!
    }

    @Test
    fun homeListGroupsDreamsByCategoryHotFirstInRowsOfThree() {
        val items = home().items
        assertEquals(1, (items.first as DreamCategory).id)
        // Dreams are packed at most three to a row, and no row is empty. There are 11 category
        // headers, and the first is the hot category, id 1.
        assertTrue(items.filterIsInstance<TripleDreams>().all { it.list.size in 1..3 })
        assertEquals(11, items.filterIsInstance<DreamCategory>().size)
        // A dream with the hot bit is listed under hot (1) and its own category.
        val groups = ((page() as DreamlandFragment).getViewModel() as DreamlandViewModel).randomCategories.value!!
        // 狗 appears in both group 1 and group 2, while 猫 appears in group 2 only. This checks that
        // a dream is listed under hot and under its own category only when its hot bit is set.
        assertTrue(groups[1]!!.any { it.dreamland == "狗" })
        assertTrue(groups[2]!!.any { it.dreamland == "狗" })
        assertTrue(groups[2]!!.any { it.dreamland == "猫" })
        assertTrue(groups[1]!!.none { it.dreamland == "猫" })
    }

    @Test
    fun categoryHeaderOpensAllItsDreams() {
        val rows = openCategory(2)
        // The five dreams of category 2 must come back in this order, read row by row across the
        // packed rows.
        assertEquals(listOf("狗", "猫", "蛇", "鱼", "老虎"), rows.items.flatMap { (it as TripleDreams).list.map(Dream::dreamland) })
        assertEquals(activity.getString(R.string.animal), title())
    }

    @Test
    fun searchShowsSuggestionsAndClearEmptiesTheField() {
        home()
        assertEquals("牙齿掉了", search("牙齿").first().dreamland)
        val fragment = page() as DreamlandFragment
        val suggestions = fragment.viewStub.root as RecyclerView
        assertEquals(View.VISIBLE, suggestions.visibility)
        // For "牙齿" the suggestion list shows one row, which matches the single result checked in
        // the fallback test.
        assertEquals(1, suggestions.adapter!!.itemCount)
        val clear = fragment.binding.ivClear
        assertEquals(View.VISIBLE, clear.visibility)
        clear.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", fragment.etDream.text.toString())
        assertEquals(View.GONE, suggestions.visibility)
    }

    @Test
    fun searchFallsBackFromFtsToLikeThenToastsNoMatch() {
        home()
        // An FTS hit, and a hit only LIKE finds: a quote makes the MATCH query malformed.
        assertEquals(listOf("牙齿掉了"), search("牙齿").map(Dream::dreamland))
        // The insert runs on a separate thread and join() waits for it to end, so the new row is
        // stored before the next search runs.
        Thread { DreamDatabase.getInstance(activity).dreamDao().insert(Dream("\"小人\"", "梦见小人", null, 1024, null, null, null, null)) }
            .apply { start(); join() }
        // The search text carries one opening quote. The expected hit is the row inserted above,
        // which the comment before the first search says only the LIKE path finds.
        assertEquals(listOf("\"小人\""), search("\"小人").map(Dream::dreamland))
        search("宇宙飞船")
        // The search for a word with no dream in the data must end in the no-match toast rather
        // than an error.
        assertEquals(activity.getString(R.string.no_dream_tips), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aDreamOpensItsInterpretation() {
        openCategory(2)
        val list = (page() as DreamCategoryFragment).binding.categoryList
        // This clicks the first view of the first row's first cell, which is 狗 in category 2 as
        // the category test shows.
        click(list, 0) { ((it as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup).getChildAt(0) }
        val fragment = page() as OneiromancyFragment
        val adapter = fragment.binding.list.adapter as OneiromancyAdapter
        waitFor { adapter.items.isNotEmpty() }
        assertEquals(activity.getString(R.string.dream_of, "狗"), title())
        val sections = adapter.items.map { it as Oneiromancy }
        assertEquals(activity.getString(R.string.oneiromancy_header, "狗"), sections[0].text)
        // Sections of type 0 are the headings. They must be these five strings, in this order.
        assertEquals(listOf(R.string.zy_oneiromancy, R.string.zg_stock, R.string.zg_oneiromancy, R.string.psychology_oneiromancy, R.string.oneiromancy_case).map(activity::getString),
            sections.filter { it.type == 0 }.map { it.text })
    }

    @Test
    fun originalButtonShowsTheOriginalText() {
        home()
        val original = bar(2) as ImageView
        original.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = page() as OriginalFragment
        assertEquals(activity.resources.getStringArray(R.array.original_oneiromancy).size, fragment.binding.list.adapter!!.itemCount)
        assertEquals(activity.getString(R.string.oneiromancy_original), title())
        // The original-text button hides itself while the original page is showing.
        assertEquals(View.GONE, original.visibility)
    }

    @Test
    fun backWalksTheFragmentsAndTitlesThenCloses() {
        openCategory(2)
        (page() as DreamCategoryFragment).onDreamClicked(Dream("狗", null, null, 3, null, null, null, null))
        shadowOf(Looper.getMainLooper()).idle()
        // The bar's back control returns one page, to the category page, and restores its title.
        // The system back then returns to the home list, and a second system back finishes the
        // activity.
        bar(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page() is DreamCategoryFragment)
        assertEquals(activity.getString(R.string.animal), title())
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page() is DreamlandFragment)
        assertEquals(activity.getString(R.string.oneiromancy), title())
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
