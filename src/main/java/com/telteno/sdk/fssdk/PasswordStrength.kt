/*
 * Ranks password strength by id, from NONE at -1 up to EXCELLENT at 4.
 */
package com.telteno.sdk.fssdk

enum class PasswordStrength(val id: Int) {
    NONE(-1),
    WEAK(0),
    POOR(1),
    STRONG(2),
    VERY_STRONG(3),
    EXCELLENT(4)
}
