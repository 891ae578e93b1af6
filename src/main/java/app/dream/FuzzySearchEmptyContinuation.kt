package app.dream

import kotlinx.coroutines.flow.FlowCollector

// After both searches failed, emits an empty result.
suspend fun FlowCollector<Any>.emitFuzzySearchEmpty(): Any {
    // Collectors get an empty list rather than null when both searches fail.
    return emptyList<Any>().let { emit(it) }
}
