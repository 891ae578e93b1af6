/*
 * Supplies a new live data holder, already set to the string array R.array.original_oneiromancy.
 * Each call reads the resources again, and because the value is assigned directly, the call
 * belongs on the main thread.
 */
package app.factory

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.brilavia.android.calendar.R

class OneiromancyListFactory(private val application: Application) :
    () -> MutableLiveData<List<String>> {
    override fun invoke(): MutableLiveData<List<String>> {
        val liveData = MutableLiveData<List<String>>()
        val oneiromancyTexts = application.resources.getStringArray(R.array.original_oneiromancy)
        liveData.value = oneiromancyTexts.asList()
        return liveData
    }
}
