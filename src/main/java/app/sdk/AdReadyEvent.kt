package app.sdk

/** Posted sticky once the CSJ ad SDK has started (AdSdkManager.initPangolin). */
class AdReadyEvent
