/*
 * Four lowercase notification types; name gives each string as written.
 */
package com.cybemex.vds.utils

enum class NotificationType {
    success,
    info,
    warning,
    error

}
