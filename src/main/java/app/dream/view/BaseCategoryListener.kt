/*
 * Makes category and more clicks no-ops that subclasses cannot override.
 */
package app.dream.view

import dream.DreamCategory

abstract class BaseCategoryListener : CategoryCallback {

    final override fun onCategoryClick(category: DreamCategory) {
    }

    final override fun onMoreClick() {
    }

}
