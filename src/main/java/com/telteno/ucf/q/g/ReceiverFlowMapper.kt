package com.telteno.ucf.q.g

import com.telteno.ucf.feature.action.mapping.ItemTypeMapper
import com.telteno.ucf.feature.error.ErrorMapper
import com.telteno.ucf.feature.request.ActionRequest
import com.telteno.ucf.feature.target.model.ActionTarget
import com.telteno.ucf.feature.target.model.TargetType
import com.telteno.ucf.feature.target.model.result.ActionResult
import com.telteno.ucf.feature.target.model.result.error.ExecutionUnavailableException
import com.telteno.ucf.pedestal.interfaces.state.OperationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.sync.withLock

/**
 * Tags the request payload with the item type of [view]. Without an identifier on [view] an error state
 * is emitted at once; otherwise a loading state is followed by the outcome of running the action on
 * [view] while the lock of [receiver] is held.
 */
internal class ReceiverFlowMapper(
    private val view: ActionTarget,
    private val receiver: ActionExecutor
) : (ActionRequest.Execute) -> Flow<OperationState<ActionTarget, ActionResult>> {

    override operator fun invoke(requested: ActionRequest.Execute): Flow<OperationState<ActionTarget, ActionResult>> {
        val presenter = receiver
        requested.payload().apply {
            // The payload is tagged before the identifier check, so even a request that ends in
            // MissingIdentifier carries the item type.
            put("item_type", ItemTypeMapper.toItemType(TargetType.of(view)))
        }

        // An empty identifier yields a single error state with no loading state and never takes
        // the lock.
        if (view.identifier().isEmpty()) {
            return flowOf(OperationState.Error(ActionResult.MissingIdentifier))
        }

        return flow {
            emit(OperationState.Loading())

            // Holding the mutex serializes actions on the same executor; the check and the action
            // run as one step.
            val state = presenter.mutex.withLock {
                with(presenter) {
                    runCatching {
                        // Checked under the lock so another action cannot change availability
                        // between the check and the run.
                        if (!canExecute()) {
                            throw ExecutionUnavailableException()
                        }
                        OperationState.Success(runAction { view.perform() })
                    }.toState(
                        notAvailable = ActionResult.Failure.NotAvailable,
                        notAllowed = ActionResult.Failure.NotAllowed,
                        errorMapper = ErrorMapper { _, _ -> ActionResult.Failure.NotAvailable }
                    )
                }
            }

            // Emitted after the lock is released, so a slow collector does not block other
            // actions.
            emit(state)
        }
    }
}
