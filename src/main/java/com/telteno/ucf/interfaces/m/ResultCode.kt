/*
 * Result codes, each carrying a lowercase snake_case string value.
 */
package com.telteno.ucf.interfaces.m

enum class ResultCode(val value: String) {
    CANCELLED("cancelled"),
    EXPIRED("expired"),
    GENERIC("generic"),
    NETWORK("network"),
    NOT_FOUND("not_found"),
    SUCCESS("success"),
}
