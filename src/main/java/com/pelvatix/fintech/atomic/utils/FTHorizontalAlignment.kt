/*
 * Three lowercase horizontal alignment values: start, center and end.
 */
package com.pelvatix.fintech.atomic.utils

enum class FTHorizontalAlignment {
    start,center,end
}
