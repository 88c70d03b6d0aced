package com.telteno.ucf.breach.data

import com.telteno.ucf.breach.data.model.ActionState
import com.telteno.ucf.breach.data.model.ActionType

/** The monitoring status of the user: a summary of the breaches. */
class BreachStatus(private val summary: Summary?) {
    fun summary(): Summary? = summary

    /** Counts of the breaches, and the state of each recommended action that is still open. */
    class Summary(
        private val total: Int,
        private val unseen: Int,
        private val openActions: Map<ActionType, ActionState>
    ) {
        fun total(): Int = total
        fun unseen(): Int = unseen
        fun openActions(): Map<ActionType, ActionState> = openActions
    }
}
