/*
 * Holds the string constants used as field keys and action values for DWS monitoring data. Sender
 * and receiver reference these names, so both use the same spellings. Changing a value changes the
 * wire or storage key itself.
 */
package com.zenrivio.dws

object DWSConstants {
    /**
     * DWS_MONITOR and PUBLIC_ID are the only camelCase values here; the rest are snake_case.
     */
    const val DWS_MONITOR = "dwsMonitor"
    const val UPDATE_EMAIL = "update_email"
    const val TYPE = "type"
    const val TRANSACTION_ID = "transaction_id"
    const val ACTION_TAKEN = "action_taken"
    const val OTP_CODE = "otp_code"
    const val NOT_NOW = "not_now"
    const val KEEP_CHECKING = "keep_checking"
    const val MARK_AS_ADDRESSED = "mark_as_addressed"
    const val EMAIL_SELECTION = "email_selection"
    const val STATUS = "status"
    const val LABEL = "label"
    const val VALUE = "value"
    /**
     * PUBLIC_ID ("publicId") and ASSET_PUBLIC_ID ("asset_public_id") are distinct keys.
     */
    const val PUBLIC_ID = "publicId"
    const val TOKEN = "token"
    const val SELECTED_EMAIL = "selected_email"
    const val CARD_TYPE = "card_type"
    const val CHANGED_PASSWORD = "changed_password"
    const val OTP_TYPE = "otp_type"
    const val TIMER_VALUE = "timer_value"
    const val RESPONSE = "response"
    const val FLOW = "flow"
    const val REMEDIATION_STATUS = "remediation_status"
    const val TRIGGER = "trigger"
    const val BTN_SELECTED = "btn_selected"
    const val ASSET_PUBLIC_ID = "asset_public_id"
    const val BREACH_REF_ID = "breach_ref_id"
    const val OTP_FLOW = "otp_flow"
    /**
     * The name and the string differ: EMAIL_KEY is "email_id".
     */
    const val EMAIL_KEY = "email_id"
    const val BREACH_COUNT_KEY = "breach_count"
    const val ACTIVE_BREACH_COUNT = "active_breach_count"
    const val PRIMARY_EMAIL = "primary_email"
    const val ERROR_CODE = "error_code"
    /**
     * ERROR_MESSAGE is the shortened "error_msg", so search for that string rather than the
     * constant name.
     */
    const val ERROR_MESSAGE = "error_msg"
    const val LAST_NAME = "last_name"
}
