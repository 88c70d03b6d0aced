package com.cybemex.hss.myverizon.atomic.models.molecules

/**
 * Implemented by selectable carousel items.
 */
interface SelectableCarouselItem {
    /**
     * Value reported for this item when it is selected; may be null.
     */
    var fieldValue: String?
    var selected: Boolean
}
