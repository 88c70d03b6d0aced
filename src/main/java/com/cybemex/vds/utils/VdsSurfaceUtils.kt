/*
 * Maps a surface name and color-name strings to Android colors for UI components. getTextColor,
 * getBgColorBySurface, getLoaderColor, getLineColor and getTextLinkColor resolve colors through
 * ContextCompat.getColor and return color ints. getBadgeColor and getTintColor return R.color
 * resource ids that still need resolving. Surface matching is exact and case-sensitive, and the
 * fallbacks differ: methods testing for "dark" treat every other value as light, and those testing
 * for "light" treat every other value as dark. Nothing is stored between calls.
 */
package com.cybemex.vds.utils

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.cybemex.vds.R
import java.util.Locale

/**
 * Holds no instance state; every member sits in the companion object, so calls go through the
 * class name.
 */
internal class VdsSurfaceUtils {
    companion object {

        /**
         * The seven plain names are the fillColor keys getBadgeColor matches by equality;
         * getTintColor also accepts four of them (red, white, black, green).
         */
        internal const val RED = "red"
        internal const val WHITE = "white"
        internal const val BLACK = "black"
        internal const val ORANGE = "orange"
        internal const val BLUE = "blue"
        internal const val YELLOW = "yellow"
        internal const val GREEN = "green"

        /**
         * Suffixed names are only recognized by getTintColor, which maps each to the palette color
         * of the same name.
         */
        internal const val YELLOW20 = "yellow20"
        internal const val YELLOW62 = "yellow62"
        internal const val YELLOW94 = "yellow94"

        internal const val GREEN89 = "green89"
        internal const val GREEN26 = "green26"
        internal const val GREEN34 = "green34"

        internal const val ORANGE91 = "orange91"
        internal const val ORANGE39 = "orange39"
        internal const val ORANGE46 = "orange46"
        internal const val ORANGE15 = "orange15"

        internal const val BLUE91 = "blue91"
        internal const val BLUE45 = "blue45"
        internal const val BLUE35 = "blue35"

        internal const val GRAY20 = "gray20"
        internal const val GRAY65 = "gray65"
        internal const val GRAY85 = "gray85"
        internal const val GRAY44 = "gray44"
        internal const val GRAY11 = "gray11"
        internal const val GRAY95 = "gray95"

        /**
         * Only "dark" selects the on-dark colors; "light", an empty string or any other value
         * takes the light branch, e.g. ("DARK", disabled = true) returns
         * interactive_disabled_onlight.
         */
        fun getTextColor(
            context: Context,
            surface: String,
            disabled: Boolean = false
        ): Int {
            val tintColor: Int = if (surface == "dark") {
                if (disabled) {
                    ContextCompat.getColor(context, R.color.vds_color_interactive_disabled_ondark)
                } else {
                    ContextCompat.getColor(context, R.color.vds_color_palette_white)
                }
            } else {
                if (disabled) {
                    ContextCompat.getColor(context, R.color.vds_color_interactive_disabled_onlight)
                } else {
                    ContextCompat.getColor(context, R.color.vds_color_palette_black)
                }
            }
            return tintColor
        }

        /**
         * Black for "dark" and white for everything else, the reverse of the enabled colors
         * getTextColor returns for the same surface.
         */
        fun getBgColorBySurface(context: Context, surface: String): Int {
            return if (surface == "dark")
                ContextCompat.getColor(context, R.color.vds_color_palette_black)
            else
                ContextCompat.getColor(context, R.color.vds_color_palette_white)
        }

        /**
         * Only "light" gets a black tint with white as the second value; any other surface,
         * including "dark" or a misspelling, gets the reverse. The first value is wrapped as a
         * ColorStateList, the second is a plain color int.
         */
        fun getLoaderColor(
            surface: String,
            context: Context,
        ): Pair<ColorStateList, Int> {
            return if (surface == "light") Pair(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.vds_color_palette_black
                    )
                ),
                ContextCompat.getColor(context, R.color.vds_color_palette_white)
            ) else {
                Pair(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.vds_color_palette_white
                        )
                    ),
                    ContextCompat.getColor(context, R.color.vds_color_palette_black)
                )
            }
        }

        // Returns the background and text color resource ids for a badge.
        fun getBadgeColor(
            surface: String,
            fillColor: String
        ): Pair<Int, Int> {
            // Only "light" takes the first table; every other surface takes the second. Red, black
            // and white, and any unmatched fill, give the same pair on both surfaces. Orange, blue
            // and green use on-dark text on "light" and on-light text elsewhere, and yellow keeps
            // on-light text on both. E.g. ("dark", "orange") gives orange58 with primary_onlight,
            // while ("light", "orange") gives orange41 with primary_ondark.
            when (surface) {
                "light" -> {
                    return when (fillColor) {
                        ORANGE -> {
                            Pair(
                                R.color.vds_color_palette_orange41,
                                R.color.vds_color_elements_primary_ondark
                            )
                        }

                        YELLOW -> {
                            Pair(
                                R.color.vds_color_palette_yellow53,
                                R.color.vds_color_elements_primary_onlight
                            )
                        }

                        RED -> {
                            Pair(
                                R.color.vds_color_background_brandhighlight,
                                R.color.vds_color_elements_primary_ondark
                            )
                        }

                        BLUE -> {
                            Pair(
                                R.color.vds_color_palette_blue38,
                                R.color.vds_color_elements_primary_ondark
                            )
                        }

                        BLACK -> {
                            Pair(
                                R.color.vds_color_background_primary_dark,
                                R.color.vds_color_elements_primary_ondark
                            )
                        }

                        GREEN -> {
                            Pair(
                                R.color.vds_color_palette_green26,
                                R.color.vds_color_elements_primary_ondark
                            )
                        }

                        WHITE -> {
                            Pair(
                                R.color.vds_color_background_primary_light,
                                R.color.vds_color_elements_primary_onlight
                            )
                        }

                        else -> {
                            // An unrecognized fillColor, including a differently cased name such
                            // as "Orange", gets the same pair as RED.
                            Pair(
                                R.color.vds_color_background_brandhighlight,
                                R.color.vds_color_elements_primary_ondark
                            )
                        }
                    }
                }

                else -> {
                    // Reached for "dark" and for any other surface that is not exactly "light".
                    return when (fillColor) {
                        ORANGE -> {
                            Pair(
                                R.color.vds_color_palette_orange58,
                                R.color.vds_color_elements_primary_onlight
                            )
                        }

                        YELLOW -> {
                            Pair(
                                R.color.vds_color_palette_yellow74,
                                R.color.vds_color_elements_primary_onlight
                            )
                        }

                        RED -> {
                            Pair(
                                R.color.vds_color_background_brandhighlight,
                                R.color.vds_color_elements_primary_ondark
                            )
                        }

                        BLUE -> {
                            Pair(
                                R.color.vds_color_palette_blue46,
                                R.color.vds_color_elements_primary_onlight
                            )
                        }

                        BLACK -> {
                            Pair(
                                R.color.vds_color_background_primary_dark,
                                R.color.vds_color_elements_primary_ondark
                            )
                        }

                        GREEN -> {
                            Pair(
                                R.color.vds_color_palette_green36,
                                R.color.vds_color_elements_primary_onlight
                            )
                        }

                        WHITE -> {
                            Pair(
                                R.color.vds_color_background_primary_light,
                                R.color.vds_color_elements_primary_onlight
                            )
                        }

                        else -> {
                            Pair(
                                R.color.vds_color_background_brandhighlight,
                                R.color.vds_color_elements_primary_ondark
                            )
                        }
                    }
                }
            }

        }

        /**
         * Null, unknown keys and the plain ORANGE, BLUE and YELLOW names all give 0, which is not
         * a resource id, so check for it before resolving with ContextCompat.getColor.
         */
        fun getTintColor(colorVal: String?): Int {
            val colorVal = when (colorVal) {
                YELLOW20 -> {
                    R.color.vds_color_palette_yellow20
                }

                ORANGE91 -> {
                    R.color.vds_color_palette_orange91
                }

                ORANGE46 -> {
                    R.color.vds_color_palette_orange46
                }

                ORANGE39 -> {
                    R.color.vds_color_palette_orange39
                }

                ORANGE15 -> {
                    R.color.vds_color_palette_orange15
                }

                BLUE91 -> {
                    R.color.vds_color_palette_blue91
                }

                BLUE45 -> {
                    R.color.vds_color_palette_blue45
                }

                BLUE35 -> {
                    R.color.vds_color_palette_blue35
                }

                YELLOW62 -> {
                    R.color.vds_color_palette_yellow62
                }

                YELLOW94 -> {
                    R.color.vds_color_palette_yellow94
                }

                GREEN89 -> {
                    R.color.vds_color_palette_green89
                }

                GREEN26 -> {
                    R.color.vds_color_palette_green26
                }

                GREEN -> {
                    R.color.vds_color_palette_green

                }

                GREEN34 -> {
                    R.color.vds_color_palette_green34
                }

                GRAY95 -> {
                    R.color.vds_color_palette_gray95
                }

                GRAY85 -> {
                    R.color.vds_color_palette_gray85
                }

                GRAY65 -> {
                    R.color.vds_color_palette_gray65
                }

                GRAY44 -> {
                    R.color.vds_color_palette_gray44
                }

                GRAY20 -> {
                    R.color.vds_color_palette_gray20
                }

                GRAY11 -> {
                    R.color.vds_color_palette_gray11
                }

                // BLACK, WHITE, RED and GREEN are shared with getBadgeColor's fill names, and here
                // they map to the plain palette colors.
                BLACK -> {
                    R.color.vds_color_palette_black
                }

                WHITE -> {
                    R.color.vds_color_palette_white
                }

                RED -> {
                    R.color.vds_color_palette_red
                }

                else -> 0
            }

            return colorVal
        }

        /**
         * type must exactly equal the lowercased string form of LineType.PRIMARY or
         * LineType.SECONDARY. For those two, only "light" picks the on-light color, and any other
         * surface, null included, picks the on-dark one. Any other type, null included, gives
         * gray85 whatever the surface: a "dark" surface with SECONDARY's form gives gray20, but
         * with a null type it gives gray85.
         */
        fun getLineColor(surface: String?, type: String?, context: Context): Int {
            return if (type == LineType.PRIMARY.toString().lowercase(Locale.getDefault())) {
                if (surface == "light".lowercase(Locale.getDefault()))
                    ContextCompat.getColor(context, R.color.vds_color_elements_primary_onlight)
                else ContextCompat.getColor(context, R.color.vds_color_elements_primary_ondark)
            } else if (type == LineType.SECONDARY.toString().lowercase(Locale.getDefault())) {
                if (surface == "light".lowercase(Locale.getDefault()))
                    ContextCompat.getColor(context, R.color.vds_color_palette_gray85)
                else ContextCompat.getColor(context, R.color.vds_color_palette_gray20)
            } else ContextCompat.getColor(context, R.color.vds_color_palette_gray85)
        }

        /**
         * disable is checked before surface, and only "light" picks on-light colors, so ("dark",
         * disable = true) and ("unknown", disable = true) both return interactive_disabled_ondark.
         */
        fun getTextLinkColor(
            surface: String,
            context: Context,
            disable: Boolean
        ): Int {
            return if (!disable) {
                if (surface == "light") {
                    ContextCompat.getColor(context, R.color.vds_color_elements_primary_onlight)
                } else {
                    ContextCompat.getColor(context, R.color.vds_color_elements_primary_ondark)
                }
            } else {
                if (surface == "light") {
                    ContextCompat.getColor(context, R.color.vds_color_interactive_disabled_onlight)
                } else {
                    ContextCompat.getColor(context, R.color.vds_color_interactive_disabled_ondark)
                }
            }
        }
    }
}
