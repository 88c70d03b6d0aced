/*
 * Three visual states a filter checkbox can show, parcelled by constant name.
 */
package com.pelvatix.fintech.atomic.models.molecules

 enum class ConfigCheckboxVisualState  {
    CHECKED,
    UNCHECKED,
    INDETERMINATE
}
