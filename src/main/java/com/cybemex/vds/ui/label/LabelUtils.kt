/*
 * Maps a typography request to a LabelStyles pair: a text style resource and a line-height
 * dimension resource. Callers either pass bold, category and size, which are folded into one
 * uppercase key, or they pass a ready key. Both paths read R.bool.isTablet and then look the key
 * up in one of two parallel tables. The two tables list the same keys and the same style resources
 * and differ only in the line-height dimension, mobile versus desktop. Matching ignores case, and
 * any key the tables do not list falls back to the bold body-large style instead of failing.
 */
package com.cybemex.vds.ui.label

import android.content.Context
import androidx.camera.camera2.internal.a_2
import com.cybemex.vds.R

/**
 * Holds no state. Every entry point lives in the companion object, so callers use
 * LabelUtils.getTextAppearanceBySizeAndCategory without creating an instance.
 */
class LabelUtils {
    companion object {
        /**
         * The table keys read weight, then category, then size, for example BOLDTITLELARGE. The
         * arguments go to a_2.n in that same order, and any resulting key the tables do not list
         * gets the bold body-large fallback.
         */
        fun getTextAppearanceBySizeAndCategory(size: String, category: String, bold: Boolean, context: Context): LabelStyles {
            // Only two weights exist in the tables: true gives "bold" and false gives "regular".
            // No other weight can be produced here.
            val fontStyle: String = if (bold) "bold" else "regular"
            // The key is uppercased here and again inside the table lookup. The lookup's own
            // uppercasing is what lets the single-argument overload ignore case.
            val key = a_2.n(fontStyle, category, size).uppercase()
            // isTablet is a boolean resource, so the table choice follows the value the device's
            // resource configuration resolves to. Nothing in the arguments affects it.
            return if (context.resources.getBoolean(R.bool.isTablet)) {
                getFontStyleForTablet(key)
            } else {
                getFontStyleForMobile(key)
            }
        }

        /**
         * Takes a complete key such as "boldBodySmall" directly, with nothing composed. Case does
         * not matter because the table lookup uppercases the key.
         */
        fun getTextAppearanceBySizeAndCategory(fontStyle: String, context: Context): LabelStyles {
            return if (context.resources.getBoolean(R.bool.isTablet)) {
                getFontStyleForTablet(fontStyle)
            } else {
                getFontStyleForMobile(fontStyle)
            }
        }

        /**
         * This is the mobile table: each entry pairs a LabelStyle style with a _mobile line-height
         * dimension. Two spellings reach each 2XLarge style, so "regularTitleXXLarge" and
         * "regularTitle2XLarge" both give LabelStyle_RegularTitle2XLarge. "TITLEXLARGE" is a
         * separate key from "TITLEXXLARGE" and maps to the XLarge style.
         */
        private fun getFontStyleForMobile(fontStyle: String) : LabelStyles {
            // Matching ignores case: "BoldMicro", "boldmicro" and "BOLDMICRO" all reach the
            // BOLDMICRO entry. An empty or unknown string falls to else and yields BoldBodyLarge
            // with the mobile body-large line height.
            return when (fontStyle.uppercase()) {
                "REGULARMICRO" -> LabelStyles(R.style.LabelStyle_RegularMicro, R.dimen.vds_typography_lineheight_micro_mobile)
                "BOLDMICRO" -> LabelStyles(R.style.LabelStyle_BoldMicro, R.dimen.vds_typography_lineheight_micro_mobile)
                "REGULARFEATURESMALL" -> LabelStyles(R.style.LabelStyle_RegularFeatureSmall, R.dimen.vds_typography_lineheight_feature_small_mobile)
                "BOLDFEATURESMALL" -> LabelStyles(R.style.LabelStyle_BoldFeatureSmall, R.dimen.vds_typography_lineheight_feature_small_mobile)
                "REGULARFEATURELARGE" -> LabelStyles(R.style.LabelStyle_RegularFeatureLarge, R.dimen.vds_typography_lineheight_feature_large_mobile)
                "BOLDFEATURELARGE" -> LabelStyles(R.style.LabelStyle_BoldFeatureLarge, R.dimen.vds_typography_lineheight_feature_large_mobile)
                "REGULARFEATUREXSMALL" -> LabelStyles(R.style.LabelStyle_RegularFeatureXSmall, R.dimen.vds_typography_lineheight_feature_XSmall_mobile)
                "BOLDFEATUREXSMALL" -> LabelStyles(R.style.LabelStyle_BoldFeatureXSmall, R.dimen.vds_typography_lineheight_feature_XSmall_mobile)
                "REGULARFEATUREXLARGE" -> LabelStyles(R.style.LabelStyle_RegularFeatureXLarge, R.dimen.vds_typography_lineheight_feature_XLarge_mobile)
                "BOLDFEATUREXLARGE" -> LabelStyles(R.style.LabelStyle_BoldFeatureXLarge, R.dimen.vds_typography_lineheight_feature_XLarge_mobile)
                "REGULARFEATUREMEDIUM" -> LabelStyles(R.style.LabelStyle_RegularFeatureMedium, R.dimen.vds_typography_lineheight_feature_medium_mobile)
                "BOLDFEATUREMEDIUM" -> LabelStyles(R.style.LabelStyle_BoldFeatureMedium, R.dimen.vds_typography_lineheight_feature_medium_mobile)
                "REGULARBODYSMALL" -> LabelStyles(R.style.LabelStyle_RegularBodySmall, R.dimen.vds_typography_lineheight_body_small_mobile)
                "BOLDBODYSMALL" -> LabelStyles(R.style.LabelStyle_BoldBodySmall, R.dimen.vds_typography_lineheight_body_small_mobile)
                "REGULARBODYMEDIUM" -> LabelStyles(R.style.LabelStyle_RegularBodyMedium, R.dimen.vds_typography_lineheight_body_medium_mobile)
                "BOLDBODYMEDIUM" -> LabelStyles(R.style.LabelStyle_BoldBodyMedium, R.dimen.vds_typography_lineheight_body_medium_mobile)
                "REGULARBODYLARGE" -> LabelStyles(R.style.LabelStyle_RegularBodyLarge, R.dimen.vds_typography_lineheight_body_large_mobile)
                "BOLDBODYLARGE" -> LabelStyles(R.style.LabelStyle_BoldBodyLarge, R.dimen.vds_typography_lineheight_body_large_mobile)
                "REGULARTITLESMALL" -> LabelStyles(R.style.LabelStyle_RegularTitleSmall, R.dimen.vds_typography_lineheight_title_small_mobile)
                "BOLDTITLESMALL" -> LabelStyles(R.style.LabelStyle_BoldTitleSmall, R.dimen.vds_typography_lineheight_title_small_mobile)
                "REGULARTITLELARGE" -> LabelStyles(R.style.LabelStyle_RegularTitleLarge, R.dimen.vds_typography_lineheight_title_large_mobile)
                "BOLDTITLELARGE" -> LabelStyles(R.style.LabelStyle_BoldTitleLarge, R.dimen.vds_typography_lineheight_title_large_mobile)
                "REGULARTITLEMEDIUM" -> LabelStyles(R.style.LabelStyle_RegularTitleMedium, R.dimen.vds_typography_lineheight_title_medium_mobile)
                "BOLDTITLEMEDIUM" -> LabelStyles(R.style.LabelStyle_BoldTitleMedium, R.dimen.vds_typography_lineheight_title_medium_mobile)
                "REGULARTITLE2XLARGE", "REGULARTITLEXXLARGE" -> LabelStyles(R.style.LabelStyle_RegularTitle2XLarge, R.dimen.vds_typography_lineheight_title_2XLarge_mobile)
                "BOLDTITLE2XLARGE", "BOLDTITLEXXLARGE" -> LabelStyles(R.style.LabelStyle_BoldTitle2XLarge, R.dimen.vds_typography_lineheight_title_2XLarge_mobile)
                "REGULARTITLEXLARGE" -> LabelStyles(R.style.LabelStyle_RegularTitleXLarge, R.dimen.vds_typography_lineheight_title_XLarge_mobile)
                "BOLDTITLEXLARGE" -> LabelStyles(R.style.LabelStyle_BoldTitleXLarge, R.dimen.vds_typography_lineheight_title_XLarge_mobile)
                else -> LabelStyles(R.style.LabelStyle_BoldBodyLarge, R.dimen.vds_typography_lineheight_body_large_mobile)
            }
        }

        /**
         * This is the tablet table. It has the same keys and style resources as the mobile table,
         * and only the line-height dimensions switch to the _desktop variants. A new key must be
         * added to both tables to behave the same on both device types.
         */
        private fun getFontStyleForTablet(fontStyle: String) : LabelStyles {
            // Uses the same case-ignoring match and the same bold body-large fallback as the
            // mobile lookup, here paired with the desktop body-large line height.
            return when (fontStyle.uppercase()) {
                "REGULARMICRO" -> LabelStyles(R.style.LabelStyle_RegularMicro, R.dimen.vds_typography_lineheight_micro_desktop)
                "BOLDMICRO" -> LabelStyles(R.style.LabelStyle_BoldMicro, R.dimen.vds_typography_lineheight_micro_desktop)
                "REGULARFEATURESMALL" -> LabelStyles(R.style.LabelStyle_RegularFeatureSmall, R.dimen.vds_typography_lineheight_feature_small_desktop)
                "BOLDFEATURESMALL" -> LabelStyles(R.style.LabelStyle_BoldFeatureSmall, R.dimen.vds_typography_lineheight_feature_small_desktop)
                "REGULARFEATURELARGE" -> LabelStyles(R.style.LabelStyle_RegularFeatureLarge, R.dimen.vds_typography_lineheight_feature_large_desktop)
                "BOLDFEATURELARGE" -> LabelStyles(R.style.LabelStyle_BoldFeatureLarge, R.dimen.vds_typography_lineheight_feature_large_desktop)
                "REGULARFEATUREXSMALL" -> LabelStyles(R.style.LabelStyle_RegularFeatureXSmall, R.dimen.vds_typography_lineheight_feature_XSmall_desktop)
                "BOLDFEATUREXSMALL" -> LabelStyles(R.style.LabelStyle_BoldFeatureXSmall, R.dimen.vds_typography_lineheight_feature_XSmall_desktop)
                "REGULARFEATUREXLARGE" -> LabelStyles(R.style.LabelStyle_RegularFeatureXLarge, R.dimen.vds_typography_lineheight_feature_XLarge_desktop)
                "BOLDFEATUREXLARGE" -> LabelStyles(R.style.LabelStyle_BoldFeatureXLarge, R.dimen.vds_typography_lineheight_feature_XLarge_desktop)
                "REGULARFEATUREMEDIUM" -> LabelStyles(R.style.LabelStyle_RegularFeatureMedium, R.dimen.vds_typography_lineheight_feature_medium_desktop)
                "BOLDFEATUREMEDIUM" -> LabelStyles(R.style.LabelStyle_BoldFeatureMedium, R.dimen.vds_typography_lineheight_feature_medium_desktop)
                "REGULARBODYSMALL" -> LabelStyles(R.style.LabelStyle_RegularBodySmall, R.dimen.vds_typography_lineheight_body_small_desktop)
                "BOLDBODYSMALL" -> LabelStyles(R.style.LabelStyle_BoldBodySmall, R.dimen.vds_typography_lineheight_body_small_desktop)
                "REGULARBODYMEDIUM" -> LabelStyles(R.style.LabelStyle_RegularBodyMedium, R.dimen.vds_typography_lineheight_body_medium_desktop)
                "BOLDBODYMEDIUM" -> LabelStyles(R.style.LabelStyle_BoldBodyMedium, R.dimen.vds_typography_lineheight_body_medium_desktop)
                "REGULARBODYLARGE" -> LabelStyles(R.style.LabelStyle_RegularBodyLarge, R.dimen.vds_typography_lineheight_body_large_desktop)
                "BOLDBODYLARGE" -> LabelStyles(R.style.LabelStyle_BoldBodyLarge, R.dimen.vds_typography_lineheight_body_large_desktop)
                "REGULARTITLESMALL" -> LabelStyles(R.style.LabelStyle_RegularTitleSmall, R.dimen.vds_typography_lineheight_title_small_desktop)
                "BOLDTITLESMALL" -> LabelStyles(R.style.LabelStyle_BoldTitleSmall, R.dimen.vds_typography_lineheight_title_small_desktop)
                "REGULARTITLELARGE" -> LabelStyles(R.style.LabelStyle_RegularTitleLarge, R.dimen.vds_typography_lineheight_title_large_desktop)
                "BOLDTITLELARGE" -> LabelStyles(R.style.LabelStyle_BoldTitleLarge, R.dimen.vds_typography_lineheight_title_large_desktop)
                "REGULARTITLEMEDIUM" -> LabelStyles(R.style.LabelStyle_RegularTitleMedium, R.dimen.vds_typography_lineheight_title_medium_desktop)
                "BOLDTITLEMEDIUM" -> LabelStyles(R.style.LabelStyle_BoldTitleMedium, R.dimen.vds_typography_lineheight_title_medium_desktop)
                "REGULARTITLE2XLARGE", "REGULARTITLEXXLARGE" -> LabelStyles(R.style.LabelStyle_RegularTitle2XLarge, R.dimen.vds_typography_lineheight_title_2XLarge_desktop)
                "BOLDTITLE2XLARGE", "BOLDTITLEXXLARGE" -> LabelStyles(R.style.LabelStyle_BoldTitle2XLarge, R.dimen.vds_typography_lineheight_title_2XLarge_desktop)
                "REGULARTITLEXLARGE" -> LabelStyles(R.style.LabelStyle_RegularTitleXLarge, R.dimen.vds_typography_lineheight_title_XLarge_desktop)
                "BOLDTITLEXLARGE" -> LabelStyles(R.style.LabelStyle_BoldTitleXLarge, R.dimen.vds_typography_lineheight_title_XLarge_desktop)
                else -> LabelStyles(R.style.LabelStyle_BoldBodyLarge, R.dimen.vds_typography_lineheight_body_large_desktop)
            }
        }
    }
}
