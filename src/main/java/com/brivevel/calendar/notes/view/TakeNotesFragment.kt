/*
 * Hosts a screen for writing or editing one note of up to 200 characters, with a date picker, a
 * save button and a delete button. Arguments from newInstance are read in onCreate into the
 * fragment and its NoteEditPresenter, and onViewCreated then binds views and fills the text and
 * date. Typing runs through afterTextChanged, which trims the text, updates the counter and hands
 * the content to the presenter. Saving reads the presenter's stored id and date and runs an insert
 * or update on an io thread, delivering the result to an observer on the main thread.
 */
package com.brivevel.calendar.notes.view

import org.greenrobot.eventbus.EventBus
import model.Note
import androidx.core.content.ContextCompat
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.note.RefreshEvent
import app.notes.action.AlmanacSource
import app.notes.action.NoteUpdater
import com.brivevel.calendar.base.BaseFragment
import com.brivevel.calendar.widget.CalendarState
import com.brilavia.android.calendar.R
import app.notes.observer.HomeRecordObserver
import app.notes.observer.NoteEditPresenter
import app.notes.observer.TaskObserver
import e7.DeleteNoteDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.common.AppConfig
import com.haibin.calendarview.Calendar as CalendarDay
import app.calendar.ads.CalendarUtils
import app.calendar.ads.DateFormats
import java.util.Date

class TakeNotesFragment : BaseFragment(), TextWatcher, View.OnClickListener, CalendarState.OnDateSelectListener {
    private var noteInput: EditText? = null
    private var wordsLimitView: TextView? = null
    private var trashButton: ImageView? = null
    private var dateView: TextView? = null
    private var saveButton: TextView? = null
    /**
     * Created in onCreate with this fragment; the click and text handlers reach the fragment back
     * through its view.
     */
    var presenter: NoteEditPresenter? = null
    /**
     * Note text passed in the arguments, or empty for a new note; it decides trash visibility and
     * whether the keyboard opens.
     */
    private var initialContent = ""
    private var deleteDialog: DeleteNoteDialog? = null
    private var datePickerDialog: CalendarState? = null

    companion object {
        @JvmStatic
        fun newInstance(note: Note?): TakeNotesFragment {
            val fragment = TakeNotesFragment()
            val args = Bundle()
            args.run {
                note?.id?.toLong()?.let {
                    putLong("id", it)
                }
                note?.run {
                    putSerializable("date", Date(note.remindDate))
                }
                putString("content", note?.content)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun getPageName() = "j_b_j"

    fun setSaveEnabled(enable: Boolean) {
        saveButton?.isEnabled = enable
    }

    fun setTrashVisible(visible: Boolean) {
        trashButton?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setDateText(dateString: String) {
        dateView?.text = dateString
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            // Toggles the date picker: a tap while it shows closes it, otherwise it opens on the
            // presenter's selected date and reports the pick to the fragment.
            R.id.select_date -> {
                presenter?.apply {
                    val calendar = CalendarUtils.getCalendarForDate(selectedDate)
                    val noteView = this.view
                    // The picker is created once and reused for later taps.
                    if (noteView.datePickerDialog == null) {
                        noteView.datePickerDialog = CalendarState(noteView.activity)
                    }
                    noteView.datePickerDialog?.run {
                        if (isShowing) {
                            dismiss()
                        } else {
                            setCancelable(true)
                            setCanceledOnTouchOutside(true)
                            show()
                            setDate(calendar)
                            dateSelectListener = noteView
                        }
                    }
                }

            }
            R.id.save_note -> {
                // Empty text never saves, and the saving flag blocks a second save while one is
                // already in progress.
                noteInput?.text?.toString()?.takeIf { it.isNotEmpty() }?.let { noteText ->
                    presenter?.takeIf { !it.saving }?.apply {
                        saving = true
                        // Long.MIN_VALUE marks a note with no stored id, so it becomes a null id
                        // here and takes the insert branch; any other id takes the update branch.
                        val willSave = Note(
                            savedId.takeIf { it != Long.MIN_VALUE },
                            System.currentTimeMillis(), selectedDate.time, noteText
                        )
                        val editor = editor
                        when (willSave.run { id }) {
                            null -> {
                                val observer = TaskObserver(0, this, willSave)
                                Observable.create(AlmanacSource(0, editor, willSave))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(observer)
                            }
                            else -> {
                                val observer = HomeRecordObserver(0, this)
                                Observable.create(NoteUpdater(editor, willSave))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(observer)
                            }
                        }
                    }
                }
            }
            R.id.return_btn -> {
                // Posts a RefreshEvent on the default EventBus for its subscribers.
                EventBus.getDefault().post(RefreshEvent())
            }
            R.id.trash_can -> {
                activity?.apply {
                    // The delete dialog is built on first use, and show is skipped while it is
                    // already open.
                    deleteDialog ?: let {
                        deleteDialog = DeleteNoteDialog(this@apply, this@TakeNotesFragment)
                    }
                    deleteDialog?.run {
                        if (!isShowing) {
                            setCancelable(true)
                            setCanceledOnTouchOutside(true)
                            show()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = NoteEditPresenter(this)
        arguments?.apply {
            initialContent = getString("content", "")
            presenter?.apply {
                // savedId falls back to Long.MIN_VALUE when no id was passed, which the save
                // handler reads as a new note.
                pickedDate = getSerializable("date") as Date?
                savedContent = getString("content", "")
                savedId = getLong("id", Long.MIN_VALUE)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_take_notes, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Open dialogs are dismissed so they do not outlive the fragment.
        datePickerDialog?.dismiss()
        deleteDialog?.dismiss()
        //结束时隐藏键盘
        mActivity?.apply {
            val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val focus = this.currentFocus
            // The keyboard is hidden only when a view holds focus, since its window token is
            // needed.
            if (null != focus) {
                imm.hideSoftInputFromWindow(focus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trashButton = view.findViewById(R.id.trash_can)
        trashButton?.apply {
            // The trash button is shown only when existing content was passed in.
            visibility = if (initialContent.isEmpty()) {
                View.GONE
            } else {
                setImageResource(R.drawable.trash_can)
                View.VISIBLE
            }
        }
        noteInput = view.findViewById(R.id.note)
        // From here on, every change to the field, including the setText below, runs
        // afterTextChanged.
        noteInput?.addTextChangedListener(this)
        wordsLimitView = view.findViewById(R.id.words_limit)
        if (initialContent.isEmpty()) {
            noteInput?.requestFocus()
            // The keyboard request is posted so it runs after the focus change, and it is skipped
            // once the activity is finishing.
            noteInput?.post { mActivity?.takeIf { !it.isFinishing }?.apply {
                view.context?.getSystemService(Context.INPUT_METHOD_SERVICE)?.takeIf { it is InputMethodManager }?.apply {
                    (this as InputMethodManager).showSoftInput(noteInput, InputMethodManager.SHOW_IMPLICIT)
                }
            }}
        } else {
            noteInput?.setText(initialContent)
        }
        dateView = view.findViewById(R.id.select_date)
        saveButton = view.findViewById(R.id.save_note)
        trashButton?.setOnClickListener(this)
        dateView?.setOnClickListener(this)
        saveButton?.setOnClickListener(this)
        view.findViewById<View>(R.id.return_btn).setOnClickListener(this)
        presenter?.apply {
            // A date from the arguments replaces the presenter's default selected date.
            pickedDate?.run {
                selectedDate = this
            }
            selectedDate.run {
                val defaultFormat = DateFormats.defaultFormat
                val dateString = CalendarUtils.ymdFormat.format(this)
                setDateText(dateString)
                //处理已保存的logic
                savedContent?.takeIf { it.isNotEmpty() }?.apply {
                    content = this
                    setTrashVisible(true)
                }
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        if (editable == null) {
            return
        }
        presenter?.view?.apply {
            // Holds the count shown in the counter, at most 200.
            var count: Int
            when {
                // Over-long input, such as a 250-character paste, is cut back to 200, written back
                // to the field and followed by a toast. That write runs this handler again, and
                // the 200-character text then takes the else branch.
                editable.length > 200 -> {
                    editable.delete(200, editable.length)
                    setNoteText(editable)
                    showToast(R.string.note_limit_tips)
                    count = 200
                }
                else -> {
                    count = editable.length
                }
            }
            presenter?.apply {
                content = editable.toString()
                // The counter number uses one color resource while there is text and another when
                // the field is empty.
                val colorResource = if (content.isNotEmpty()) R.color.color_8B572A else R.color.color_C4C4C4
                val countString = count.toString() + "/200"
                val colorText = SpannableString(countString)
                // Only the digits before the slash are colored; for "37/200" the span covers "37".
                colorText.setSpan(ForegroundColorSpan(ContextCompat.getColor(AppConfig.AppContextHolder.instance.getContext()!!, colorResource)), 0, countString.indexOf("/"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                wordsLimitView?.apply {
                    setText(colorText)
                }
                // Called after every text change, whether or not the text was trimmed.
                refreshButtons(true)
            }
        }
    }

    override fun onDateSelected(calendar: CalendarDay) {
        // Passes the picked day's time to the presenter, which handles the new date.
        presenter?.setDate(calendar.time)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }
    /**
     * Shows a short toast in the middle of the screen, using the application context.
     */
    fun showToast(id: Int) {
        Toast.makeText(AppConfig.AppContextHolder.instance.getContext(), id, Toast.LENGTH_SHORT).apply {
            setGravity(Gravity.CENTER,0,0)
        }.show()
    }

    fun setNoteText(note: Editable) {
        // The cursor is placed at the end of the new text.
        noteInput?.setText(note)
        noteInput?.setSelection(note.length)
    }
}
