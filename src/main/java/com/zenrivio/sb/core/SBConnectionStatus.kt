package com.zenrivio.sb.core

/**
 * States reported to the safe browsing result receiver; the ordinal is the result code sent.
 */
enum class SBConnectionStatus {
    CONNECTED,
    DISCONNECTED,
    REVOKED,
    PERMISSION_NEEDED,
    PERMISSION_GIVEN,
    PERMISSION_DECLINED,
    NO_INTERNET,
    ERROR,
    FAILED
}
