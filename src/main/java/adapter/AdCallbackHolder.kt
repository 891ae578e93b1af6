package adapter

/**
 * An ad that reports its clicks and shows to its owner (GDT event listener in ErrorReport).
 */
interface AdCallbackHolder {
    fun notifyOnClickAd()

    fun notifyOnShowAd()
}
