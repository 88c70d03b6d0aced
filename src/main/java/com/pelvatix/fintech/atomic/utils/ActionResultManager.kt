package com.pelvatix.fintech.atomic.utils

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

/**
 * Singleton class to manage action result listeners.
 */
class ActionResultManager private constructor() {
    // Map to hold action result listeners.
    val actionResultListeners: MutableMap<ActionModel, (ActionResult) -> Unit> = mutableMapOf()

    companion object {
        // Singleton instance of ActionResultManager.
        @Volatile
        private var INSTANCE: ActionResultManager? = null

        /**
         * Provides access to the singleton instance of ActionResultManager.
         */
        fun getInstance(): ActionResultManager {
            return INSTANCE ?: synchronized(this) {
                // Checked again inside the lock so two threads racing past the first check still
                // create only one instance.
                val instance = INSTANCE ?: ActionResultManager().also { INSTANCE = it }
                instance
            }
        }
    }
}
