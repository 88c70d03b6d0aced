package com.telteno.ucf.breach.data

/** A request about a breach: the date at which the user learned of it, or a resolved action. */
sealed class BreachRequest {
    abstract val breachId: String

    data class DateOfBreach(override val breachId: String, val date: String) : BreachRequest()

    data class ResolveAction(
        override val breachId: String,
        val action: com.telteno.ucf.breach.data.model.ActionType
    ) : BreachRequest()
}
