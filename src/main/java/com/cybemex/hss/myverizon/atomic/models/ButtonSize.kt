/*
 * Enumerates the three size variants a button model can take.
 */
package com.cybemex.hss.myverizon.atomic.models

enum class ButtonSize{
    STANDARD,
    TINY,
    SMALL
}
