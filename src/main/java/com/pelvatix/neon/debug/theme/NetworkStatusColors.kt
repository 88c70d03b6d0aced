/*
 * Maps HTTP method names and request status labels to fixed display colors, and falls back to a
 * neutral default for anything unrecognised.
 */
package com.pelvatix.neon.debug.theme

import androidx.compose.ui.graphics.Color

object NetworkStatusColors {
    // HTTP Method Colors
    private val METHOD_GET = Color(0xFF4CAF50)
    private val METHOD_POST = Color(0xFF2196F3)
    private val METHOD_PUT = Color(0xFFFF9800)
    private val METHOD_DELETE = Color(0xFFF44336)
    private val METHOD_PATCH = Color(0xFF9C27B0)
    private val METHOD_DEFAULT = Color(0xFF607D8B)

    // Status Colors
    private val STATUS_SUCCESS = Color(0xFF4CAF50)
    private val STATUS_CLIENT_ERROR = Color(0xFFFF9800)
    private val STATUS_SERVER_ERROR = Color(0xFFF44336)
    /**
     * Same value as STATUS_SERVER_ERROR, so the two statuses look alike.
     */
    private val STATUS_ERROR = Color(0xFFF44336)
    private val STATUS_PENDING = Color(0xFF607D8B)
    private val STATUS_DEFAULT = Color(0xFF9E9E9E)

    fun getMethodColor(method: String): Color {
        // Upper-casing makes the match case-insensitive, so "get" and "Get" both give METHOD_GET.
        return when (method.uppercase()) {
            "GET" -> METHOD_GET
            "POST" -> METHOD_POST
            "PUT" -> METHOD_PUT
            "DELETE" -> METHOD_DELETE
            "PATCH" -> METHOD_PATCH
            else -> METHOD_DEFAULT
        }
    }

    fun getStatusColor(status: String): Color {
        // Unlike methods, the status is matched exactly, so "success" falls through to
        // STATUS_DEFAULT.
        return when (status) {
            "SUCCESS" -> STATUS_SUCCESS
            "CLIENT_ERROR" -> STATUS_CLIENT_ERROR
            "SERVER_ERROR" -> STATUS_SERVER_ERROR
            "ERROR" -> STATUS_ERROR
            "PENDING" -> STATUS_PENDING
            else -> STATUS_DEFAULT
        }
    }
}
