package ui.settings

import io.reactivex.rxjava3.functions.Consumer

/** Forwards the size left after a clear to tv_clean. */
class SettingsQueryForwarder(val cleaner: CacheCleaner) : Consumer<String> {
    override fun accept(size: String) {
        cleaner.activity.setCleanSize(size)
    }
}
