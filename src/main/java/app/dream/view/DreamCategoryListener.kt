package app.dream.view

/**
 * The dream screen's title bar: the original-text button and the back button (the binding
 * calls them onOriginalClick and onBackClick).
 */
interface DreamCategoryListener {
    fun showOriginalDream()

    fun handleBackPress()

    fun onOriginalClick() = showOriginalDream()

    fun onBackClick() = handleBackPress()
}
