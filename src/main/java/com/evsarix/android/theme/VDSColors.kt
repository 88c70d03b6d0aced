/*
 * Holds one complete color palette as an immutable value: plain Compose Color fields grouped by
 * role (background, element, interactive, feedback, focus, badge, text, icon, surface, border),
 * plus three nested objects, surface, text and semantic, whose own fields live in their types. No
 * constructor parameter has a default, so building a palette means supplying every field at once.
 */
package com.evsarix.android.theme

import androidx.compose.ui.graphics.Color

/**
 * As a data class it gets structural equals, hashCode and copy. A variant palette can be made with
 * copy by overriding only some named fields while the rest carry over, and two palettes with the
 * same values compare equal.
 */
data class VDSColors(
    val surface: VDSSurface,
    
    // === Background Colors ===
    val backgroundPrimary: Color,
    val backgroundSecondary: Color,
    val backgroundInverse: Color,
    
    // === Element Colors ===
    val elementPrimary: Color,
    val elementSecondary: Color,
    val elementInverse: Color,
    
    // === Interactive Colors ===
    val interactiveActive: Color,
    val interactiveHover: Color,
    val interactiveDisabled: Color,
    
    // === Feedback Colors ===
    val feedbackError: Color,
    val feedbackSuccess: Color,
    val feedbackWarning: Color,
    val feedbackInfo: Color,
    
    // === Accessibility Colors ===
    val focusRing: Color,
    
    // === Badge Colors ===
    val badgeRed: Color,
    val badgeYellow: Color,
    val badgeGreen: Color,
    val badgeBlue: Color,
    val badgeOrange: Color,
    val badgeBlack: Color,
    val badgeWhite: Color,
    val badgeDefaultBackground: Color,
    val badgeDefaultText: Color,
    val badgeErrorBackground: Color,
    val badgeErrorText: Color,
    val badgeSuccessBackground: Color,
    val badgeSuccessText: Color,
    val badgeWarningBackground: Color,
    val badgeWarningText: Color,
    val badgeInfoBackground: Color,
    val badgeInfoText: Color,
    
    // === Text Colors ===
    val textPrimary: Color,
    val textSecondary: Color,
    val textDisabled: Color,
    val textInverse: Color,
    
    // === Icon Colors ===
    val iconPrimary: Color,
    val iconSecondary: Color,
    val iconDisabled: Color,
    val iconInverse: Color,
    
    // === Surface Colors ===
    val surfacePrimary: Color,
    val surfaceSecondary: Color,
    val surfaceTertiary: Color,
    val surfaceDisabled: Color,
    
    // === Border Colors ===
    val borderPrimary: Color,
    val borderSecondary: Color,
    val borderTertiary: Color,
    
    // === Component Colors ===
    val text: VDSTextColors,
    val semantic: VDSSemanticColors
)
