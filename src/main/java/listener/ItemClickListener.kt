package listener

/** Hears a list sheet: an item picked (its position and value), or the sheet left with none. */
interface ItemClickListener {
    fun onItemClick(itemPosition: Int, itemValue: String)

    fun clearInput()
}
