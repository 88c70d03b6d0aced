package com.minonia.mobilecomponents.android.common.ux.topbar

/**
 * The buttons shown on the right of the top bar, in insertion order, each stored under an id.
 * Changes are published by passing the group to TopAppBarData.setData.
 */
class RightButtonGroupData {
    private val buttons = LinkedHashMap<String, RightButtonData>()

    val buttonList: List<RightButtonData>
        get() = buttons.values.toList()

    /**
     * Returns the button whose tagName matches, or null when none is shown.
     */
    fun getData(tagName: String): RightButtonData? = buttons.values.firstOrNull { it.tagName == tagName }

    /**
     * Adds or replaces the button stored under id and returns this group.
     */
    fun addData(id: String, data: RightButtonData): RightButtonGroupData {
        buttons[id] = data
        return this
    }

    fun removeData(data: RightButtonData): RightButtonGroupData {
        buttons.values.remove(data)
        return this
    }
}
