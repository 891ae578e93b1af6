package app.dream

import kotlinx.coroutines.flow.FlowCollector

// After the first search failed, emits the result of the fallback search.
suspend fun FlowCollector<Any>.emitFuzzySearchError(repository: DreamDatabaseHolder, query: String): Any {
    // Uses the same query as the first search and emits the result unchanged.
    return repository.database.dreamDao().searchByLike(query).let { emit(it) }
}
