package com.telteno.ucf.b.d.d

import com.telteno.ucf.pedestal.interfaces.outcome.Outcome
import kotlinx.coroutines.flow.FlowCollector

/**
 * A function that emits an outcome and returns whether it is still pending
 */
internal class SplitScreenCheck {
    suspend operator fun invoke(
        value: FlowCollector<Any>,
        outcome: Outcome<*, *>,
    ): Boolean {
        // Every outcome is emitted, pending ones too. A true result tells the caller that more
        // outcomes should follow.
        value.emit(outcome)
        return outcome is
                Outcome.Pending
    }
}
