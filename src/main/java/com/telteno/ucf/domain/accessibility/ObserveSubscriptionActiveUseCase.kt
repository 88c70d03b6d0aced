/*
 * Derives an active flag from the subscription status use case and republishes each status as a
 * Boolean through this use case's mediator. execute wires up the source and starts it; clear
 * detaches the observer and clears the source before the base class clears itself.
 */
package com.telteno.ucf.domain.accessibility

import androidx.lifecycle.Observer
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import com.telteno.ucf.pedestal.interfaces.result.handle
import com.telteno.ucf.pedestal.interfaces.subscription.SubscriptionStatus
import com.telteno.ucf.pedestal.usecase.LiveDataUseCase

class ObserveSubscriptionActiveUseCase(private val source: ObserveSubscriptionStatusUseCase) :
    LiveDataUseCase<Unit, Boolean>() {

    companion object {
        private fun bindState(
            receiver: ObserveSubscriptionActiveUseCase,
            enabled: UseCaseResult<SubscriptionStatus>
        ) {
            // Only the first handler acts and the other two are empty, so other results post
            // nothing and the last published value stays in place.
            enabled.handle({
                // Active unless the subscription is expired or suspended
                receiver.enabled = it != SubscriptionStatus.Expired && it != SubscriptionStatus.Suspended
                receiver.publish()
            }, {}, {})
        }
    }

    private var enabled = false

    private fun publish() {
        mediator.postValue(UseCaseResult.Success(enabled))
    }

    /**
     * Kept in a field so that clear can remove the same instance that execute registered.
     */
    private val observer: Observer<UseCaseResult<SubscriptionStatus>> = Observer { bindState(this, it) }

    override fun execute(i: Unit) {
        mediator.addSource(source.liveData(), observer)
        source.execute(Unit)
    }

    override fun clear() {
        source.liveData().removeObserver(observer)
        source.clear()
        super.clear()
    }
}
