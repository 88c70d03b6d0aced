/*
 * Three categories of risky image change: child user, user or unknown.
 */
package com.telteno.ucf.interfaces

internal enum class AccountBehaviorAlertCategoryRiskyImageChange {
    CHILD_USER,
    USER,
    UNKNOWN
}
