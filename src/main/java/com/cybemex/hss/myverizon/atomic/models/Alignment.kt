/*
 * Enumerates the four ways content can be aligned within its space.
 */
package com.cybemex.hss.myverizon.atomic.models

enum class Alignment{
    FILL,
    CENTER,
    LEADING,
    TRAILING
}
