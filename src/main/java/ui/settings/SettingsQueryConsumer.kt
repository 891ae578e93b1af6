package ui.settings

import io.reactivex.rxjava3.functions.Consumer

/** Shows the queried cache size in tv_clean. */
class SettingsQueryConsumer(val cleaner: CacheCleaner) : Consumer<String> {
    override fun accept(size: String) {
        cleaner.activity.setCleanSize(size)
    }
}
