/*
 * Defines the closed set of analytics actions that the smm module reports. Each subclass of the
 * sealed SmmAction implements Action by returning its name from actionName(). Every subclass keeps
 * that name in a private constructor parameter with a default string and holds at most one
 * payload, such as an account or an alert. Equality and hashing are written by hand over the
 * payload and the name, so instances act as value objects in sets and maps. SmmActionEventMapper
 * reads the payloads to fill in event properties.
 */
package com.telteno.ucf.smm.action

import com.telteno.ucf.pedestal.analytics.events.actions.Action
import com.telteno.ucf.smm.model.MonitoredAccount
import com.telteno.ucf.smm.model.SmmAccount
import com.telteno.ucf.smm.model.SmmAlert

/**
 *  Actions for the smm module
 */
sealed class SmmAction : Action {

    /**
     * Carries an optional account; when it is null, the mapper adds no platform property for this
     * action.
     */
    class GetAllAlertsAction(
        val account: SmmAccount?,
        private val action: String = "smm_get_all_alerts_action"
    ) : SmmAction() {

        /**
         * The name defaults to the class constant, but a caller may pass any other string, and
         * that string becomes the tracked action name.
         */
        override fun actionName(): String {
            return action
        }

        /**
         * Two instances are equal only when they have the exact same class, an equal account and
         * an equal name; other.actionName() reads the same private field as action.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as GetAllAlertsAction

            if (account != other.account) return false
            if (action != other.actionName()) return false

            return true
        }

        override fun hashCode(): Int {
            // A null account hashes to 0, so null-account instances with the same name get equal
            // hashes, as equals requires; for a null account and name "x", the result is 31 * 0 +
            // "x".hashCode().
            var result = account?.hashCode() ?: 0
            result = 31 * result + action.hashCode()
            return result
        }

        override fun toString(): String {
            return "valueOf(values=$account, onEnabled=$action)"
        }
    }

    /**
     * Wraps the alert being deleted; the mapper copies its type, source, date and severity into
     * the event.
     */
    class DeleteAlertAction(
        val alert: SmmAlert,
        private val action: String = "smm_delete_alert_action"
    ) : SmmAction() {

        override fun actionName(): String {
            return action
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as DeleteAlertAction

            if (alert != other.alert) return false
            if (action != other.actionName()) return false

            return true
        }

        /**
         * Combines the hashes with multiplier 31, using the same fields that equals compares, so
         * equal objects always get equal hashes.
         */
        override fun hashCode(): Int {
            var result = alert.hashCode()
            result = 31 * result + action.hashCode()
            return result
        }

        override fun toString(): String {
            return "values(onEnabled=$alert, values=$action)"
        }
    }

    /**
     * Has no payload, so equality and hash depend on the name alone, and every default-constructed
     * instance equals every other.
     */
    class GetMonitoredAccountsAction(
        private val action: String = "smm_get_monitored_accounts_action"
    ) : SmmAction() {

        override fun actionName(): String {
            return action
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as GetMonitoredAccountsAction

            if (action != other.actionName()) return false

            return true
        }

        override fun hashCode(): Int {
            return action.hashCode()
        }

        override fun toString(): String {
            return "onCreate(values=$action)"
        }
    }

    /**
     * Carries only the action name, so all instances built with the default name compare equal.
     */
    class GetAlertByIdAction(
        private val action: String = "smm_get_alert_by_id_action"
    ) : SmmAction() {

        override fun actionName(): String {
            return action
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as GetAlertByIdAction

            if (action != other.actionName()) return false

            return true
        }

        override fun hashCode(): Int {
            return action.hashCode()
        }

        override fun toString(): String {
            return "onDisableRequested(OnDeviceAdminActionReceiver=$action)"
        }
    }

    /**
     * The mapper reports this account's platform and its connectedAt value.
     */
    class RemoveMonitoredAccountAction(
        val account: MonitoredAccount,
        private val action: String = "smm_remove_monitored_account_action"
    ) : SmmAction() {

        override fun actionName(): String {
            return action
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as RemoveMonitoredAccountAction

            if (account != other.account) return false
            if (action != other.actionName()) return false

            return true
        }

        override fun hashCode(): Int {
            var result = account.hashCode()
            result = 31 * result + action.hashCode()
            return result
        }

        override fun toString(): String {
            return "onPasswordChanged(valueOf=$account, values=$action)"
        }
    }

    /**
     * Has the same payload shape as RemoveMonitoredAccountAction, and the mapper reads the same
     * two properties from it.
     */
    class ReauthenticateMonitoredAccountAction(
        val account: MonitoredAccount,
        private val action: String = "smm_reauthenticate_monitored_account_action"
    ) : SmmAction() {

        override fun actionName(): String {
            return action
        }

        /**
         * Because of the javaClass check, a RemoveMonitoredAccountAction with an equal account and
         * name is never equal to this action.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ReauthenticateMonitoredAccountAction

            if (account != other.account) return false
            if (action != other.actionName()) return false

            return true
        }

        override fun hashCode(): Int {
            var result = account.hashCode()
            result = 31 * result + action.hashCode()
            return result
        }

        override fun toString(): String {
            return "FsAccessibilityService(onDisableRequested=$account, OnDeviceAdminActionReceiver=$action)"
        }
    }

    /**
     * Has no payload, so instances differ only by the name passed in.
     */
    class GetAvailablePlatformAction(
        private val action: String = "smm_get_available_platform_action"
    ) : SmmAction() {

        override fun actionName(): String {
            return action
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as GetAvailablePlatformAction

            if (action != other.actionName()) return false

            return true
        }

        override fun hashCode(): Int {
            return action.hashCode()
        }

        override fun toString(): String {
            return "setCallback(valueOf=$action)"
        }
    }

    /**
     * Holds a non-null SmmAccount, unlike GetAllAlertsAction, so the mapper reads its platform
     * without a null check.
     */
    class AddAccountToMonitor(
        val account: SmmAccount,
        private val action: String = "smm_add_account_to_monitor_action"
    ) : SmmAction() {

        override fun actionName(): String {
            return action
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as AddAccountToMonitor

            if (account != other.account) return false
            if (action != other.actionName()) return false

            return true
        }

        override fun hashCode(): Int {
            var result = account.hashCode()
            result = 31 * result + action.hashCode()
            return result
        }

        override fun toString(): String {
            return "onEnabled(valueOf=${account}, onDisableRequested=$action)"
        }
    }

    /**
     * Has no payload, so its tracked event carries only the properties the base mapper supplies.
     */
    class CreateUserAction (
        private val action: String = "smm_create_user_action"
    ) : SmmAction() {

        override fun actionName(): String {
            return action
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as CreateUserAction

            if (action != other.actionName()) return false

            return true
        }

        override fun hashCode(): Int {
            return action.hashCode()
        }

        override fun toString(): String {
            return "OnDeviceAdminActionReceiver(valueOf=$action)"
        }
    }
}
