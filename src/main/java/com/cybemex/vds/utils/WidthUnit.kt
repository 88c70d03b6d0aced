/*
 * Lists the unit kinds a width value can be given in.
 */
package com.cybemex.vds.utils

enum class WidthUnit {

    PIXEL, PERCENT, DP, AUTO

}
