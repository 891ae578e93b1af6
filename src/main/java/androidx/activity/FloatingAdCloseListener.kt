package androidx.activity

import com.umeng.union.api.UMUnionApi

/** A floating ad on the main screen was closed: nothing more to do. */
class FloatingAdCloseListener : UMUnionApi.AdCloseListener {
    override fun onClosed() {}
}
