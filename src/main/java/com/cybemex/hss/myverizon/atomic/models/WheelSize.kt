/*
 * Declares a three-value enum with no fields or methods.
 */
package com.cybemex.hss.myverizon.atomic.models

enum class WheelSize{
    small,
    medium,
    large
}
