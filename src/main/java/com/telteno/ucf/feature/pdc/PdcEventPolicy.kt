package com.telteno.ucf.feature.pdc

import com.telteno.ucf.pedestal.interfaces.ServiceInfos
import com.telteno.ucf.pedestal.usecase.policy.EventPolicy
import com.telteno.ucf.pedestal.usecase.policy.event.Event

/**
 * A policy that evaluates every event to true.
 */
class PdcEventPolicy(infos: ServiceInfos) : EventPolicy(infos) {
    /**
     * Every event is accepted, so this policy never filters anything out.
     */
    override fun evaluate(callback: Event): Boolean {
        return true
    }
}
