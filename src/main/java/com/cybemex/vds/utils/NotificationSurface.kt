/*
 * Two surfaces whose names equal the VdsConstants LIGHT and DARK strings.
 */
package com.cybemex.vds.utils

enum class NotificationSurface {
    light,
    dark
}
