/*
 * Turns the dream held by the shared view model into ordered text rows for the interpretation
 * screen and posts them to the oneiromancy view model's cache. A formatted header row comes first,
 * then the summary. After that, each interpretation section that is non-null and non-empty adds a
 * title row flagged 0 followed by its text flagged 1, in a fixed order.
 */
package app.factory

import android.app.Application
import com.brivevel.calendar.dream.viewmodel.OneiromancyViewModel
import com.brivevel.calendar.dream.viewmodel.SharedViewModel
import com.brilavia.android.calendar.R
import dream.Oneiromancy
import java.util.LinkedList

suspend fun OneiromancyProcessData(sharedViewModel: SharedViewModel, oneiromancyViewModel: OneiromancyViewModel) {
    // When no dream is set, nothing is posted and the cache keeps whatever list it held before.
    sharedViewModel.dreamLiveData.value?.let { dream ->
        val infoList = LinkedList<Oneiromancy>()
        val header =
            oneiromancyViewModel.getApplication<Application>().getString(R.string.oneiromancy_header, dream.title)
        // The header uses flag 1, like the body text, not the title flag 0.
        infoList.offer(Oneiromancy(header, 1))
        //概括
        dream.summary?.let {
            if (it.isNotEmpty()) {
                // The summary has no title row of its own, so it appears as a second flag-1 row
                // directly under the header.
                infoList.offer(Oneiromancy(it, 1))
            }
        }
        //周易解梦
        dream.zy?.let {
            if (it.isNotEmpty()) {
                val ovid = oneiromancyViewModel.getApplication<Application>().getString(R.string.zy_oneiromancy)
                infoList.offer(Oneiromancy(ovid, 0))
                infoList.offer(Oneiromancy(it, 1))
            }
        }
        //庄公股票
        dream.zgStock?.let {
            if (it.isNotEmpty()) {
                val ovid = oneiromancyViewModel.getApplication<Application>().getString(R.string.zg_stock)
                infoList.offer(Oneiromancy(ovid, 0))
                infoList.offer(Oneiromancy(it, 1))
            }
        }
        //庄公解梦
        dream.zgOneiromancy?.let {
            if (it.isNotEmpty()) {
                val ovid = oneiromancyViewModel.getApplication<Application>().getString(R.string.zg_oneiromancy)
                infoList.offer(Oneiromancy(ovid, 0))
                infoList.offer(Oneiromancy(it, 1))
            }
        }
        //心理学解梦
        dream.psychology?.let {
            if (it.isNotEmpty()) {
                val ovid = oneiromancyViewModel.getApplication<Application>().getString(R.string.psychology_oneiromancy)
                infoList.offer(Oneiromancy(ovid, 0))
                infoList.offer(Oneiromancy(it, 1))
            }
        }
        //案例
        dream.caseText?.let {
            if (it.isNotEmpty()) {
                val case = oneiromancyViewModel.getApplication<Application>().getString(R.string.oneiromancy_case)
                infoList.offer(Oneiromancy(case, 0))
                infoList.offer(Oneiromancy(it, 1))
            }
        }
        // postValue delivers the list on the main thread later, so observers do not see it when
        // this function returns.
        oneiromancyViewModel.dreamCache.postValue(infoList)
    }
}
