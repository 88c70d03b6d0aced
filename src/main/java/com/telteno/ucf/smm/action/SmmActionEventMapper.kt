/*
 * Turns smm actions into analytics event properties. Every action is tracked, and eventProperties
 * picks payload fields by the action's runtime type before merging in the base mapper's
 * properties.
 */
package com.telteno.ucf.smm.action

import com.telteno.ucf.pedestal.analytics.events.ActionEventMapper
import com.telteno.ucf.pedestal.analytics.events.actions.Action
import com.telteno.ucf.pedestal.interfaces.ServiceInfoProvider

import kotlin.time.Duration

/**
 * Adds the details of smm actions to the event properties.
 */
internal class SmmActionEventMapper(
    eventDispatcherProvider: ServiceInfoProvider
) : ActionEventMapper(eventDispatcherProvider) {

    /**
     * Returns true for every Action passed in, including ones that are not SmmAction subtypes.
     */
    override fun shouldTrack(callback: Action): Boolean = true

    override fun eventProperties(callback: Action, duration: Duration?): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            // This when is a statement, so actions with no branch here, such as
            // GetMonitoredAccountsAction, add no keys of their own.
            when (callback) {
                is SmmAction.AddAccountToMonitor -> this["platform"] =
                    callback.account.platform()
                is SmmAction.ReauthenticateMonitoredAccountAction -> {
                    this["platform"] = callback.account.account().platform()
                    this["connectedAt"] = callback.account.connectedAt().toString()
                }
                is SmmAction.RemoveMonitoredAccountAction -> {
                    this["platform"] = callback.account.account().platform()
                    this["connectedAt"] = callback.account.connectedAt().toString()
                }
                is SmmAction.GetAllAlertsAction -> {
                    // A null account leaves the platform key out of the map entirely.
                    callback.account?.let {
                        this["platform"] = it.platform()
                    }
                }
                is SmmAction.DeleteAlertAction -> {
                    this["type"] = callback.alert.type().toString()
                    this["source"] = callback.alert.source()
                    this["date"] = callback.alert.date().toString()
                    this["severity"] = callback.alert.severity().toString()
                }
            }
            // Runs last, so any key that the base mapper also sets replaces the value written
            // above.
            putAll(super.eventProperties(callback, duration))
        }
    }
}
