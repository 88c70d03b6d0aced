package com.android.mcafee.util

/**
 * Snack bar type
 */
enum class SnackBarType {
    /**
     * Picks the background colour and icon that SnackBarUtility uses.
     */
    SUCCESS, ERROR, INFO, WARNING
}
