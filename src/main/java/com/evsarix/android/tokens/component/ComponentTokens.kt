/*
 * Defines design tokens for cards, badges, tabs, radio boxes and inputs by pointing at shared
 * layout and semantic color tokens, with some sizes fixed directly in dp. Nested objects group
 * each component's values by aspect, and every color comes as an OnDark and an OnLight variant
 * that the caller picks to match the surface. Values read from LayoutTokens or SemanticColors
 * follow those base tokens, so changing a base token changes every component that reads it, while
 * literal dp values stay put.
 */
package com.evsarix.android.tokens.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import com.evsarix.android.tokens.color.SemanticColors
import com.evsarix.android.tokens.layout.LayoutTokens

object ComponentTokens {
    object Card {
        object Elevation {
            /**
             * Elevation follows interaction state: hover raises the card one level above its
             * resting level1, and pressed drops it to level0.
             */
            val default = LayoutTokens.Elevation.level1
            val hover = LayoutTokens.Elevation.level2
            val pressed = LayoutTokens.Elevation.level0
        }
        object Spacing {
            val padding = LayoutTokens.Space.space4X
            val margin = LayoutTokens.Space.space4X
        }
        object Size {
            val borderRadius = LayoutTokens.BorderRadius.medium
            val borderWidth = LayoutTokens.BorderWidth.thin
        }
        object Border {
            object OnDark {
                val value = SemanticColors.Element.Secondary.OnDark.value
            }
            object OnLight {
                val value = SemanticColors.Element.Secondary.OnLight.value
            }
        }
        /**
         * On a dark surface the card takes the secondary background, while on a light surface it
         * takes the primary background.
         */
        object Background {
            object OnDark {
                val value = SemanticColors.Background.Secondary.Dark.value
            }
            object OnLight {
                val value = SemanticColors.Background.Primary.Light.value
            }
        }
    }

    object Badge {
        object Size {
            /**
             * Badge heights step up by 4.dp per size: 16, 20, 24.
             */
            val small = 16.dp
            val medium = 20.dp
            val large = 24.dp
            val dotSize = 6.dp
        }
        object Spacing {
            val horizontalPadding = LayoutTokens.Space.space1X
            /**
             * Vertical padding is a literal 2.dp, so it does not follow changes to the space
             * tokens the way the horizontal padding does.
             */
            val verticalPadding = 2.dp
            val offset = 4.dp
        }
        object Border {
            val width = LayoutTokens.BorderWidth.thin
            val radius = LayoutTokens.BorderRadius.circle
        }
    }

    object Tabs {
        object Size {
            val indicatorHeight = 2.dp
            val minWidth = 44.dp  // 터치 타겟 최소 크기
            val borderLineHeight = 0.5.dp  // 하단 보더 라인 높이

            /**
             * Height is vertical padding on both sides plus line height: 12 + 20 + 12 = 44.dp.
             */
            object Medium {  // md 사이즈
                val height = 44.dp
                val verticalPadding = 12.dp
                val horizontalPadding = 0.dp
                val spacing = 24.dp
                val fontSize = 16.dp
                val letterSpacing = 0.5.dp
                val lineHeight = 20.dp
            }

            /**
             * The same sum holds here: 16 + 24 + 16 = 60.dp.
             */
            object Large {  // lg 사이즈
                val height = 60.dp
                val verticalPadding = 16.dp
                val horizontalPadding = 0.dp
                val spacing = 32.dp
                val fontSize = 20.dp
                val letterSpacing = 0.dp
                val lineHeight = 24.dp
            }
        }

        // Indicator (Tab Bar)
        object Indicator {
            /**
             * Indicator colors use Element.Primary, as the active text does, so the selected label
             * and its underline share a color.
             */
            object OnDark {
                val value = SemanticColors.Element.Primary.OnDark.value
            }
            object OnLight {
                val value = SemanticColors.Element.Primary.OnLight.value
            }
        }

        // Container
        object Background {
            object OnDark {
                val value = SemanticColors.Background.Primary.Dark.value
            }
            object OnLight {
                val value = SemanticColors.Background.Primary.Light.value
            }
        }

        val indicatorHeight = 2.dp

        // Text Content
        object Text {
            // Active
            object Active {
                object OnDark {
                    val value = SemanticColors.Element.Primary.OnDark.value
                }
                object OnLight {
                    val value = SemanticColors.Element.Primary.OnLight.value
                }
            }

            // Inactive
            object Inactive {
                /**
                 * Inactive labels drop to Element.Secondary to set them apart from the active tab.
                 */
                object OnDark {
                    val value = SemanticColors.Element.Secondary.OnDark.value
                }
                object OnLight {
                    val value = SemanticColors.Element.Secondary.OnLight.value
                }
            }
        }
    }

    object RadioBox {
        object Size {
            /**
             * The 44.dp minimum matches the tab minWidth and the input minHeight.
             */
            val minimumWidth = 44.dp
            val minimumHeight = 44.dp
        }
        object Border {
            val borderRadius = 4.dp
            /**
             * A selected box draws a border twice as wide as an unselected one (2.dp vs 1.dp).
             */
            val borderWidthSelected = 2.dp
            val borderWidthUnselected = 1.dp
        }
    }

    object Input {
        object Size {
            val minHeight = 44.dp // 기본 높이
            val iconSize = LayoutTokens.Size.Icon.medium
            /**
             * The multiline minimum is twice the single-line minHeight (2 × 44 = 88.dp).
             */
            val multilineMinHeight = 88.dp // Multiline 기본 높이
            val stepperButtonSize = 32.dp
        }
        object Spacing {
            /**
             * Horizontal and vertical padding both use space3X, so the content gets the same inset
             * on all four sides.
             */
            val containerPadding: PaddingValues = PaddingValues(
                horizontal = LayoutTokens.Space.space3X,
                vertical = LayoutTokens.Space.space3X
            )
            val labelBottomMargin = LayoutTokens.Space.space1X
            val errorTopMargin = LayoutTokens.Space.space1X
            val helperTextTopMargin = LayoutTokens.Space.space1X
        }
        object Border {
            val borderRadius = LayoutTokens.BorderRadius.small
            val borderWidth = LayoutTokens.BorderWidth.thin
            /**
             * Focus widens the border from the thin to the medium width token.
             */
            val focusBorderWidth = LayoutTokens.BorderWidth.medium
        }
    }
}
