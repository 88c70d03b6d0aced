package com.pelvatix.fintech.atomic.views.molecules

/**
 * Interface for managing the indeterminate state of a [CheckBox].
 */
interface IndeterminateStateCheckbox {

    /**
     * True while the box shows neither checked nor unchecked.
     */
    fun isIndeterminate(): Boolean
    fun setIndeterminate(indeterminate: Boolean)
}
