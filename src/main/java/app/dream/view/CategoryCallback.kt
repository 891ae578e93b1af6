package app.dream.view

import dream.DreamCategory
import dreamdb.Dream

/**
 * Clicks of the dream screens. Each purpose is called under more than one name; the second
 * names pass on to the first.
 */
interface CategoryCallback {
    fun onDreamClicked(dream: Dream) {}

    fun onDreamClick(dream: Dream) = onDreamClicked(dream)

    fun clearSearchText() {}

    fun onClearClick() = clearSearchText()

    fun onCategoryClick(category: DreamCategory) {}

    fun onCategoryClicked(category: DreamCategory) = onCategoryClick(category)

    fun onItemClick(category: DreamCategory?) {
        if (category != null) onCategoryClick(category)
    }

    fun onMoreClick() {}
}
