/*
 * Enumerates the two visual style variants for a button.
 */
package com.cybemex.hss.myverizon.atomic.models

enum class ButtonStyle {
    PRIMARY,
    SECONDARY
}
