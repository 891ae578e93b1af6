package callback

import android.view.View

/**
 * The click listener of the data-binding classes: hands the click on to the binding with the id
 * of the view that was clicked.
 */
class BindingClickCallback(private val listener: BindingClickListener, private val sourceId: Int) :
    View.OnClickListener {

    interface BindingClickListener {
        fun onBindingClick(sourceId: Int)
    }

    override fun onClick(v: View?) {
        listener.onBindingClick(sourceId)
    }
}
