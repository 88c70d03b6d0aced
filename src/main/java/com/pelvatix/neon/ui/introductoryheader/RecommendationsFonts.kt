package com.pelvatix.neon.ui.introductoryheader

import androidx.compose.ui.text.font.FontFamily
import com.pelvatix.neon.ui.selfassessment.VdsNhgEdsFontFamily

/**
 * The display font of the recommendation cards: the same EDS family as the self assessment
 * screens.
 */
val edsFontFamily: FontFamily = VdsNhgEdsFontFamily
