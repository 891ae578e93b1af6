package item

import fortune.FortunetellingData

/** The magic box list's rows: a gap (height in px), a section title, and a grid of four entries. */
sealed class ItemType {
    class Space(val height: Int) : ItemType()
    class Title(val title: String) : ItemType()
    class Grid(val data: List<FortunetellingData>, val large: Boolean) : ItemType()
}
