package com.evsarix.android.tokens.typography

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.evsarix.android.components.R

/**
 * Typography Tokens
 */
object TypographyTokens {
    
    // NHG ED Font Family
    val fontFamilyPrimary: FontFamily = FontFamily(
        Font(R.font.verizonnhgeds_regular, androidx.compose.ui.text.font.FontWeight.Normal),
        Font(R.font.verizonnhgeds_bold, androidx.compose.ui.text.font.FontWeight.Bold)
    )
    
    /**
     * Both weights load the regular font file, so Light and Normal render from the same glyphs;
     * asking for Bold here has no bold face to match.
     */
    val fontFamilySecondary: FontFamily = FontFamily(
        Font(R.font.verizonnhgeds_regular, androidx.compose.ui.text.font.FontWeight.Light),
        Font(R.font.verizonnhgeds_regular, androidx.compose.ui.text.font.FontWeight.Normal)
    )
    
    val fontFamilyTertiary: FontFamily = FontFamily(
        Font(R.font.verizonnhgeds_regular, androidx.compose.ui.text.font.FontWeight.Normal),
        Font(R.font.verizonnhgeds_bold, androidx.compose.ui.text.font.FontWeight.Bold)
    )
    
    // Font Sizes
    object FontSize {
        // Feature sizes
        object Feature {
            // Mobile sizes
            object Mobile {
                val xs = 40.sp    // Feature for Mobile / XS
                val sm = 48.sp    // Feature for Mobile / SM
                val md = 64.sp    // Feature for Mobile / MD
                val lg = 80.sp    // Feature for Mobile / LG
                val xl = 96.sp    // Feature for Mobile / XL
            }

            // Desktop sizes
            object Desktop {
                val xs = 64.sp    // Feature for Desktop / XS
                val sm = 80.sp    // Feature for Desktop / SM
                val md = 96.sp    // Feature for Desktop / MD
                val lg = 128.sp   // Feature for Desktop / LG
                val xl = 144.sp   // Feature for Desktop / XL
            }
        }
        
        // Title sizes
        object Title {
            // Mobile sizes
            object Mobile {
                val sm = 16.sp    // Title for Mobile / SM
                val md = 20.sp    // Title for Mobile / MD
                val lg = 24.sp    // Title for Mobile / LG
                val xl = 32.sp    // Title for Mobile / XL
                val xxl = 40.sp   // Title for Mobile / XXL
            }

            // Desktop sizes
            object Desktop {
                val sm = 20.sp    // Title for Desktop / SM
                val md = 24.sp    // Title for Desktop / MD
                val lg = 32.sp    // Title for Desktop / LG
                val xl = 48.sp    // Title for Desktop / XL
                val xxl = 64.sp   // Title for Desktop / XXL
            }
        }
        
        // Heading sizes
        object Heading {
            val h1 = 48.sp
            val h2 = 40.sp
            val h3 = 32.sp
            val h4 = 28.sp
            val h5 = 24.sp
            val h6 = 20.sp
        }
        
        // Body text sizes
        object Body {
            val sm = 12.sp
            val md = 14.sp
            val lg = 16.sp
        }
        
        // Caption sizes
        object Caption {
            /**
             * Caption and Label hold identical values, so a change to one scale is not mirrored in
             * the other.
             */
            val small = 10.sp
            val medium = 12.sp
            val large = 14.sp
        }
        
        // Label sizes
        object Label {
            val small = 10.sp
            val medium = 12.sp
            val large = 14.sp
        }
        
        // Micro size
        val micro = 11.sp

        // Legacy sizes
        object Legacy {
            val size12 = 12.sp
            val size14 = 14.sp
            val size16 = 16.sp
            val size18 = 18.sp
            val size20 = 20.sp
        }
    }
    
    // Font Weights
    object FontWeight {
        val light = androidx.compose.ui.text.font.FontWeight.Light          // Light font weight
        val regular = androidx.compose.ui.text.font.FontWeight.Normal       // Regular (normal)
        val medium = androidx.compose.ui.text.font.FontWeight.Medium        // Medium font weight
        val semiBold = androidx.compose.ui.text.font.FontWeight.SemiBold    // Semi Bold font weight
        val bold = androidx.compose.ui.text.font.FontWeight.Bold            // Bold font weight
    }
    
    // Line Heights
    object LineHeight {
        // Feature line heights
        object Feature {
            // Mobile line heights
            object Mobile {
                val xs = 40.sp     // Feature for Mobile / XS
                val sm = 48.sp     // Feature for Mobile / SM
                val md = 64.sp     // Feature for Mobile / MD
                /**
                 * From LG upward the line height is smaller than the font size, for example 80.sp
                 * text on a 76.sp line, so glyphs of adjacent lines can come closer than the type
                 * size.
                 */
                val lg = 76.sp    // Feature for Mobile / LG
                val xl = 88.sp    // Feature for Mobile / XL
            }

            // Desktop line heights
            object Desktop {
                val xs = 64.sp     // Feature for Desktop / XS
                val sm = 76.sp    // Feature for Desktop / SM
                val md = 88.sp    // Feature for Desktop / MD
                /**
                 * The line height stays below the font size here too: 128.sp text sits on a 120.sp
                 * line and 144.sp text on a 136.sp line.
                 */
                val lg = 120.sp   // Feature for Desktop / LG
                val xl = 136.sp   // Feature for Desktop / XL
            }
        }

        // Title line heights
        object Title {
            // Mobile line heights
            object Mobile {
                val sm = 20.sp      // Title for Mobile / SM
                val md = 24.sp      // Title for Mobile / MD
                val lg = 28.sp      // Title for Mobile / LG
                val xl = 36.sp      // Title for Mobile / XL
                val xxl = 40.sp     // Title for Mobile / XXL
            }

            // Desktop line heights
            object Desktop {
                val sm = 24.sp      // Title for Desktop / SM
                val md = 28.sp      // Title for Desktop / MD
                val lg = 36.sp      // Title for Desktop / LG
                val xl = 48.sp      // Title for Desktop / XL
                val xxl = 64.sp     // Title for Desktop / XXL
            }
        }

        // Heading line heights
        object Heading {
            /**
             * Each heading line height is its font size plus 8.sp, for example h1 is 48 + 8 = 56
             * and h6 is 20 + 8 = 28.
             */
            val h1 = 56.sp
            val h2 = 48.sp
            val h3 = 40.sp
            val h4 = 36.sp
            val h5 = 32.sp
            val h6 = 28.sp
        }

        // Body line heights
        object Body {
            /**
             * Each body line height is its font size plus 4.sp, for example sm is 12 + 4 = 16 and
             * lg is 16 + 4 = 20.
             */
            val sm = 16.sp
            val md = 18.sp
            val lg = 20.sp
        }

        // ListGroup line heights (Regular and Large variants)
        object ListGroup {
            // Regular variant
            val titleRegular = 20.sp
            /**
             * Each large-variant line height here is 4.sp more than its regular counterpart, for
             * example 16 against 20.
             */
            val subtitleRegular = 16.sp
            val linkTextRegular = 16.sp
            val toggleLabelRegular = 16.sp

            // Large variant
            val titleLarge = 24.sp
            val subtitleLarge = 20.sp
            val linkTextLarge = 20.sp
            val toggleLabelLarge = 20.sp
        }

        // Legacy line heights
        object Legacy {
            val height16 = 16.sp
            val height18 = 18.sp
            val height20 = 20.sp
            val height24 = 24.sp
            val height28 = 28.sp
        }
    }
    
    // Letter Spacing
    object LetterSpacing {
        /**
         * This is the only negative spacing here; it draws letters 0.5.sp closer than normal.
         */
        val tight = (-0.5).sp
        val normal = 0.sp
        val quarter = 0.25.sp
        val half = 0.5.sp
        /**
         * wide has the same value as half, 0.5.sp, so changing one does not change the other.
         */
        val wide = 0.5.sp
        val wider = 1.sp
        val widest = 2.sp
    }
    
    /**
     * Get body font size based on size
     */
    fun getBodyFontSize(size: Int): TextUnit = when (size) {
        // Only 12, 14, 16, 18 and 20 are recognised. Any other value, including 0 or a negative
        // number, falls back to 16.sp, so an unsupported size is not reported.
        12 -> FontSize.Legacy.size12
        14 -> FontSize.Legacy.size14
        16 -> FontSize.Legacy.size16
        18 -> FontSize.Legacy.size18
        20 -> FontSize.Legacy.size20
        else -> FontSize.Legacy.size16 // Default to 16
    }
    
    /**
     * Get body line height based on size
     */
    fun getBodyLineHeight(size: Int): TextUnit = when (size) {
        // Line height is mapped from the font size in px, not indexed by it: 12 gives 16, 14 gives
        // 18, 16 gives 20, 18 gives 24 and 20 gives 28. Keep this table in step with
        // getBodyFontSize so a size passed to both gets a matching pair.
        12 -> LineHeight.Legacy.height16
        14 -> LineHeight.Legacy.height18
        16 -> LineHeight.Legacy.height20
        18 -> LineHeight.Legacy.height24
        20 -> LineHeight.Legacy.height28
        else -> LineHeight.Legacy.height20 // Default to 20
    }
    
    /**
     * Get appropriate font family based on typography type
     */
    fun getFontFamily(type: TypographyType): FontFamily = when (type) {
        // The when has no else branch, so adding a TypographyType value without a case here fails
        // to compile.
        TypographyType.FEATURE_EDS, TypographyType.TITLE_EDS -> fontFamilyPrimary
        TypographyType.FEATURE_DS, TypographyType.TITLE_DS -> fontFamilySecondary
        // Large and medium body text share fontFamilyPrimary with the EDS feature and title types,
        // while the small body and micro types use fontFamilyTertiary, which currently declares
        // the same two faces.
        TypographyType.BODY_LG, TypographyType.BODY_MD -> fontFamilyPrimary
        TypographyType.BODY_SM -> fontFamilyTertiary
        TypographyType.MICRO -> fontFamilyTertiary
    }
    
    /**
     * Typography type definitions
     */
    enum class TypographyType {
        FEATURE_EDS,    // EDS feature text
        FEATURE_DS,     // DS feature text
        TITLE_EDS,      // EDS titles
        TITLE_DS,       // DS titles
        BODY_LG,        // Large body text
        BODY_MD,        // Medium body text
        BODY_SM,        // Small body text
        MICRO           // Micro text
    }
}
