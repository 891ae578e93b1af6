/*
 * Reads every dream from the database, groups them by kind into a map, and builds the flat list
 * the dreamland screen shows. The group under key 1 goes first and the other groups follow in
 * insertion order, each as a category header followed by TripleDreams rows. Both the list and the
 * map are posted through live data.
 */
package app.factory

import com.brivevel.calendar.dream.viewmodel.DreamlandViewModel
import dream.TripleDreams
import dreamdb.Dream
import java.util.LinkedHashMap
import java.util.LinkedList
import kotlin.jvm.internal.Ref

suspend fun DreamlandLoadData(viewModel: DreamlandViewModel) {
    val categories = LinkedList<Any>()
    val randomList = LinkedHashMap<Int, List<Dream>>()
    val category = Ref.IntRef()
    viewModel.repository.database.dreamDao().getAll().forEach {
        category.element = it.kind
        // Kind 3 is filed under key 1 and, once the xor clears bit 0x01, also under key 2. Kind 1
        // goes to key 1 and then to key 0. Kind 2 goes only to key 2.
        if ((category.element and 0x01) != 0) {
            randomList[1] = randomList[1]?.plus(it) ?: listOf(it)
            category.element = category.element xor 0x01
        }
        val index = category.element
        randomList[index] = randomList[index]?.plus(it) ?: listOf(it)
    }

    randomList.asIterable().forEach {
        if (it.key != 1) {
            categories.offer(viewModel.buildCategory(it.key))
            viewModel.pickRandom(it.value).forEach { list ->
                categories.offer(TripleDreams(list))
            }
        } else {
            // offerFirst pushes each row to the front, so these rows come out in reverse order,
            // and the header added next ends up ahead of them.
            viewModel.pickRandom(it.value).forEach { list ->
                categories.offerFirst(TripleDreams(list))
            }
            categories.offerFirst(viewModel.buildCategory(it.key))
        }
    }
    viewModel.categories.postValue(categories)
    viewModel.randomCategories.postValue(randomList)
}
