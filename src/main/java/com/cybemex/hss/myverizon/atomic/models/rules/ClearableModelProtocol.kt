package com.cybemex.hss.myverizon.atomic.models.rules

/**
 * Interface used to express the intent to clear data from something.
 */
interface ClearableModelProtocol {
    /**
     * Whoever implements this decides what clearing resets.
     */
    fun clear()
}
