/*
 * Holds string constants in a companion object as const vals, so each use is inlined at compile
 * time. Surface, notification and button values are lowercase or camel case. Label tags are
 * uppercase and equal their own names. Most label tags combine a weight (REGULAR, BOLD or LIGHT)
 * with a category and size, but a few, such as H1 or B20, do not.
 */
package com.cybemex.vds.utils

class VdsConstants {
    companion object {

        //application level constants

        //Surface tag property
        const val LIGHT = "light"
        /**
         * LIGHT and DARK are lowercase, matching the NotificationSurface names but not the
         * uppercase Surface names.
         */
        const val DARK = "dark"


        //Notification types
        const val INLINE = "inline"
        /**
         * Mixed case, so a case-sensitive comparison against all-lowercase input would not match.
         */
        const val STANDALONE = "standAlone"

        //Button tags
        const val PRIMARY = "primary"
        const val SECONDARY = "secondary"
        /**
         * These are lowercase, unlike the uppercase Size names, so Size.name does not equal them
         * directly.
         */
        const val LARGE = "large"
        const val MEDIUM = "medium"
        const val SMALL = "small"

        //label tags
        //regular and bold
        const val REGULARFEATUREXSMALL = "REGULARFEATUREXSMALL"
        const val REGULARFEATURESMALL = "REGULARFEATURESMALL"
        const val REGULARFEATUREMEDIUM = "REGULARFEATUREMEDIUM"
        const val REGULARFEATURELARGE = "REGULARFEATURELARGE"
        const val REGULARFEATUREXLARGE = "REGULARFEATUREXLARGE"
        const val REGULARTITLESMALL = "REGULARTITLESMALL"
        const val REGULARTITLEMEDIUM = "REGULARTITLEMEDIUM"
        const val REGULARTITLELARGE = "REGULARTITLELARGE"
        const val REGULARTITLEXLARGE = "REGULARTITLEXLARGE"
        const val REGULARTITLEXXLARGE = "REGULARTITLEXXLARGE"
        /**
         * Has no weight prefix, unlike its neighbors, and exists alongside REGULARTITLEXXLARGE.
         */
        const val TITLE2XLARGE = "TITLE2XLARGE"
        const val REGULARTITLE2XLARGE = "REGULARTITLE2XLARGE"
        const val REGULARBODYSMALL = "REGULARBODYSMALL"
        const val REGULARBODYMEDIUM = "REGULARBODYMEDIUM"
        const val REGULARBODYLARGE = "REGULARBODYLARGE"
        const val REGULARMICRO = "REGULARMICRO"

        const val BOLDFEATUREXSMALL = "BOLDFEATUREXSMALL"
        const val BOLDFEATURESMALL = "BOLDFEATURESMALL"
        const val BOLDFEATUREMEDIUM = "BOLDFEATUREMEDIUM"
        const val BOLDFEATURELARGE = "BOLDFEATURELARGE"
        /**
         * Also lacks a weight prefix, though it sits among the BOLD tags.
         */
        const val TITLEXLARGE = "TITLEXLARGE"
        const val BOLDFEATUREXLARGE = "BOLDFEATUREXLARGE"
        const val BOLDTITLESMALL = "BOLDTITLESMALL"
        const val BOLDTITLEMEDIUM = "BOLDTITLEMEDIUM"
        const val BOLDTITLELARGE = "BOLDTITLELARGE"
        const val BOLDTITLEXLARGE = "BOLDTITLEXLARGE"
        const val BOLDTITLEXXLARGE = "BOLDTITLEXXLARGE"
        /**
         * These short tags do not follow the weight, category and size pattern of the others.
         */
        const val H1 = "H1"
        const val H2 = "H2"
        const val H3 = "H3"
        const val H32 = "H32"
        const val B1 = "B1"
        const val B2 = "B2"
        const val B3 = "B3"
        const val B20 = "B20"


        /**
         * The 2XLARGE and XXLARGE spellings are separate constants with different values.
         */
        const val BOLDTITLE2XLARGE = "BOLDTITLE2XLARGE"
        const val BOLDBODYSMALL = "BOLDBODYSMALL"
        const val BOLDBODYMEDIUM = "BOLDBODYMEDIUM"
        const val BOLDBODYLARGE = "BOLDBODYLARGE"
        const val BOLDMICRO = "BOLDMICRO"

        /**
         * The LIGHT set is smaller: it has no body small or medium, title XX-large or micro tags.
         */
        const val LIGHTFEATUREXSMALL = "LIGHTFEATUREXSMALL"
        const val LIGHTFEATURESMALL = "LIGHTFEATURESMALL"
        const val LIGHTFEATUREMEDIUM = "LIGHTFEATUREMEDIUM"
        const val LIGHTFEATURELARGE = "LIGHTFEATURELARGE"
        const val LIGHTFEATUREXLARGE = "LIGHTFEATUREXLARGE"
        const val LIGHTTITLESMALL = "LIGHTTITLESMALL"
        const val LIGHTTITLEMEDIUM = "LIGHTTITLEMEDIUM"
        const val LIGHTTITLELARGE = "LIGHTTITLELARGE"
        const val LIGHTTITLEXLARGE = "LIGHTTITLEXLARGE"
        const val LIGHTTITLE2XLARGE = "LIGHTTITLE2XLARGE"
        const val LIGHTBODYLARGE = "LIGHTBODYLARGE"


    }
}
