/*
 * Maps raw ColorPalette entries to role-based tokens grouped into nested singleton objects:
 * interactive states, backgrounds, elements, feedback, accessibility, badges, data visualization,
 * icons and surfaces. Tokens come in three forms: functions that take a VDSSurface and pick a
 * color with a `when`, nested OnLight/OnDark (or Light/Dark) objects holding a fixed `value` for
 * callers that already know the surface, and plain vals that ignore the surface. Several functions
 * reuse another group's mapping by delegation or by repeating the same palette pair. Every token
 * is a read-only val or a pure function, so there is no shared mutable state and no call order to
 * respect.
 */
package com.evsarix.android.tokens.color

import androidx.compose.ui.graphics.Color
import com.evsarix.android.theme.VDSSurface

/**
 * Semantic Color Tokens for VDS Design System.
 *
 * Organized by purpose:
 * - Interactive: buttons, links, inputs
 * - Background: surfaces, containers
 * - Element: icons, text, dividers
 * - Border: element borders, dividers
 * - Feedback: status colors
 * - Accessibility: contrast modes
 * - Badges: status badges
 * - DataViz: data visualization palettes (Blue, Green, Orange, Pink, Purple, Yellow)
 */
object SemanticColors {

    // =========================================================================
    // INTERACTIVE
    // =========================================================================

    object Interactive {
        /**
         * Active/selected state color, same as Element secondary.
         * Light: gray-600, Dark: gray-400
         */
        fun active(surface: VDSSurface): Color = Element.secondary(surface)

        /**
         * Disabled interactive element color.
         * gray-200 on both surfaces
         */
        val disabled: Color = ColorPalette.gray200

        /**
         * Hover state color.
         * Light: gray-800, Dark: gray-200
         */
        fun hover(surface: VDSSurface): Color = when (surface) {
            // The `when` has no else branch, so it must cover every VDSSurface case; adding a new
            // surface value stops this and every similar function from compiling until a branch is
            // added. Light gives gray800, the same color as Hover.OnLight.value and
            // ScrollThumb.hover(Light).
            VDSSurface.Light -> ColorPalette.gray800
            VDSSurface.Dark -> ColorPalette.gray200
        }

        /**
         * Active feedback color.
         * gray-600 on both surfaces
         */
        val activeFeedback: Color = ColorPalette.gray600

        // Active state (interactive elements in active state)
        object Active {
            /**
             * These fixed objects are a separate path from active(surface), which delegates to
             * Element.secondary. A component should read one path or the other, since editing one
             * does not change the other.
             */
            object OnLight {
                val value: Color = ColorPalette.black
            }
            
            object OnDark {
                val value: Color = ColorPalette.white
            }
        }

        // Disabled state (non-interactive/inactive cues)
        object Disabled {
            /**
             * Callers choose OnLight or OnDark themselves and read `.value`; nothing in these
             * objects consults VDSSurface.
             */
            object OnLight {
                val value: Color = ColorPalette.gray400
            }
            
            object OnDark {
                val value: Color = ColorPalette.gray600
            }
        }

        // Hover state (interactive elements in hover state)
        object Hover {
            /**
             * These values repeat hover(surface): OnLight.value and hover(VDSSurface.Light) are
             * both gray800, and OnDark.value and hover(VDSSurface.Dark) are both gray200. Change
             * both together or the two access paths will give different colors.
             */
            object OnLight {
                val value: Color = ColorPalette.gray800
            }
            
            object OnDark {
                val value: Color = ColorPalette.gray200
            }
        }

        // Scroll components
        object ScrollThumb {
            /**
             * Uses the same gray600/gray400 pair as Element.secondary, but as its own literal
             * rather than by delegation, so editing Element.secondary does not move the scroll
             * thumb.
             */
            fun default(surface: VDSSurface): Color = when (surface) {
                VDSSurface.Light -> ColorPalette.gray600
                VDSSurface.Dark -> ColorPalette.gray400
            }

            /**
             * Repeats the pair used by Interactive.hover: Light gives gray800, Dark gives gray200.
             */
            fun hover(surface: VDSSurface): Color = when (surface) {
                VDSSurface.Light -> ColorPalette.gray800
                VDSSurface.Dark -> ColorPalette.gray200
            }
        }

        object ScrollTrack {
            /**
             * The track uses the same gray800/gray200 pairing as the thumb's hover state; for
             * example, Dark gives gray200 for both.
             */
            fun default(surface: VDSSurface): Color = when (surface) {
                VDSSurface.Light -> ColorPalette.gray800
                VDSSurface.Dark -> ColorPalette.gray200
            }
        }
    }

    // =========================================================================
    // BACKGROUND
    // =========================================================================

    object Background {
        /**
         * Base page background for screens and universal surfaces.
         * Light: white, Dark: black
         */
        fun primary(surface: VDSSurface): Color = when (surface) {
            // Pairs with Element.primary, which returns the opposite extreme for the same surface:
            // Light gives a white background here and black elements there.
            VDSSurface.Light -> ColorPalette.white
            VDSSurface.Dark -> ColorPalette.black
        }

        /**
         * Background for active states and secondary surfaces.
         * Light: gray-100, Dark: gray-900
         */
        fun secondary(surface: VDSSurface): Color = when (surface) {
            // The same pair is exposed as fixed values by Background.Secondary.Light and
            // Background.Secondary.Dark.
            VDSSurface.Light -> ColorPalette.gray100
            VDSSurface.Dark -> ColorPalette.gray900
        }

        /**
         * Inverted background for high-contrast elements.
         * Light: black, Dark: white
         */
        fun inverse(surface: VDSSurface): Color = when (surface) {
            // An exact swap of primary: inverse(VDSSurface.Light) is black, which equals
            // primary(VDSSurface.Dark).
            VDSSurface.Light -> ColorPalette.black
            VDSSurface.Dark -> ColorPalette.white
        }

        /**
         * Brand highlight background.
         * Static: red
         */
        val brandHighlight: Color = ColorPalette.red

        // Primary background specific surfaces
        object Primary {
            /**
             * Named Light/Dark rather than OnLight/OnDark; Light.value equals
             * primary(VDSSurface.Light) and Dark.value equals primary(VDSSurface.Dark).
             */
            object Light {
                val value: Color = ColorPalette.white
            }
            object Dark {
                val value: Color = ColorPalette.black
            }
            /**
             * Inverse.Light.value is black, matching inverse(VDSSurface.Light); Inverse.Dark.value
             * is white, matching inverse(VDSSurface.Dark).
             */
            object Inverse {
                object Light {
                    val value: Color = ColorPalette.black
                }
                object Dark {
                    val value: Color = ColorPalette.white
                }
            }
        }

        // Secondary background specific surfaces
        object Secondary {
            /**
             * Fixed copies of secondary(surface): Light is gray100 and Dark is gray900.
             */
            object Light {
                val value: Color = ColorPalette.gray100
            }
            object Dark {
                val value: Color = ColorPalette.gray900
            }
        }
    }

    // =========================================================================
    // ELEMENT
    // =========================================================================

    object Element {
        /**
         * Default for icons, text, and dividers on primary backgrounds.
         * Light: black, Dark: white
         */
        fun primary(surface: VDSSurface): Color = when (surface) {
            // The same mapping is used by Accessibility.focusRing and Background.inverse, so a
            // primary element and a focus ring share one color on each surface.
            VDSSurface.Light -> ColorPalette.black
            VDSSurface.Dark -> ColorPalette.white
        }

        /**
         * Reduced emphasis elements and subtitles.
         * Light: gray-600, Dark: gray-400
         */
        fun secondary(surface: VDSSurface): Color = when (surface) {
            // Interactive.active delegates here, so changing this mapping also changes the
            // active-state color.
            VDSSurface.Light -> ColorPalette.gray600
            VDSSurface.Dark -> ColorPalette.gray400
        }

        /**
         * Inverted element for opposing backgrounds.
         * Light: white, Dark: black
         */
        fun inverse(surface: VDSSurface): Color = when (surface) {
            // Intended for drawing on Background.inverse. On Light, the background inverse is
            // black and this returns white, which is also Background.primary(Light).
            VDSSurface.Light -> ColorPalette.white
            VDSSurface.Dark -> ColorPalette.black
        }

        /**
         * Inaccessible/disabled areas.
         * Light: gray-200, Dark: gray-800
         */
        fun lowContrast(surface: VDSSurface): Color = when (surface) {
            // Light gives gray200, which equals Interactive.disabled and Border.primary. Dark
            // moves to gray800 instead.
            VDSSurface.Light -> ColorPalette.gray200
            VDSSurface.Dark -> ColorPalette.gray800
        }

        /**
         * Always red, for branding.
         */
        val brandHighlight: Color = ColorPalette.red

        // Primary element specific surfaces
        object Primary {
            /**
             * Fixed counterparts of primary(surface): OnLight.value is black and OnDark.value is
             * white.
             */
            object OnLight {
                val value: Color = ColorPalette.black
            }
            object OnDark {
                val value: Color = ColorPalette.white
            }
            /**
             * Inverse.OnLight.value is white, the same as inverse(VDSSurface.Light).
             */
            object Inverse {
                object OnLight {
                    val value: Color = ColorPalette.white
                }
                object OnDark {
                    val value: Color = ColorPalette.black
                }
            }
        }

        // Secondary element specific surfaces
        object Secondary {
            object OnLight {
                val value: Color = ColorPalette.subtitleGray
            }
            /**
             * Equals secondary(VDSSurface.Dark), which is gray400.
             */
            object OnDark {
                val value: Color = ColorPalette.gray400
            }
        }
    }

    // =========================================================================
    // BORDER
    // =========================================================================

    object Border {
        /**
         * General use in dividers and outlines.
         * gray-200
         */
        val primary: Color = ColorPalette.gray200

        /**
         * Secondary borders.
         * gray-100
         */
        val secondary: Color = ColorPalette.gray100

        /**
         * Translucent border.
         * gray-100 @ 50% opacity
         */
        val tertiary: Color = ColorPalette.gray100.copy(alpha = 0.5f)
    }

    // =========================================================================
    // FEEDBACK
    // =========================================================================

    object Feedback {
        /**
         * Error status color.
         * Uses Orange 600.
         */
        val error: Color = ColorPalette.orange600

        // Error specific surfaces
        object Error {
            /**
             * OnLight.value equals the flat `error` token (orange600). OnDark steps to orange400,
             * the same value as errorSecondary.
             */
            object OnLight {
                val value: Color = ColorPalette.orange600
            }
            object OnDark {
                val value: Color = ColorPalette.orange400
            }
        }

        /**
         * Holds the same color as Error.OnDark.value.
         */
        val errorSecondary: Color = ColorPalette.orange400
        /**
         * The background tokens take no surface argument; the caller picks the plain or the
         * Dark-suffixed val for the current mode.
         */
        val errorBackground: Color = ColorPalette.orange100          // Light mode
        val errorBackgroundDark: Color = ColorPalette.orange900      // Dark mode

        /**
         * Success status color.
         * Uses Green 600.
         */
        val success: Color = ColorPalette.green600

        // Success specific surfaces
        object Success {
            /**
             * Same pattern as Error: OnLight equals `success` (green600) and OnDark is green400,
             * which equals successSecondary.
             */
            object OnLight {
                val value: Color = ColorPalette.green600
            }
            object OnDark {
                val value: Color = ColorPalette.green400
            }
        }

        /**
         * Holds the same color as Success.OnDark.value.
         */
        val successSecondary: Color = ColorPalette.green400
        /**
         * As with error, the caller picks the light or dark background val; green100 is for light
         * mode and green900 for dark.
         */
        val successBackground: Color = ColorPalette.green100         // Light mode
        val successBackgroundDark: Color = ColorPalette.green900     // Dark mode

        /**
         * Warning status color (yellow-400).
         * Light and dark surfaces both use yellow-400.
         */
        val warning: Color = ColorPalette.yellow400

        // Warning specific surfaces
        object Warning {
            /**
             * Unlike the other feedback groups, both surfaces hold yellow400, so OnLight and
             * OnDark are interchangeable.
             */
            object OnLight {
                val value: Color = ColorPalette.yellow400
            }
            object OnDark {
                val value: Color = ColorPalette.yellow400
            }
        }

        /**
         * Only the backgrounds vary by mode here: yellow100 for light and yellow900 for dark.
         */
        val warningBackground: Color = ColorPalette.yellow100        // Light mode
        val warningBackgroundDark: Color = ColorPalette.yellow900    // Dark mode

        /**
         * Informational status color.
         * Uses Blue 600.
         */
        val info: Color = ColorPalette.blue600

        // Info specific surfaces
        object Info {
            /**
             * OnLight matches the flat `info` token (blue600); OnDark uses blue400.
             */
            object OnLight {
                val value: Color = ColorPalette.blue600
            }
            object OnDark {
                val value: Color = ColorPalette.blue400
            }
        }

        val infoSecondary: Color = ColorPalette.blue600
        /**
         * The caller chooses this val or infoBackgroundDark for the current mode.
         */
        val infoBackground: Color = ColorPalette.blue100             // Light mode
        val infoBackgroundDark: Color = ColorPalette.blue900         // Dark mode
    }

    // =========================================================================
    // ACCESSIBILITY
    // =========================================================================

    object Accessibility {
        /**
         * High-contrast focus border.
         * Light: black, Dark: white
         */
        fun focusRing(surface: VDSSurface): Color = when (surface) {
            // Light gives black and Dark gives white, the same values as Element.primary for each
            // surface.
            VDSSurface.Light -> ColorPalette.black
            VDSSurface.Dark -> ColorPalette.white
        }
    }

    // =========================================================================
    // BADGES
    // =========================================================================

    object Badges {
        /**
         * Orange badge color.
         * Uses Orange 600.
         */
        val orange600: Color = ColorPalette.orange600

        /**
         * Red badge color.
         * Uses Red.
         */
        val red600: Color = ColorPalette.red

        /**
         * Green badge color.
         * Uses Green 600.
         */
        val green600: Color = ColorPalette.green600

        /**
         * Blue badge color.
         * Uses Blue 600.
         */
        val blue600: Color = ColorPalette.blue600

        /**
         * Yellow badge color.
         * Uses Yellow 600.
         */
        val yellow600: Color = ColorPalette.yellow600

        // Badge color variants (specific badge/background)
        object Badge {
            /**
             * Each badge variant pairs a fill with a text color, both fixed whatever the surface.
             * Orange, Red, Green and Blue use the same fills as the flat Badges vals above, with
             * white text.
             */
            object Orange {
                val background: Color = ColorPalette.orange600
                val text: Color = ColorPalette.white
            }
            object Red {
                val background: Color = ColorPalette.red
                val text: Color = ColorPalette.white
            }
            object Green {
                val background: Color = ColorPalette.green600
                val text: Color = ColorPalette.white
            }
            object Blue {
                val background: Color = ColorPalette.blue600
                val text: Color = ColorPalette.white
            }
            /**
             * Only Warning and Default pair their fill with a gray text color instead of white.
             * Warning's fill is yellow500, not the yellow600 held by Badges.yellow600.
             */
            object Warning {
                val background: Color = ColorPalette.yellow500
                val text: Color = ColorPalette.gray900
            }
            /**
             * A neutral badge: a gray200 fill under gray800 text.
             */
            object Default {
                val background: Color = ColorPalette.gray200
                val text: Color = ColorPalette.gray800
            }
        }

        // Background color variants (for badge backgrounds)
        object Background {
            /**
             * For Orange, Green, Blue and Yellow, OnLight uses the 500 shade and OnDark the 400
             * shade. Red keeps the same color on both surfaces, while Black and White shift toward
             * gray on dark.
             */
            object Orange {
                object OnLight {
                    val value: Color = ColorPalette.orange500
                }
                object OnDark {
                    val value: Color = ColorPalette.orange400
                }
            }
            /**
             * Both surfaces read ColorPalette.red, so choosing OnLight or OnDark makes no
             * difference here.
             */
            object Red {
                object OnLight {
                    val value: Color = ColorPalette.red
                }
                object OnDark {
                    val value: Color = ColorPalette.red
                }
            }
            object Green {
                object OnLight {
                    val value: Color = ColorPalette.green500
                }
                object OnDark {
                    val value: Color = ColorPalette.green400
                }
            }
            object Blue {
                object OnLight {
                    val value: Color = ColorPalette.blue500
                }
                object OnDark {
                    val value: Color = ColorPalette.blue400
                }
            }
            object Yellow {
                object OnLight {
                    val value: Color = ColorPalette.yellow500
                }
                object OnDark {
                    val value: Color = ColorPalette.yellow400
                }
            }
            /**
             * On dark, a black fill would match Background.primary(Dark), so OnDark uses gray800
             * instead.
             */
            object Black {
                object OnLight {
                    val value: Color = ColorPalette.black
                }
                object OnDark {
                    val value: Color = ColorPalette.gray800
                }
            }
            /**
             * Mirrors Black: OnDark uses gray100, so the fill is not the same as
             * Background.primary(Light).
             */
            object White {
                object OnLight {
                    val value: Color = ColorPalette.white
                }
                object OnDark {
                    val value: Color = ColorPalette.gray100
                }
            }
        }
    }

    // =========================================================================
    // DATA VIZ
    // =========================================================================

    object DataViz {
        // Blue data visualization
        object Blue {
            /**
             * Each DataViz hue exposes five vals, read from ColorPalette when the object is first
             * accessed. There is no surface parameter, so a chart gets the same shades on light
             * and dark.
             */
            val blue200: Color = ColorPalette.blue200
            val blue300: Color = ColorPalette.blue300
            val blue400: Color = ColorPalette.blue400
            val blue600: Color = ColorPalette.blue600
            val blue900: Color = ColorPalette.blue800
        }

        // Green data visualization
        object Green {
            /**
             * The same five-step layout as Blue, read from the green entries.
             */
            val green200: Color = ColorPalette.green200
            val green300: Color = ColorPalette.green300
            val green400: Color = ColorPalette.green400
            val green600: Color = ColorPalette.green600
            val green900: Color = ColorPalette.green800
        }

        // Orange data visualization
        object Orange {
            /**
             * The same five-step layout, read from the orange entries.
             */
            val orange200: Color = ColorPalette.orange200
            val orange300: Color = ColorPalette.orange300
            val orange400: Color = ColorPalette.orange400
            val orange600: Color = ColorPalette.orange600
            val orange900: Color = ColorPalette.orange800
        }

        // Pink data visualization
        object Pink {
            /**
             * The same five-step layout; each val reads the ColorPalette entry with the matching
             * pink name.
             */
            val pink200: Color = ColorPalette.pink200
            val pink300: Color = ColorPalette.pink300
            val pink400: Color = ColorPalette.pink400
            val pink600: Color = ColorPalette.pink600
            val pink900: Color = ColorPalette.pink900
        }

        // Purple data visualization
        object Purple {
            /**
             * The same five-step layout; each val reads the ColorPalette entry with the matching
             * purple name.
             */
            val purple200: Color = ColorPalette.purple200
            val purple300: Color = ColorPalette.purple300
            val purple400: Color = ColorPalette.purple400
            val purple600: Color = ColorPalette.purple600
            val purple900: Color = ColorPalette.purple900
        }

        // Yellow data visualization
        object Yellow {
            /**
             * The same five-step layout, read from the yellow entries.
             */
            val yellow200: Color = ColorPalette.yellow200
            val yellow300: Color = ColorPalette.yellow300
            val yellow400: Color = ColorPalette.yellow400
            val yellow600: Color = ColorPalette.yellow600
            val yellow900: Color = ColorPalette.yellow800
        }
    }

    // =========================================================================
    // ICON
    // =========================================================================

    object Icon {
        /**
         * These are flat icon tokens that take no surface, unlike Element. Primary is gray800
         * here, while Element.primary gives black or white.
         */
        val primary: Color = ColorPalette.gray800
        val secondary: Color = ColorPalette.gray600
        val disabled: Color = ColorPalette.gray400
        val inverse: Color = ColorPalette.white
    }

    // =========================================================================
    // SURFACE
    // =========================================================================

    object Surface {
        /**
         * No dark variants are provided; primary equals Background.primary(VDSSurface.Light) and
         * secondary equals Background.secondary(VDSSurface.Light).
         */
        val primary: Color = ColorPalette.white
        val secondary: Color = ColorPalette.gray100
        val tertiary: Color = ColorPalette.gray200
        /**
         * copy keeps gray100's red, green and blue channels and sets alpha to 0.6, so the result
         * is partly see-through and blends with whatever lies beneath. It is computed once, when
         * the Surface object is first accessed.
         */
        val disabled: Color = ColorPalette.gray100.copy(alpha = 0.6f)
    }
}
