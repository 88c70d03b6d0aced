/*
 * Size constants for button atoms, grouped by size tier and, for tablets, by orientation. The
 * ButtonViewUtilKt extension passes each one through Utils.convertDIPToPixels, so they are dp
 * values that become pixels only when used.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

class ButtonViewUtil {

    companion object {
        const val PADDING_STANDARD_PHONE = 24F
        const val PADDING_TOP_STANDARD_PHONE = 12F
        const val HEIGHT_STANDARD_PHONE = 44F

        const val PADDING_SMALL_PHONE = 16F
        const val PADDING_SMALL_TOP_PHONE = 8F
        const val HEIGHT_SMALL_PHONE = 32F

        const val PADDING_TINY_PHONE = 12F
        const val HEIGHT_TINY_PHONE = 20F

        /**
         * Only the standard and tiny tiers have minimum widths; the small tier sets none.
         */
        const val MIN_WIDTH_STANDARD_PHONE = 76F
        const val MIN_WIDTH_TINY_PHONE = 49F

        const val PADDING_TINY_TABLET_PORTRAIT = 15F
        const val PADDING_TINY_TABLET_LANDSCAPE = 20.5F
        const val HEIGHT_TINY_TABLET_PORTRAIT = 34F
        const val HEIGHT_TINY_TABLET_LANDSCAPE = 38F

        const val PADDING_STANDARD_TABLET_PORTRAIT = 32F
        const val PADDING_STANDARD_TABLET_LANDSCAPE = 36F
        const val HEIGHT_STANDARD_TABLET_PORTRAIT = 46F
        const val HEIGHT_STANDARD_TABLET_LANDSCAPE = 50F

        const val MIN_WIDTH_STANDARD_TABLET_PORTRAIT = 136F
        const val MIN_WIDTH_STANDARD_TABLET_LANDSCAPE = 153F
        const val MIN_WIDTH_TINY_TABLET_PORTRAIT = 90F
        const val MIN_WIDTH_TINY_TABLET_LANDSCAPE = 135F
    }
}
