package com.cybemex.hss.myverizon.atomic.views.behaviors

/**
 * A molecule told by the select-all behavior when every box of the page has become checked or
 * unchecked (e.g. to switch a "Select all" label to "Deselect all").
 */
interface SelectDeselectAllCheckBoxConsumer : BehaviorConsumer {
    fun allSelected()
    fun allDeselected()
}
