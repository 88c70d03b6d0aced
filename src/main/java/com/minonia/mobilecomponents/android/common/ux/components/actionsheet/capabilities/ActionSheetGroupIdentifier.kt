/*
 * Wraps a raw string value identifying an action sheet group.
 */
package com.minonia.mobilecomponents.android.common.ux.components.actionsheet.capabilities

data class ActionSheetGroupIdentifier(
    val rawValue: String
)
