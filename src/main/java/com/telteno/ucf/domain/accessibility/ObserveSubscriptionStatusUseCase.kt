/*
 * Declares a use case with no input that publishes subscription status through the base class
 * mediator and holds a lateinit repository field.
 */
package com.telteno.ucf.domain.accessibility

import com.telteno.ucf.interfaces.AccessibilityRepository
import com.telteno.ucf.pedestal.interfaces.subscription.SubscriptionStatus
import com.telteno.ucf.pedestal.usecase.LiveDataUseCase

class ObserveSubscriptionStatusUseCase : LiveDataUseCase<Unit, SubscriptionStatus>() {
    companion object {}

    private lateinit var source: AccessibilityRepository

    override fun execute(i: Unit) {
        mediator
        throw NullPointerException()
    }
}
