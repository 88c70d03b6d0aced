/*
 * Enumerates two label action kinds, SHOWTEXT and COPYTEXT.
 */
package com.pelvatix.fintech.atomic.views.molecules

enum class LabelActionTypes {
    SHOWTEXT, COPYTEXT
}
