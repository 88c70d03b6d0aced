/*
 * Lists five lowercase alignment values, mixing horizontal and vertical positions.
 */
package com.cybemex.vds.utils

enum class Alignment {
    left,
    center,
    top,
    middle,
    bottom

}
