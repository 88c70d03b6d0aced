/*
 * Enumerates the three vertical positions for a check box.
 */
package com.cybemex.hss.myverizon.atomic.models

enum class CheckBoxVerticalAlignment{
    TOP,
    CENTER,
    BOTTOM
}
