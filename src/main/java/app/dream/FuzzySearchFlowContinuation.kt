/*
 * Emits the DAO's searchByMatch results, the first step of fuzzySearch.
 */
package app.dream

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any>.emitFuzzySearch(repository: DreamDatabaseHolder, query: String): Any {
    return repository.database.dreamDao().searchByMatch(query).let { emit(it) }
}
