/*
 * Renders tappable link text in two forms: VDSLinkText stacks body text above a separately drawn
 * underline bar, while VDSInlineLinkText uses the text style's underline decoration. Both get
 * their colors from linkTextStyle, which maps a link state to a text color and an underline color.
 * In VDSLinkText, press and hover flags from the interaction source override the caller's state.
 * The resolved state then picks the colors and the underline thickness, and the measured text
 * width is kept in local state so the bar matches the text. A demo lays out several sizes and
 * states, and two previews show it on light and dark surfaces.
 */
package com.evsarix.android.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evsarix.android.foundation.interactive.VDSInteractionState
import com.evsarix.android.foundation.interactive.VDSInteractive
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.evsarix.android.theme.vdsColors

@Composable
fun VDSLinkText(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  size: VDSLinkTextSize = VDSLinkTextSize.Medium,
  state: VDSLinkTextState = VDSLinkTextState.Default,
  underlineStyle: VDSLinkUnderlineStyle = VDSLinkUnderlineStyle.Normal,
  textAlign: TextAlign? = null,
  overflow: TextOverflow = TextOverflow.Clip,
  maxLines: Int = Int.MAX_VALUE,
  enabled: Boolean = true,
  surface: VDSSurface? = null,
  interactionSource: MutableInteractionSource = VDSInteractive.rememberVDSInteractionSource()
) {
  val theme = VDSInteractive.rememberVDSTheme()
  val density = LocalDensity.current
  // Collecting these as state makes the function recompose whenever a press or hover starts or
  // ends, so colors and thickness follow the pointer.
  val isPressed by interactionSource.collectIsPressedAsState()
  val isHovered by interactionSource.collectIsHoveredAsState()
  val interaction = VDSInteractionState(
    enabled = enabled,
    pressed = isPressed,
    hovered = isHovered
  )
  // Width is in pixels and starts at 0, so the underline has zero width on the first frame until
  // the text reports its measured size.
  var textWidth by remember { mutableStateOf(0) }
  // Precedence is disabled, then pressed, then hovered, and the caller's state applies only when
  // none of these holds. For example, if the caller passes Visited and the pointer hovers, the
  // result is Hover. If enabled is false, the result is Disabled whatever state says.
  val resolvedState = when {
    !interaction.enabled -> VDSLinkTextState.Disabled
    interaction.pressed -> VDSLinkTextState.Active
    interaction.hovered -> VDSLinkTextState.Hover
    else -> state
  }
  // One-to-one mapping from link sizes onto body text sizes.
  val bodySize = when (size) {
    VDSLinkTextSize.Small -> VDSBodySize.Small
    VDSLinkTextSize.Medium -> VDSBodySize.Medium
    VDSLinkTextSize.Large -> VDSBodySize.Large
  }
  val currentStyle = theme.linkTextStyle(resolvedState)
  val textColor = currentStyle.textColor
  val currentUnderlineColor = currentStyle.underlineColor
  // Hover always gets 2 dp, even with a Normal underline style. Otherwise Thick gives 2 dp and
  // Normal gives 1 dp, so Active with Normal draws 1 dp.
  val underlineThickness = when (resolvedState) {
    VDSLinkTextState.Hover -> 2.dp
    else -> (if (underlineStyle == VDSLinkUnderlineStyle.Thick) 2 else 1).dp
  }
  // The same interaction source is passed here, so presses and hovers on this clickable feed
  // isPressed and isHovered above. A null indication means state colors are the only press
  // feedback, and enabled = false stops onClick from firing.
  val clickableModifier = modifier
    .clickable(
      interactionSource = interactionSource,
      indication = null,
      enabled = enabled,
      role = Role.Button,
      onClick = onClick
    )
    .semantics(mergeDescendants = false) {
      role = Role.Button
    }
  // The column's alignment follows textAlign so the underline bar sits under the text; Justify and
  // null both fall back to Start.
  val horizontalAlignment = when (textAlign) {
    TextAlign.Center -> Alignment.CenterHorizontally
    TextAlign.End -> Alignment.End
    TextAlign.Start -> Alignment.Start
    TextAlign.Justify -> Alignment.Start
    else -> Alignment.Start
  }
  Column(
    modifier = clickableModifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = horizontalAlignment
  ) {
    // After each layout, the callback writes the text's pixel width into textWidth; that state
    // change recomposes the underline box at the new width.
    VDSBody(
      text,
      bodySize,
      VDSTextColor.Custom,
      textColor,
      Modifier.onGloballyPositioned { coordinates ->
        textWidth = coordinates.size.width
      },
      textAlign,
      overflow,
      maxLines
    )
    // Underline drawn as a box as wide as the measured text.
    Box(
      modifier = Modifier.width(density.run {
        // Converts pixels with the current density, for example 300 px at density 2.0 gives 150
        // dp.
        textWidth.toDp()
      }).height(underlineThickness).background(color = currentUnderlineColor)
    )
  }
}

/**
 * This variant tracks no press or hover, so its color comes only from the caller's state. Enabled
 * only gates clicks, so a disabled look needs state = Disabled as well. The font's underline
 * decoration sets the underline's width and thickness.
 */
@Composable
fun VDSInlineLinkText(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  size: VDSLinkTextSize = VDSLinkTextSize.Medium,
  state: VDSLinkTextState = VDSLinkTextState.Default,
  enabled: Boolean = true,
  surface: VDSSurface? = null
) {
  val theme = VDSInteractive.rememberVDSTheme()
  // The resolved surface is not used further.
  val resolvedSurface = surface ?: theme.surface
  // Size picks the base typography style, which is then copied with an underline decoration.
  val baseStyle = when (size) {
    VDSLinkTextSize.Small -> theme.typography.bodySmall
    VDSLinkTextSize.Medium -> theme.typography.bodyMedium
    VDSLinkTextSize.Large -> theme.typography.bodyLarge
  }
  val textColor = theme.linkTextStyle(state).textColor
  VDSText(
    text = text,
    color = VDSTextColor.Custom,
    customColor = textColor,
    modifier = modifier.clickable(
      enabled = enabled,
      role = Role.Button,
      onClick = onClick
    ),
    style = baseStyle.copy(textDecoration = TextDecoration.Underline)
  )
}

/**
 * Hover and Active share interactiveActive, and every state uses one color for both text and
 * underline.
 */
fun VDSTheme.linkTextStyle(state: VDSLinkTextState = VDSLinkTextState.Default): VDSLinkTextStyleSet = when (state) {
  VDSLinkTextState.Default -> VDSLinkTextStyleSet(colors.textPrimary, colors.textPrimary)
  VDSLinkTextState.Hover -> VDSLinkTextStyleSet(colors.interactiveActive, colors.interactiveActive)
  VDSLinkTextState.Active -> VDSLinkTextStyleSet(colors.interactiveActive, colors.interactiveActive)
  VDSLinkTextState.Disabled -> VDSLinkTextStyleSet(colors.interactiveDisabled, colors.interactiveDisabled)
  VDSLinkTextState.Visited -> VDSLinkTextStyleSet(colors.textSecondary, colors.textSecondary)
}

/**
 * Fixed 280 by 172 dp card with a rounded background and border, holding a Large column on the
 * left and a Small column on the right.
 */
@Composable
fun VDSLinkTextDemo(modifier: Modifier = Modifier) {
  Box(
    modifier = modifier
      .size(width = 280.dp, height = 172.dp)
      .background(MaterialTheme.vdsColors.backgroundPrimary, RoundedCornerShape(5.dp))
      .border(
        width = 0.5.dp,
        color = MaterialTheme.vdsColors.borderPrimary,
        shape = RoundedCornerShape(5.dp)
      )
      .padding(16.dp),
    contentAlignment = Alignment.TopStart
  ) {
    // Offsets shift each column 20 dp inward from its side and 40 dp upward from the vertical
    // center.
    Column(
      modifier = Modifier
        .align(Alignment.CenterStart)
        .offset(x = 20.dp, y = (-40).dp),
      verticalArrangement = Arrangement.spacedBy(20.dp),
      horizontalAlignment = Alignment.Start
    ) {
      // With no pointer over it, the passed state reaches linkTextStyle unchanged, so each entry
      // shows its named state.
      VDSLinkText(
        text = "Link Text",
        onClick = {},
        size = VDSLinkTextSize.Large,
        state = VDSLinkTextState.Default,
        underlineStyle = VDSLinkUnderlineStyle.Normal
      )
      VDSLinkText(
        text = "Link Text",
        onClick = {},
        size = VDSLinkTextSize.Large,
        state = VDSLinkTextState.Hover,
        underlineStyle = VDSLinkUnderlineStyle.Thick
      )
      // Enabled = false alone would already resolve to Disabled and block clicks.
      VDSLinkText(
        text = "Link Text",
        onClick = {},
        size = VDSLinkTextSize.Large,
        state = VDSLinkTextState.Disabled,
        enabled = false
      )
      VDSLinkText(
        text = "Link Text",
        onClick = {},
        size = VDSLinkTextSize.Large,
        state = VDSLinkTextState.Visited
      )
    }
    Column(
      modifier = Modifier
        .align(Alignment.CenterEnd)
        .offset(x = (-20).dp, y = (-40).dp),
      verticalArrangement = Arrangement.spacedBy(20.dp),
      horizontalAlignment = Alignment.Start
    ) {
      VDSLinkText(
        text = "Link Text",
        onClick = {},
        size = VDSLinkTextSize.Small,
        state = VDSLinkTextState.Default,
        underlineStyle = VDSLinkUnderlineStyle.Normal
      )
      VDSLinkText(
        text = "Link Text",
        onClick = {},
        size = VDSLinkTextSize.Small,
        state = VDSLinkTextState.Hover,
        underlineStyle = VDSLinkUnderlineStyle.Thick
      )
      VDSLinkText(
        text = "Link Text",
        onClick = {},
        size = VDSLinkTextSize.Small,
        state = VDSLinkTextState.Disabled,
        enabled = false
      )
      VDSLinkText(
        text = "Link Text",
        onClick = {},
        size = VDSLinkTextSize.Small,
        state = VDSLinkTextState.Visited
      )
    }
  }
}

/**
 * Wraps the demo in VDSTheme with the light surface so the demo's theme lookups resolve.
 */
@Preview(name = "VDS Link Text - Light Surface", showBackground = true)
@Composable
private fun VDSLinkTextPreview() {
  VDSTheme(VDSSurface.Light) {
    VDSLinkTextDemo()
  }
}

/**
 * Same demo under the dark surface, with a fixed preview background color.
 */
@Preview(name = "VDS Link Text - Dark Surface", showBackground = true, backgroundColor = 0xFF1B1D1F)
@Composable
private fun VDSLinkTextDarkPreview() {
  VDSTheme(VDSSurface.Dark) {
    VDSLinkTextDemo()
  }
}
