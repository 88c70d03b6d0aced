/*
 * Turns a tracking event into a flow that runs one item action on the target while holding the
 * runner's mutex. Inside the lock it captures state, checks readiness, prepares, performs the
 * action and completes it. On any thrown error it restores the captured state, then converts the
 * result through toOutcome. The flow is cold, so the action runs only when the flow is collected.
 */
package com.telteno.ucf.q.g

import com.telteno.ucf.core.actions.labels.ItemTypeLabels
import com.telteno.ucf.core.model.target.ActionTarget
import com.telteno.ucf.core.model.target.ItemType
import com.telteno.ucf.core.model.target.error.AccountError
import com.telteno.ucf.core.model.target.error.ActionError
import com.telteno.ucf.core.tracking.Tracking
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.sync.withLock

/**
 * Maps a [Tracking.Event] to a flow of [Outcome]s for the action on [view].
 * Emits [Outcome.Loading] first when the target has an identifier, then the final outcome.
 */
internal class AdminFlowMapper(
    private val view: ActionTarget,
    private val receiver: ItemActionRunner
) : (Tracking.Event) -> Flow<Outcome<Unit, ActionError>> {

    override fun invoke(
        requested: Tracking.Event
    ): Flow<Outcome<Unit, ActionError>> {
        val evt = requested.properties()
        // The label is written before the identifier check, so it is set even when the flow ends
        // in EmptyIdentifier.
        evt.put("item_type", ItemTypeLabels.labelOf(ItemType.from(view)))

        if (view.identifier().isEmpty()) {
            return flowOf(
                Outcome.Failure(
                    ActionError.EmptyIdentifier
                )
            )
        }

        return flow {
            emit(Outcome.Loading())

            // Holding the lock from capture through restore keeps other calls on the same runner
            // from running between the snapshot and the rollback.
            val mapped = receiver.mutex.withLock {
                val prompted = receiver.stateStore.capture(view)
                // runCatching catches every Throwable, including the NotReady thrown below, so a
                // failed readiness check also leads to restore.
                val outcome = runCatching {
                    if (!receiver.isReady()) {
                        throw AccountError.NotReady()
                    }
                    receiver.prepare()
                    val tapFailure = receiver.actionFor(view)
                    receiver.runAction {
                        tapFailure.perform(view.identifier())
                    }
                    receiver.completeAction()
                    Outcome.Success(Unit)
                }
                // Roll back to the captured state when the action failed.
                if (outcome.exceptionOrNull() != null) {
                    receiver.restore(prompted)
                }
                // The conversion runs inside the lock, so the lock is released only after the
                // outcome is built.
                receiver.toOutcome(
                    outcome,
                    ActionError.Precondition.NotMet,
                    ActionError.Execution.Failed,
                    ActionError.Execution.Aborted,
                    ErrorCodeMapper.Protection.instance
                )
            }
            emit(mapped)
        }
    }
}
