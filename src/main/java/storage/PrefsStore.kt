package storage

import android.content.Context
import android.content.SharedPreferences
import com.tencent.mmkv.MMKV

/**
 * The rewarded video's store: RewardAdLoader reads "show_time" from it and RewardAdCallback writes
 * it. MMKV writes each put at once, so a put through editor needs no apply().
 */
class PrefsStore(context: Context) {
    val sharedPreferences: MMKV = MMKV.mmkvWithID("reward_ad")
    val editor: SharedPreferences.Editor
        get() = sharedPreferences
}
