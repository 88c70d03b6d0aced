/*
 * Enumerates six text color choices, where Custom is a plain constant that carries no color of its
 * own.
 */
package com.evsarix.android.components

enum class VDSTextColor {
    Primary,
    Secondary,
    Disabled,
    Inverse,
    Error,
    Custom
}
