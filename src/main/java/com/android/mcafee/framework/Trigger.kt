package com.android.mcafee.framework

/**
 * Where a screen was opened from; its text form travels in the screen arguments and the analytics.
 */
enum class Trigger(private val value: String) {
    CARD("card"),
    SETTINGS("settings"),
    AFTER_REMEDIATION("after_remediation");

    override fun toString(): String = value
}
