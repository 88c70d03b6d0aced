/*
 * The two tab appearance choices, dark and light.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

enum class TabStyle {
    DARK,
    LIGHT
}
