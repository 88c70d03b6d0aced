/*
 * Kinds of filter item; ConfigFilterItemModel parcels them by exact lowercase constant name.
 */
package com.pelvatix.fintech.atomic.models.molecules

 enum class ConfigFilterItemType  {
    all,
    simple,
    parent,
    child,
    text
}
