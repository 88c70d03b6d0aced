package com.evsarix.android.tokens.accessibility

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.evsarix.android.tokens.color.SemanticColors

/**
 * VDS Accessibility Tokens.
 */
object AccessibilityTokens {

    /**
     * Minimum color contrast ratios for WCAG compliance.
     * Use these values when evaluating foreground/background color pairs.
     */
    object ContrastRatio {
        /** Normal text (< 18pt or < 14pt bold). AA = 4.5, AAA = 7.0 */
        object Text {
            /** WCAG 2.1 AA minimum contrast ratio for normal text */
            val minimum: Float = 4.5f

            /** WCAG 2.1 AAA enhanced contrast ratio for normal text */
            val enhanced: Float = 7.0f
        }

        /** Large text (>= 18pt or >= 14pt bold). AA = 3.0, AAA = 4.5 */
        object LargeText {
            /** WCAG 2.1 AA minimum contrast ratio for large text */
            val minimum: Float = 3.0f

            /** WCAG 2.1 AAA enhanced contrast ratio for large text */
            val enhanced: Float = 4.5f
        }

        /** UI components and graphical objects. AA = 3.0 */
        object NonText {
            /** WCAG 2.1 AA minimum contrast ratio for non-text elements */
            val minimum: Float = 3.0f
        }
    }

    /**
     * Minimum touch target dimensions for motor accessibility.
     */
    object TouchTarget {
        /** Minimum touch target size */
        val minimumSize: Dp = 48.dp

        /** Recommended touch target size */
        val recommendedSize: Dp = 56.dp
    }

    /**
     * Focus ring styling for keyboard navigation.
     */
    object FocusRing {
        /** Width of the focus ring border */
        val borderWidth: Dp = 2.dp

        /** Style of the focus ring border (CSS-compatible value) */
        val borderStyle: String = "dashed"

        /** Offset of the focus ring from the element edge */
        val spaceOffset: Dp = 2.dp

        /**
         * Focus-ring colors are taken from the interactive active semantic tokens rather than
         * defined here, so a change to those tokens also changes the focus ring.
         */
        object Color {
            /** Focus ring color on dark surfaces */
            object OnDark {
                /**
                 * Read at first access of this object from SemanticColors, so the focus ring on
                 * dark surfaces always matches the active interactive color on dark.
                 */
                val value = SemanticColors.Interactive.Active.OnDark.value
            }

            /** Focus ring color on light surfaces */
            object OnLight {
                /**
                 * Mirrors OnDark for light surfaces; the two must be changed together to keep the
                 * ring visible on both surface types.
                 */
                val value = SemanticColors.Interactive.Active.OnLight.value
            }
        }
    }

    /**
     * High Contrast mode colors.
     * Provides stark black-on-white and white-on-black rendering.
     */
    object HighContrast {
        /**
         * Text and background here are exact inverses, giving black on white or white on black,
         * which is the highest possible contrast ratio of 21:1 and well above the Text enhanced
         * minimum of 7.0.
         */
        object Text {
            /** Text color on light backgrounds in high contrast mode */
            val onLight: Color = Color(0xFF000000)

            /** Text color on dark backgrounds in high contrast mode */
            val onDark: Color = Color(0xFFFFFFFF)
        }

        /**
         * Pair light with Text.onLight and dark with Text.onDark; crossing them yields identical
         * foreground and background colors and invisible text.
         */
        object Background {
            /** Background color in high contrast light mode */
            val light: Color = Color(0xFFFFFFFF)

            /** Background color in high contrast dark mode */
            val dark: Color = Color(0xFF000000)
        }

        /**
         * Border colors equal the text colors for each surface, so borders keep the same 21:1
         * contrast as text and exceed the NonText minimum of 3.0.
         */
        object Border {
            /** Border color on light backgrounds in high contrast mode */
            val onLight: Color = Color(0xFF000000)

            /** Border color on dark backgrounds in high contrast mode */
            val onDark: Color = Color(0xFFFFFFFF)
        }
    }

    /**
     * Reduced motion preferences.
     */
    object ReducedMotion {
        /** Whether reduced motion is enabled by default (false = motion is enabled) */
        val enabledByDefault: Boolean = false

        /** Replacement crossfade duration in ms when motion is reduced */
        val crossfadeDuration: Int = 200

        /** Replacement slide distance when motion is reduced */
        val slideDistance: Dp = 8.dp
    }

    /**
     * Screen reader hints and ARIA role mappings.
     */
    object Semantics {
        /**
         * Role and State values are plain string constants, so consumers comparing them must match
         * case and spelling exactly, as in "tablist" rather than "tabList".
         */
        object Role {
            const val button: String = "button"
            const val link: String = "link"
            const val checkbox: String = "checkbox"
            const val radio: String = "radio"
            const val tab: String = "tab"
            const val tabList: String = "tablist"
            const val tabPanel: String = "tabpanel"
            const val textField: String = "textfield"
            const val image: String = "image"
            const val heading: String = "heading"
            const val list: String = "list"
            const val listItem: String = "listitem"
            const val text: String = "text"
        }

        /**
         * Expanded and collapsed, and checked and unchecked, are paired opposites; a single
         * element is expected to carry one from each pair, not both.
         */
        object State {
            const val expanded: String = "expanded"
            const val collapsed: String = "collapsed"
            const val selected: String = "selected"
            const val checked: String = "checked"
            const val unchecked: String = "unchecked"
            const val disabled: String = "disabled"
            const val enabled: String = "enabled"
            const val pressed: String = "pressed"
            const val focused: String = "focused"
        }
    }

    /**
     * Motion duration tokens in milliseconds.
     */
    object MotionDuration {
        /** Instant feedback — no perceptible duration */
        val instant: Int = 0

        /** Fast transitions — micro-interactions, state changes */
        val fast: Int = 150

        /** Normal transitions — most UI animations */
        val normal: Int = 300

        /** Slow transitions — page transitions, large overlays */
        val slow: Int = 500

        /** Slower transitions — onboarding, celebratory animations */
        val slower: Int = 750
    }

    /**
     * Easing curve definitions as CSS cubic-bezier strings.
     */
    object MotionEasing {
        /** Standard deceleration — items entering the screen */
        const val easeOut: String = "cubic-bezier(0, 0, 0.2, 1)"

        /** Standard acceleration — items leaving the screen */
        const val easeIn: String = "cubic-bezier(0.4, 0, 1, 1)"

        /** Standard acceleration/deceleration — items moving within the screen */
        const val easeInOut: String = "cubic-bezier(0.4, 0, 0.2, 1)"

        /** Linear — progress indicators, continuous loops */
        const val linear: String = "linear"
    }

    /**
     * Color blindness alternatives for semantic color roles.
     * Provides substitute colors for each color blindness type.
     */
    object ColorBlindness {
        /**
         * Deuteranopia and protanopia share identical substitutes, blue for red and yellow for
         * green, so changing one object without the other makes the two types diverge.
         */
        object DeuteranopiaAlternatives {
            /** Pure blue used in place of red for deuteranopia */
            val red: Color = Color(0xFF0000FF)
            /** Pure yellow used in place of green for deuteranopia */
            val green: Color = Color(0xFFFFFF00)
        }

        /**
         * Same values as DeuteranopiaAlternatives; both types lose red-green distinction, so the
         * same blue-yellow substitution applies.
         */
        object ProtanopiaAlternatives {
            /** Pure blue used in place of red for protanopia */
            val red: Color = Color(0xFF0000FF)
            /** Pure yellow used in place of green for protanopia */
            val green: Color = Color(0xFFFFFF00)
        }

        /**
         * Tritanopia affects blue-yellow distinction, so the substitution goes the other way,
         * replacing blue with red and yellow with green.
         */
        object TritanopiaAlternatives {
            /** Pure red used in place of blue for tritanopia */
            val blue: Color = Color(0xFFFF0000)
            /** Pure green used in place of yellow for tritanopia */
            val yellow: Color = Color(0xFF00FF00)
        }
    }
}
