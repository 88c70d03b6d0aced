/*
 * Pairs a title text style with a companion text style and two spacing dimensions for a title
 * lock-up, with rules that differ by device class. The public entry point upper-cases both style
 * names with Locale.ROOT and reads the isTablet boolean resource. It then sends them to one of two
 * private lookup tables, and each table returns a TitleLockUpData built from string literals and
 * dimension resources. A table keeps a recognised title style and either keeps the companion, when
 * it is on that title's accepted list, or puts a fixed default in its place. A separate helper
 * maps a style name to a tooltip size word, and nothing is cached between calls.
 */
package com.cybemex.vds.ui.titleLockUp

import android.content.Context
import com.cybemex.vds.R
import com.cybemex.vds.titleLockUp.TitleLockUpData
import java.util.Locale

/**
 * Holds no state; all behaviour lives in the companion object, so callers use
 * TitleLockUpUtils.geTitleLockUpStyle without creating an instance.
 */
class TitleLockUpUtils {

    companion object {

        /**
         * Phone lookup table, which expects names already upper-cased by geTitleLockUpStyle
         * because when compares exact strings. Each branch passes the title style as the second
         * argument (BOLDBODYSMALL in the default) and the companion as both the first and third.
         * The last two arguments are pixel values from getDimension, so they scale with screen
         * density.
         */
        private fun geTitleLockUpStyleForMobile(
            titleStyle: String?,
            otherStyle: String?,
            context: Context
        ): TitleLockUpData {

            // Body-sized titles ignore otherStyle entirely: the companion is forced to the regular
            // weight of the same body size and both spacings are 1X. A null titleStyle matches
            // none of these cases and reaches the default at the bottom.
            when (titleStyle) {
                "REGULARBODYLARGE", "BOLDBODYLARGE" -> {
                    return TitleLockUpData(
                        "REGULARBODYLARGE",
                        titleStyle,
                        "REGULARBODYLARGE",
                        context.resources.getDimension(R.dimen.vds_space_1X),
                        context.resources.getDimension(R.dimen.vds_space_1X)
                    )
                }
                "BOLDBODYMEDIUM", "REGULARBODYMEDIUM" -> {
                    return TitleLockUpData(
                        "REGULARBODYMEDIUM",
                        titleStyle,
                        "REGULARBODYMEDIUM",
                        context.resources.getDimension(R.dimen.vds_space_1X),
                        context.resources.getDimension(R.dimen.vds_space_1X)
                    )
                }
                "BOLDBODYSMALL", "REGULARBODYSMALL" -> {
                    return TitleLockUpData(
                        "REGULARBODYSMALL",
                        titleStyle,
                        "REGULARBODYSMALL",
                        context.resources.getDimension(R.dimen.vds_space_1X),
                        context.resources.getDimension(R.dimen.vds_space_1X)
                    )
                }
                "REGULARFEATURESMALL", "BOLDFEATURESMALL" -> {
                    // A small feature title accepts only REGULARBODYLARGE as its companion; any
                    // other value, including null or a bold variant, is replaced by
                    // REGULARTITLELARGE. Both outcomes use 3X then 4X, so the companion choice
                    // does not change the dimensions.
                    return if (otherStyle == "REGULARBODYLARGE") {
                        TitleLockUpData(
                            otherStyle,
                            titleStyle,
                            otherStyle,
                            context.resources.getDimension(R.dimen.vds_space_3X),
                            context.resources.getDimension(R.dimen.vds_space_4X)
                        )
                    } else {
                        TitleLockUpData(
                            "REGULARTITLELARGE",
                            titleStyle,
                            "REGULARTITLELARGE",
                            context.resources.getDimension(R.dimen.vds_space_3X),
                            context.resources.getDimension(R.dimen.vds_space_4X)
                        )
                    }
                }
                "BOLDTITLESMALL", "REGULARTITLESMALL" -> {
                    // Example: on a phone, REGULARBODYLARGE is not accepted for a small title, so
                    // the companion becomes REGULARBODYSMALL with 2X and 2X spacing.
                    return if (otherStyle == "REGULARBODYMEDIUM") {
                        TitleLockUpData(
                            otherStyle,
                            titleStyle,
                            otherStyle,
                            context.resources.getDimension(R.dimen.vds_space_2X),
                            context.resources.getDimension(R.dimen.vds_space_2X)
                        )
                    } else {
                        TitleLockUpData(
                            "REGULARBODYSMALL",
                            titleStyle,
                            "REGULARBODYSMALL",
                            context.resources.getDimension(R.dimen.vds_space_2X),
                            context.resources.getDimension(R.dimen.vds_space_2X)
                        )
                    }
                }
                "BOLDTITLEMEDIUM", "REGULARTITLEMEDIUM" -> {
                    // Medium titles accept a regular medium or large body companion; anything else
                    // falls back to REGULARBODYSMALL, with 2X spacing either way.
                    return if ((otherStyle == "REGULARBODYMEDIUM") || (otherStyle == "REGULARBODYLARGE")) {
                        TitleLockUpData(
                            otherStyle,
                            titleStyle,
                            otherStyle,
                            context.resources.getDimension(R.dimen.vds_space_2X),
                            context.resources.getDimension(R.dimen.vds_space_2X)
                        )
                    } else {
                        TitleLockUpData(
                            "REGULARBODYSMALL",
                            titleStyle,
                            "REGULARBODYSMALL",
                            context.resources.getDimension(R.dimen.vds_space_2X),
                            context.resources.getDimension(R.dimen.vds_space_2X)
                        )
                    }
                }
                "BOLDFEATUREMEDIUM", "REGULARFEATUREMEDIUM" -> {
                    // On phones, medium feature titles get the widest spacing in this table, 4X
                    // then 6X. They fall back to REGULARTITLELARGE when the companion is neither
                    // REGULARTITLEXLARGE nor REGULARBODYLARGE.
                    return if ((otherStyle == "REGULARTITLEXLARGE") || (otherStyle == "REGULARBODYLARGE")) {
                        TitleLockUpData(
                            otherStyle,
                            titleStyle,
                            otherStyle,
                            context.resources.getDimension(R.dimen.vds_space_4X),
                            context.resources.getDimension(R.dimen.vds_space_6X)
                        )
                    } else {
                        TitleLockUpData(
                            "REGULARTITLELARGE",
                            titleStyle,
                            "REGULARTITLELARGE",
                            context.resources.getDimension(R.dimen.vds_space_4X),
                            context.resources.getDimension(R.dimen.vds_space_6X)
                        )
                    }
                }
                "BOLDTITLELARGE", "REGULARTITLELARGE" -> {
                    // Worked trace: geTitleLockUpStyle("boldTitleLarge", "regularBodyLarge", ctx)
                    // on a phone upper-cases both names and passes this test. The result is
                    // TitleLockUpData("REGULARBODYLARGE", "BOLDTITLELARGE", "REGULARBODYLARGE",
                    // 2X, 2X).
                    return if ((otherStyle == "REGULARBODYMEDIUM") || (otherStyle == "REGULARBODYLARGE")) {
                        TitleLockUpData(
                            otherStyle,
                            titleStyle,
                            otherStyle,
                            context.resources.getDimension(R.dimen.vds_space_2X),
                            context.resources.getDimension(R.dimen.vds_space_2X)
                        )
                    } else {
                        TitleLockUpData(
                            "REGULARBODYSMALL",
                            titleStyle,
                            "REGULARBODYSMALL",
                            context.resources.getDimension(R.dimen.vds_space_2X),
                            context.resources.getDimension(R.dimen.vds_space_2X)
                        )
                    }
                }
                "BOLDTITLEXLARGE", "REGULARTITLEXLARGE" -> {
                    // Three companions are accepted here. The fallback REGULARBODYLARGE is not on
                    // that list, so passing it explicitly gives the same data as passing anything
                    // unknown.
                    return if ((otherStyle == "REGULARBODYSMALL") || (otherStyle == "REGULARTITLEMEDIUM") || (otherStyle == "REGULARBODYMEDIUM")) {
                        TitleLockUpData(
                            otherStyle,
                            titleStyle,
                            otherStyle,
                            context.resources.getDimension(R.dimen.vds_space_3X),
                            context.resources.getDimension(R.dimen.vds_space_3X)
                        )
                    } else {
                        TitleLockUpData(
                            "REGULARBODYLARGE",
                            titleStyle,
                            "REGULARBODYLARGE",
                            context.resources.getDimension(R.dimen.vds_space_3X),
                            context.resources.getDimension(R.dimen.vds_space_3X)
                        )
                    }
                }
                "BOLDFEATUREXSMALL", "REGULARFEATUREXSMALL", "REGULARTITLE2XLARGE", "BOLDTITLE2XLARGE" -> {
                    // XSMALL feature styles and 2XLARGE title styles share one rule set, and both
                    // outcomes use 3X then 4X.
                    return if ((otherStyle == "REGULARBODYMEDIUM") || (otherStyle == "REGULARTITLEMEDIUM")) {
                        TitleLockUpData(
                            otherStyle,
                            titleStyle,
                            otherStyle,
                            context.resources.getDimension(R.dimen.vds_space_3X),
                            context.resources.getDimension(R.dimen.vds_space_4X)
                        )
                    } else {
                        TitleLockUpData(
                            "REGULARBODYLARGE",
                            titleStyle,
                            "REGULARBODYLARGE",
                            context.resources.getDimension(R.dimen.vds_space_3X),
                            context.resources.getDimension(R.dimen.vds_space_4X)
                        )
                    }
                }
                else -> {
                    // Unknown or null title styles are not kept: the title slot is fixed to
                    // BOLDBODYSMALL with a REGULARBODYSMALL companion and 1X spacing. A misspelled
                    // style therefore yields small body text without any error.
                    return TitleLockUpData(
                        "REGULARBODYSMALL",
                        "BOLDBODYSMALL",
                        "REGULARBODYSMALL",
                        context.resources.getDimension(R.dimen.vds_space_1X),
                        context.resources.getDimension(R.dimen.vds_space_1X)
                    )
                }
            }
        }

        /**
         * Tablet lookup table, with the same input contract and return shape as the phone table
         * but different accepted companions and spacing per title size. Small and medium feature
         * titles share one case here instead of having separate ones.
         */
        private fun geTitleLockUpStyleForTablet(
            titleStyle: String?,
            otherStyle: String?,
            context: Context
        ): TitleLockUpData {

            when (titleStyle) {
                "REGULARBODYLARGE", "BOLDBODYLARGE" -> {
                    return TitleLockUpData(
                        "REGULARBODYLARGE",
                        titleStyle,
                        "REGULARBODYLARGE",
                        context.resources.getDimension(R.dimen.vds_space_1X),
                        context.resources.getDimension(R.dimen.vds_space_1X)
                    )
                }
                "BOLDBODYMEDIUM", "REGULARBODYMEDIUM" -> {
                    return TitleLockUpData(
                        "REGULARBODYMEDIUM",
                        titleStyle,
                        "REGULARBODYMEDIUM",
                        context.resources.getDimension(R.dimen.vds_space_1X),
                        context.resources.getDimension(R.dimen.vds_space_1X)
                    )
                }
                "BOLDBODYSMALL", "REGULARBODYSMALL" -> {
                    return TitleLockUpData(
                        "REGULARBODYSMALL",
                        titleStyle,
                        "REGULARBODYSMALL",
                        context.resources.getDimension(R.dimen.vds_space_1X),
                        context.resources.getDimension(R.dimen.vds_space_1X)
                    )
                }
                "BOLDTITLESMALL", "REGULARTITLESMALL" -> {
                    // Tablets also accept REGULARTITLESMALL and REGULARBODYLARGE as companions for
                    // a small title; the phone table replaces both with REGULARBODYSMALL.
                    return if (otherStyle == "REGULARBODYLARGE" || otherStyle == "REGULARTITLESMALL" || otherStyle == "REGULARBODYMEDIUM") {
                        TitleLockUpData(
                            otherStyle,
                            titleStyle,
                            otherStyle,
                            context.resources.getDimension(R.dimen.vds_space_2X),
                            context.resources.getDimension(R.dimen.vds_space_2X)
                        )
                    } else {
                        TitleLockUpData(
                            "REGULARBODYSMALL",
                            titleStyle,
                            "REGULARBODYSMALL",
                            context.resources.getDimension(R.dimen.vds_space_2X),
                            context.resources.getDimension(R.dimen.vds_space_2X)
                        )
                    }
                }
                "BOLDTITLEMEDIUM", "REGULARTITLEMEDIUM" -> {
                    return if ((otherStyle == "REGULARBODYMEDIUM") || (otherStyle == "REGULARBODYLARGE")) {
                        TitleLockUpData(
                            otherStyle,
                            titleStyle,
                            otherStyle,
                            context.resources.getDimension(R.dimen.vds_space_2X),
                            context.resources.getDimension(R.dimen.vds_space_2X)
                        )
                    } else {
                        TitleLockUpData(
                            "REGULARBODYSMALL",
                            titleStyle,
                            "REGULARBODYSMALL",
                            context.resources.getDimension(R.dimen.vds_space_2X),
                            context.resources.getDimension(R.dimen.vds_space_2X)
                        )
                    }
                }
                "REGULARTITLELARGE", "BOLDTITLELARGE" -> {
                    // On tablets, large titles use 3X spacing and default the companion to
                    // REGULARBODYLARGE. The phone table uses 2X and REGULARBODYSMALL for the same
                    // title.
                    return if ((otherStyle == "REGULARBODYSMALL") || (otherStyle == "REGULARTITLESMALL") || (otherStyle == "REGULARBODYMEDIUM")) {
                        TitleLockUpData(
                            otherStyle,
                            titleStyle,
                            otherStyle,
                            context.resources.getDimension(R.dimen.vds_space_3X),
                            context.resources.getDimension(R.dimen.vds_space_3X)
                        )
                    } else {
                        TitleLockUpData(
                            "REGULARBODYLARGE",
                            titleStyle,
                            "REGULARBODYLARGE",
                            context.resources.getDimension(R.dimen.vds_space_3X),
                            context.resources.getDimension(R.dimen.vds_space_3X)
                        )
                    }
                }
                "BOLDTITLEXLARGE", "REGULARTITLEXLARGE" -> {
                    // Only REGULARTITLEMEDIUM is accepted, and the fallback is also
                    // REGULARTITLEMEDIUM. Every input therefore yields that companion with 3X then
                    // 4X spacing.
                    return if (otherStyle == "REGULARTITLEMEDIUM") {
                        TitleLockUpData(
                            otherStyle,
                            titleStyle,
                            otherStyle,
                            context.resources.getDimension(R.dimen.vds_space_3X),
                            context.resources.getDimension(R.dimen.vds_space_4X)
                        )
                    } else {
                        TitleLockUpData(
                            "REGULARTITLEMEDIUM",
                            titleStyle,
                            "REGULARTITLEMEDIUM",
                            context.resources.getDimension(R.dimen.vds_space_3X),
                            context.resources.getDimension(R.dimen.vds_space_4X)
                        )
                    }
                }
                "BOLDFEATUREXSMALL", "REGULARFEATUREXSMALL", "REGULARTITLE2XLARGE", "BOLDTITLE2XLARGE" -> {
                    // Accepted companions get 3X then 4X spacing.
                    return if ((otherStyle == "REGULARBODYLARGE") || (otherStyle == "REGULARTITLEMEDIUM")) {
                        TitleLockUpData(
                            otherStyle,
                            titleStyle,
                            otherStyle,
                            context.resources.getDimension(R.dimen.vds_space_3X),
                            context.resources.getDimension(R.dimen.vds_space_4X)
                        )
                    } else {
                        // The fallback keeps 3X for the fourth argument but reads vds_space_6X for
                        // the fifth, so the last dimension depends on which branch was taken.
                        TitleLockUpData(
                            "REGULARBODYLARGE",
                            titleStyle,
                            "REGULARBODYLARGE",
                            context.resources.getDimension(R.dimen.vds_space_3X),
                            context.resources.getDimension(R.dimen.vds_space_6X)
                        )
                    }
                }
                "BOLDFEATURESMALL", "REGULARFEATURESMALL", "BOLDFEATUREMEDIUM", "REGULARFEATUREMEDIUM" -> {
                    // This test runs first and returns early, giving REGULARTITLEMEDIUM 4X
                    // spacing. The REGULARBODYLARGE test below uses 3X instead, and the two tests
                    // never both match.
                    if (otherStyle == "REGULARTITLEMEDIUM") {
                        return TitleLockUpData(
                            otherStyle,
                            titleStyle,
                            otherStyle,
                            context.resources.getDimension(R.dimen.vds_space_4X),
                            context.resources.getDimension(R.dimen.vds_space_6X)
                        )
                    }
                    // Example: BOLDFEATUREMEDIUM with REGULARBODYLARGE yields that companion with
                    // 3X then 6X.
                    return if (otherStyle == "REGULARBODYLARGE") {
                        TitleLockUpData(
                            otherStyle,
                            titleStyle,
                            otherStyle,
                            context.resources.getDimension(R.dimen.vds_space_3X),
                            context.resources.getDimension(R.dimen.vds_space_6X)
                        )
                    } else {
                        // The first argument here is REGULARTITLELARGE and the third is
                        // REGULARBODYLARGE, the only place in either table where those two
                        // arguments differ.
                        TitleLockUpData(
                            "REGULARTITLELARGE",
                            titleStyle,
                            "REGULARBODYLARGE",
                            context.resources.getDimension(R.dimen.vds_space_4X),
                            context.resources.getDimension(R.dimen.vds_space_6X)
                        )
                    }
                }
                else -> {
                    // Same fixed default as the phone table, independent of otherStyle.
                    return TitleLockUpData(
                        "REGULARBODYSMALL",
                        "BOLDBODYSMALL",
                        "REGULARBODYSMALL",
                        context.resources.getDimension(R.dimen.vds_space_1X),
                        context.resources.getDimension(R.dimen.vds_space_1X)
                    )
                }
            }
        }

        /**
         * Public entry point; upper-casing with Locale.ROOT makes matching case-insensitive and
         * independent of the device locale. Under a Turkish default locale, for example, "i" would
         * otherwise become a dotted capital and match no case. Null inputs stay null through the
         * safe calls and land in the defaults.
         */
        fun geTitleLockUpStyle(
            titleStyle: String?,
            otherStyle: String?,
            context: Context
        ): TitleLockUpData {

            // isTablet is a boolean resource, so resource qualifiers for the current configuration
            // decide which table is used. A configuration change can switch tables between calls.
            return if (context.resources.getBoolean(R.bool.isTablet)) {
                geTitleLockUpStyleForTablet(
                    titleStyle?.uppercase(Locale.ROOT),
                    otherStyle?.uppercase(Locale.ROOT),
                    context
                )
            } else {
                geTitleLockUpStyleForMobile(
                    titleStyle?.uppercase(Locale.ROOT),
                    otherStyle?.uppercase(Locale.ROOT),
                    context
                )
            }
        }

        /**
         * Returns "small" for the small and medium body styles and "medium" for everything else,
         * including BOLDBODYLARGE and REGULARBODYLARGE. Unlike geTitleLockUpStyle it does not
         * upper-case, so "regularBodySmall" returns "medium". Callers must pass upper-case names,
         * such as the strings held in a returned TitleLockUpData.
         */
        fun getTooltipSize(style: String): String{
            return when(style){
                "REGULARBODYSMALL", "BOLDBODYSMALL", "BOLDBODYMEDIUM", "REGULARBODYMEDIUM" -> {
                    "small"
                }
                else -> {
                    "medium"
                }
            }
        }
    }
}
