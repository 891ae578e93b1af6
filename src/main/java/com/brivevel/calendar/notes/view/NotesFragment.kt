/*
 * Shows all notes in a RecyclerView, with a new-note button and a return button. onCreate
 * registers the NoteEventHandler presenter with EventBus and subscribes a NotesListObserver
 * through its helper, so notes may arrive before any view exists. onViewCreated then builds the
 * adapter, marks the presenter active and copies notes the presenter already holds into the
 * adapter. A scroll listener shades the new-note button while the list's last item is fully
 * visible. The new-note button pushes TakeNotesFragment with a null note under the back-stack name
 * that NotesActivity.popNoteOrFinish looks for.
 */
package com.brivevel.calendar.notes.view

import org.greenrobot.eventbus.EventBus
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.notes.observer.NoteEventHandler
import app.notes.observer.NotesListObserver
import com.brivevel.calendar.base.BaseFragment
import com.brivevel.calendar.notes.NotesActivity
import com.brilavia.android.calendar.R

class NotesFragment : BaseFragment(), View.OnClickListener {

    internal var recyclerView: RecyclerView? = null

    internal var adapter: NotesAdapter? = null

    var callback: NotesActivity? = null

    private var newNoteButton: View? = null

    /**
     * The presenter stays registered from onCreate to onDestroy, so it receives events even while
     * this fragment has no view.
     */
    val presenter = NoteEventHandler(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listen for note events and start loading the notes list
        EventBus.getDefault().register(presenter)
        presenter.helper.subscribe2(NotesListObserver(presenter))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.brilavia.android.calendar.R.layout.fragment_notebook, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.notes)
        val linearLayoutManager = LinearLayoutManager(view.context)
        recyclerView?.layoutManager = linearLayoutManager
        // The adapter is stored in the field before it is set on the RecyclerView, so code
        // reaching it through presenter.fragment finds it.
        val adapter = NotesAdapter(this).also {
            this.adapter = it
        }
        this.recyclerView?.adapter = adapter
        presenter.active = true
        val notes = presenter.notes
        // Show notes that were loaded before the view existed
        if (notes.isNotEmpty() || presenter.pendingRefresh) {
            // The notes are added to the adapter of presenter.fragment, not directly to the local
            // adapter.
            val fragment = presenter.fragment
            if (!fragment.isGoneOrDetached()) {
                fragment.adapter?.let {
                    it.items.addAll(notes)
                    it.notifyDataSetChanged()
                }
            }
            // pendingRefresh is cleared even when the fragment view was destroyed and nothing was
            // shown.
            presenter.pendingRefresh = false
        }
        newNoteButton = view.findViewById(R.id.new_note)
        newNoteButton?.setOnClickListener(this)
        view.findViewById<View>(R.id.return_btn).setOnClickListener(this)
        view.findViewById<TextView>(R.id.nav_title).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20F)
            setTextColor(ContextCompat.getColor(view.context, R.color.color_5A5A5A))
            setText(R.string.all_notes)
        }
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            private var lastBackgroundColor: Int? = null

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                recyclerView.adapter?.let {
                    // With 10 items and position 9 fully visible, 10 == 9 + 1 gives the gray
                    // color. An empty list gives NO_POSITION (-1), so 0 == 0 and it is also gray.
                    val backgroundColor = if (it.itemCount == lastVisibleItemPosition + 1) {
                        ContextCompat.getColor(recyclerView.context, R.color.color_F8F8F8)
                    } else {
                        Color.WHITE
                    }
                    // The starting null forces the first scroll to set a color. After that, the
                    // button is only repainted when the color changes.
                    if (lastBackgroundColor == null || backgroundColor != lastBackgroundColor) {
                        lastBackgroundColor = backgroundColor
                        newNoteButton?.setBackgroundColor(backgroundColor)
                    }
                }
            }

        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.new_note -> {
                // A null callback makes this click do nothing. The "take_notes_stack" name matches
                // the check in popNoteOrFinish.
                callback?.supportFragmentManager?.beginTransaction()
                    ?.replace(R.id.fragment_container, TakeNotesFragment.newInstance(null), "take_notes")
                    ?.setReorderingAllowed(true)
                    ?.addToBackStack("take_notes_stack")?.commit()
            }
            R.id.return_btn -> {

                // The return button hands off to the host activity's back handling and does
                // nothing when mActivity is null.
                mActivity?.apply {
                    onBackPressed()
                }
            }
            else -> {

            }
        }
    }


    override fun onDestroy() {
        // Unregistering here ends event delivery to the presenter registered in onCreate.
        EventBus.getDefault().unregister(presenter)
        super.onDestroy()
    }

    override fun getPageName(): String {
        return "b_j"
    }

}
