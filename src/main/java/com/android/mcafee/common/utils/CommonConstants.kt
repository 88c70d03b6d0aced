/*
 * Holds shared keys for bundles, maps and JSON, plus two failure labels and an email length limit.
 * Being const vals, they are inlined into callers at compile time, so changing one requires
 * recompiling every module that reads it.
 */
package com.android.mcafee.common.utils

object CommonConstants {
    const val APP_LIST = "app_list"
    const val STATUS = "status"
    const val OPERATION = "operation"
    const val FLOW = "flow"
    const val TITLE = "title"
    const val VALUE = "value"
    const val API_RETRY_COUNT = "api_retry_count"
    const val KEY = "key"
    const val IS_FROM_NOTIFICATION = "is_from_notification"
    const val KILL_SWITCH_STATE = "kill_switch_state"
    const val FLOW_TYPE = "flow_type"
    /**
     * Unlike the surrounding keys, these two are readable failure descriptions rather than lookup
     * keys.
     */
    const val INTERNET_FAILURE = "Internet Failure"
    const val EMPTY_DATA = "Empty Data"
    const val AUTH_STRATEGY_TYPE_ACT_CODE = "authStrategyTypeActCode"
    const val AUTH_STRATEGY_TYPE_PROV_ID = "authStrategyTypeProvId"
    const val AUTH_STRATEGY_TYPE_FLOW = "authStrategyTypeFlow"
    const val TRANSACTION_KEY = "transaction_key"
    const val IS_EULA_ACCEPTED_MANUAL = "is_eula_accepted_manual"
    const val KEY_AUTH_TYPE = "keyAuthType"
    const val KEY_AUTH_VALUE = "keyAuthValue"
    /**
     * This is the only Int here; every other constant is a String.
     */
    const val MAX_EMAIL_LENGTH = 100
    const val AAI_PARAM = "aai_params"
    const val AUTH_FLOW_CREATE_ACCOUNT = "create_account"
    const val ERROR_CODE = "error_code"
    const val ERROR_MESSAGE = "error_msg"
    const val SUCCESS_CODE = "success_code"
    const val SUCCESS_MESSAGE = "success_msg"
    const val CREATE_SUBS_PROV_ID = "provision_id"
    const val CREATE_SUBS_ID_TOKEN = "id_token"
    const val OTP_CODE = "otp_code"
    const val SCOPE = "scope"
    const val RESPONSE = "response"
}
