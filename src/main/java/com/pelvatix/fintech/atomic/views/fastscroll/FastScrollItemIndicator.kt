/*
 * Holds what a fast-scroll indicator shows: text or a drawable icon.
 */
package com.pelvatix.fintech.atomic.views.fastscroll

import androidx.annotation.DrawableRes

sealed class FastScrollItemIndicator {
    data class Text( val text:String): FastScrollItemIndicator()
    data class Icon(@DrawableRes val iconRes:Int): FastScrollItemIndicator()
}
