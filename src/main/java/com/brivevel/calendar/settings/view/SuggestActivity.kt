/*
 * Collects a suggestion and an optional contact line, reports them as one analytics event, shows a
 * custom toast and closes. A CountTextWatcher is attached to the suggestion field only after all
 * views are bound. If the suggestion is empty, submission is refused with a toast, while an empty
 * or unbound contact field is allowed.
 */
package com.brivevel.calendar.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.common.AppConfig
import com.brivevel.calendar.base.BaseActivity
import com.umeng.analytics.MobclickAgent
import support.CountTextWatcher

class SuggestActivity : BaseActivity(), View.OnClickListener {

    var suggestionInput: EditText? = null
    var contactInput: EditText? = null
    /**
     * Assigned in onCreate before the watcher is added, so it is set before any text change can
     * occur.
     */
    lateinit var countView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.brilavia.android.calendar.R.layout.activity_suggest)
        findViewById<View>(com.brilavia.android.calendar.R.id.return_btn).apply {
            setOnClickListener(this@SuggestActivity)
        }
        findViewById<TextView>(com.brilavia.android.calendar.R.id.nav_title).setText(
            getText(com.brilavia.android.calendar.R.string.message_board)
        )
        findViewById<View>(com.brilavia.android.calendar.R.id.btn_submit).apply {
            setOnClickListener(this@SuggestActivity)
        }
        suggestionInput = findViewById(com.brilavia.android.calendar.R.id.et_suggestion)
        contactInput = findViewById(com.brilavia.android.calendar.R.id.contact_details)
        countView = findViewById(com.brilavia.android.calendar.R.id.tv_count)
        suggestionInput?.addTextChangedListener(
            CountTextWatcher(this)
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.brilavia.android.calendar.R.id.btn_submit -> {
                // If the input is unbound, submit does nothing. Because let is inline, the return
                // below leaves onClick entirely: no event is sent and the screen stays open.
                suggestionInput?.let {
                    if (it.text == null || it.text.isEmpty()) {
                        Toast.makeText(
                            applicationContext,
                            com.brilavia.android.calendar.R.string.empty_suggestion,
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    val contentText = it.text
                    val concactText = contactInput?.text
                    val map = HashMap<String, String>()
                    // The contact is prefixed only when it is non-null and non-empty. For example,
                    // contact "abc" and suggestion "hi" give "abc_hi", and an empty contact gives
                    // "hi".
                    map["message"] = if (concactText?.isEmpty() == false) {
                        concactText.toString() + "_" + contentText.toString()
                    } else {
                        contentText.toString()
                    }
                    // Uses the application-wide context, so the event is not tied to this
                    // activity.
                    MobclickAgent.onEventObject(
                        AppConfig.AppContextHolder.instance.context,
                        "event_14",
                        map
                    )
                    val toast = Toast(this)
                    toast.setView(
                        LayoutInflater.from(this).inflate(
                            com.brilavia.android.calendar.R.layout.layout_toast_tips,
                            null
                        )
                    )
                    toast.setDuration(Toast.LENGTH_LONG)
                    // Sets no horizontal margin and a vertical margin of half the container
                    // height, as fractions.
                    toast.setMargin(0F, 0.5F)
                    toast.show()
                    // Closes right after show(); the toast stays visible after the activity
                    // finishes.
                    this@SuggestActivity.finish()
                }
            }
            com.brilavia.android.calendar.R.id.return_btn -> finish()
        }
    }
}
