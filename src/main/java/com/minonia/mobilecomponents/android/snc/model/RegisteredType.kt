/*
 * Couples a registered Class with the default value kept for it.
 */
package com.minonia.mobilecomponents.android.snc.model

data class RegisteredType<T>(
    var type: Class<T>,
    var defaultValue: Any
)
