package support

import com.tencent.mmkv.MMKV

/**
 * Opens the settings screen's store, "settings" (the store its old SharedPreferences of the same
 * name are migrated into).
 */
class MmkvProvider(val kind: Int) : () -> MMKV {
    override fun invoke(): MMKV = MMKV.mmkvWithID("settings")
}
