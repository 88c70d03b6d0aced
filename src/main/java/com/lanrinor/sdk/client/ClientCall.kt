package com.lanrinor.sdk.client

/**
 * These are the api calls we have.
 */
enum class ClientCall {
    /**
     * Each constant names one API call the client can make.
     */
    AUTHENTICATE,
    CONNECT,
    COUNTRY_LIST,
    DATA_USAGE,
    DATA_USAGE_EXTENDED,
    IS_DATA_UNLIMITED,
    REGIONS,
    REQUEST_PLAN_CHANGE,
    USER_INFO,
    CONNECT_WG
}
