/*
 * Packs the arguments of either a title lockup (kind 0) or a notification list item (kind 1) into
 * one shared set of fields. On invoke it casts them back and forwards them with the Composer and
 * the per-call int. Each constructor fixes kind, so the field types match the branch that reads
 * them. The two targets take their arguments in different orders; the modifier, for instance, is
 * eleventh for the lockup and fourth for the list item.
 */
package com.evsarix.android.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.evsarix.android.components.list.VDSListItemState;
import com.evsarix.android.components.list.VDSListTextHierarchy;
import com.evsarix.android.components.list.VDSListUnifiedKt;
import com.evsarix.android.components.list.VDSNotificationPriority;
import com.evsarix.android.theme.VDSSurface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable {@link Function2} for {@link VDSTitleLockupKt#invokeTitleLockup} (kind 0) and
 * {@link VDSListUnifiedKt#invokeNotificationListItem} (kind 1).
 */
public final class VDSTitleLockupVariantLambda implements Function2 {

  public final int kind;

  public final String title;

  public final String subtitle;

  /**
   * Lockup size for kind 0; the trailing text string for kind 1.
   */
  public final Object sizeOrText;

  /**
   * Lockup weight for kind 0; the ImageVector icon for kind 1.
   */
  public final Object weightOrIcon;

  /**
   * Colour theme for kind 0; notification priority for kind 1. It is typed as Enum because both
   * values are enums.
   */
  public final Enum themeOrPriority;

  /**
   * Alignment for kind 0; for kind 1, the Function0 click callback, which is only stored and
   * forwarded.
   */
  public final Object alignmentOrAction;

  /**
   * Title Color for kind 0; the text hierarchy for kind 1.
   */
  public final Object colorOrHierarchy;

  /**
   * Subtitle Color for kind 0; the list item state for kind 1.
   */
  public final Object colorOrItemState;

  /**
   * Forwarded as the ninth lockup argument, or as the unread-dot flag of the list item.
   */
  public final boolean flag;

  public final VDSSurface surface;

  public final Modifier modifier;

  public final int changedBits;

  public final int defaultBits;

  public final int extraBits;

  public VDSTitleLockupVariantLambda(
      String title,
      String subtitle,
      VDSTitleLockupSize size,
      VDSTitleLockupWeight weight,
      VDSTitleLockupColorTheme theme,
      VDSTitleLockupAlignment alignment,
      Color titleColor,
      Color subtitleColor,
      boolean flag,
      VDSSurface surface,
      Modifier modifier,
      int changed,
      int $default,
      int extra) {
    this.kind = 0;
    this.title = title;
    this.subtitle = subtitle;
    this.sizeOrText = size;
    this.weightOrIcon = weight;
    this.themeOrPriority = theme;
    this.alignmentOrAction = alignment;
    this.colorOrHierarchy = titleColor;
    this.colorOrItemState = subtitleColor;
    this.flag = flag;
    this.surface = surface;
    this.modifier = modifier;
    this.changedBits = changed;
    this.defaultBits = $default;
    this.extraBits = extra;
  }

  /**
   * List-item constructor. Its last int is stored in extraBits, so it travels in the same slot as
   * the lockup's extra mask.
   */
  public VDSTitleLockupVariantLambda(
      String title,
      String subtitle,
      String trailingText,
      Modifier modifier,
      ImageVector icon,
      VDSNotificationPriority priority,
      boolean showUnreadDot,
      Function0 onClick,
      VDSListTextHierarchy textHierarchy,
      VDSListItemState state,
      VDSSurface surface,
      int changed,
      int $default,
      int $force) {
    this.kind = 1;
    this.title = title;
    this.subtitle = subtitle;
    this.sizeOrText = trailingText;
    this.modifier = modifier;
    this.weightOrIcon = icon;
    this.themeOrPriority = priority;
    this.flag = showUnreadDot;
    this.alignmentOrAction = onClick;
    this.colorOrHierarchy = textHierarchy;
    this.colorOrItemState = state;
    this.surface = surface;
    this.changedBits = changed;
    this.defaultBits = $default;
    this.extraBits = $force;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Object invoke(Object composer, Object changed) {
    Composer c = (Composer) composer;
    int ch = (Integer) changed;
    switch (kind) {
      case 0:
        return VDSTitleLockupKt.invokeTitleLockup(
            title,
            subtitle,
            (VDSTitleLockupSize) sizeOrText,
            (VDSTitleLockupWeight) weightOrIcon,
            (VDSTitleLockupColorTheme) themeOrPriority,
            (VDSTitleLockupAlignment) alignmentOrAction,
            (Color) colorOrHierarchy,
            (Color) colorOrItemState,
            flag,
            surface,
            modifier,
            changedBits,
            defaultBits,
            extraBits,
            c,
            ch);
      // Reached only for kind 1, since the two constructors set kind to 0 or 1 and nothing else.
      default:
        return VDSListUnifiedKt.invokeNotificationListItem(
            title,
            subtitle,
            (String) sizeOrText,
            modifier,
            (ImageVector) weightOrIcon,
            (VDSNotificationPriority) themeOrPriority,
            flag,
            (Function0) alignmentOrAction,
            (VDSListTextHierarchy) colorOrHierarchy,
            (VDSListItemState) colorOrItemState,
            surface,
            changedBits,
            defaultBits,
            extraBits,
            c,
            ch);
    }
  }
}
