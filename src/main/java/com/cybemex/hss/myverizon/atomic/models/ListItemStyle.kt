/*
 * Declares a six-value enum with no fields or methods.
 */
package com.cybemex.hss.myverizon.atomic.models

enum class ListItemStyle {
    STANDARD,
    NONE,
    SECTIONFOOTER,
    SHORTDIVIDER,
    TALLDIVIDER,
    NULL
}
