package com.evsarix.android.components.list

/**
 * Priority of a notification row. High, Medium and Low show a red, orange or blue badge labelled
 * with the constant's name; Normal shows no badge.
 */
enum class VDSNotificationPriority {
    High,
    Medium,
    Low,
    Normal
}
