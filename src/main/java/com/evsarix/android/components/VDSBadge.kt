/*
 * Draws a one-line text badge whose colors depend on the variant and whose padding depends on the
 * size. VDSBadge gets a VDSBadgeStyleSet from the theme through badgeStyle, picks padding, and
 * wraps a centered VDSBody in a rounded box. VDSFraudBadge and VDSStatusBadge only fix the variant
 * and size, then hand off to VDSBadge. The previews show the variants and sizes.
 */
package com.evsarix.android.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.evsarix.android.foundation.core.VDSCore
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme

@Composable
fun VDSBadge(
  text: String,
  modifier: Modifier = Modifier,
  variant: VDSBadgeVariant = VDSBadgeVariant.Default,
  size: VDSBadgeSize = VDSBadgeSize.Medium
) {
  // The colors come from the theme returned by VDSCore, using the variant-to-color mapping in
  // badgeStyle below.
  val styles = VDSCore.rememberVDSTheme().badgeStyle(variant)
  // Small and Medium get the same padding, so only Large makes the box bigger. The text stays
  // Small at every badge size.
  val padding = when (size) {
    VDSBadgeSize.Small -> PaddingValues(horizontal = 4.dp, vertical = 2.dp)
    VDSBadgeSize.Medium -> PaddingValues(horizontal = 4.dp, vertical = 2.dp)
    VDSBadgeSize.Large -> PaddingValues(horizontal = 6.dp, vertical = 3.dp)
  }

  // Modifier order matters here. Clip comes before background, so the fill is rounded. Padding
  // comes after background, so the fill covers it. widthIn applies inside the padding, so the
  // minimum outer width is 23+4+4 = 31dp, or 35dp for Large. Merged semantics make the badge a
  // single accessibility node.
  Box(
    modifier = modifier
      .clip(RoundedCornerShape(2.dp))
      .background(styles.background)
      .padding(padding)
      .widthIn(min = 23.dp)
      .semantics(mergeDescendants = true) {},
    contentAlignment = Alignment.Center
  ) {
    // maxLines = 1 keeps the badge one line of text tall, however long the text is.
    VDSBody(
      text = text,
      size = VDSBodySize.Small,
      color = VDSTextColor.Custom,
      customColor = styles.text,
      align = TextAlign.Center,
      maxLines = 1,
    )
  }
}

/**
 * Preset with the Orange variant at Medium size; callers can change only the text and modifier.
 */
@Composable
fun VDSFraudBadge(
  modifier: Modifier = Modifier,
  text: String = "Potential Fraud"
) {
  VDSBadge(
    text = text,
    modifier = modifier,
    variant = VDSBadgeVariant.Orange,
    size = VDSBadgeSize.Medium
  )
}

/**
 * Picks Green when positive is true and Red otherwise.
 */
@Composable
fun VDSStatusBadge(
  text: String,
  positive: Boolean,
  modifier: Modifier = Modifier
) {
  VDSBadge(
    text = text,
    modifier = modifier,
    variant = if (positive) VDSBadgeVariant.Green else VDSBadgeVariant.Red,
    size = VDSBadgeSize.Medium
  )
}

/**
 * Default puts textInverse text on elementPrimary. Every other variant puts backgroundPrimary text
 * on its own badge color. The when covers every enum value, so a new variant will not compile
 * until it has a branch here.
 */
internal fun VDSTheme.badgeStyle(variant: VDSBadgeVariant = VDSBadgeVariant.Default): VDSBadgeStyleSet =
  when (variant) {
    VDSBadgeVariant.Default -> VDSBadgeStyleSet(colors.elementPrimary, colors.textInverse)
    VDSBadgeVariant.Orange -> VDSBadgeStyleSet(colors.badgeOrange, colors.backgroundPrimary)
    VDSBadgeVariant.Red -> VDSBadgeStyleSet(colors.badgeRed, colors.backgroundPrimary)
    VDSBadgeVariant.Green -> VDSBadgeStyleSet(colors.badgeGreen, colors.backgroundPrimary)
    VDSBadgeVariant.Blue -> VDSBadgeStyleSet(colors.badgeBlue, colors.backgroundPrimary)
    VDSBadgeVariant.Warning -> VDSBadgeStyleSet(colors.badgeWarningBackground, colors.backgroundPrimary)
  }

/**
 * Light surface: presets, both status outcomes and one Large badge.
 */
@Preview(name = "VDS Badge - Light Surface", showBackground = true)
@Composable
private fun VDSBadgePreview() {
  VDSTheme(surface = VDSSurface.Light) {
    Column(
      modifier = Modifier.padding(8.dp),
      verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
      VDSBadge(text = "Default")
      VDSBadge(text = "Orange", variant = VDSBadgeVariant.Orange)
      VDSBadge(text = "Red", variant = VDSBadgeVariant.Red, size = VDSBadgeSize.Large)
      VDSFraudBadge()
      VDSStatusBadge(text = "Approved", positive = true)
      VDSStatusBadge(text = "Blocked", positive = false)
    }
  }
}

/**
 * Dark surface: Default, Warning and Blue.
 */
@Preview(name = "VDS Badge - Dark Surface", showBackground = true, backgroundColor = 0xFF1B1D1F)
@Composable
private fun VDSBadgeDarkPreview() {
  VDSTheme(surface = VDSSurface.Dark) {
    Column(
      modifier = Modifier.padding(8.dp),
      verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
      VDSBadge(text = "Default")
      VDSBadge(text = "Warning", variant = VDSBadgeVariant.Warning)
      VDSBadge(text = "Blue", variant = VDSBadgeVariant.Blue)
    }
  }
}

/**
 * Shows the three sizes in Red; Small and Medium look the same because their padding matches.
 */
@Preview(name = "VDS Badge Demo", showBackground = true)
@Composable
fun VDSBadgeDemo() {
  VDSTheme {
    Column(
      modifier = Modifier.padding(8.dp),
      verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
      VDSBadge(text = "1", variant = VDSBadgeVariant.Red, size = VDSBadgeSize.Small)
      VDSBadge(text = "2", variant = VDSBadgeVariant.Red)
      VDSBadge(text = "3", variant = VDSBadgeVariant.Red, size = VDSBadgeSize.Large)
    }
  }
}
