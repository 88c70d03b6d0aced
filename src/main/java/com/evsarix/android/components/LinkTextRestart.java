/*
 * Captures all arguments of one link text call and issues that call again each time it is invoked
 * with a Composer and an int change mask. The fifteen typed fields are copied into locals and
 * forwarded in constructor order, with the Composer and the mask appended. There is a single
 * target, so no variant switch is needed.
 */
package com.evsarix.android.components;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.TextAlign;

import com.evsarix.android.theme.VDSSurface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LinkTextRestart implements Function2 {
   public final String text;
   public final Function0 onClick;
   public final Modifier modifier;
   public final VDSLinkTextSize size;
   public final VDSLinkTextState state;
   public final VDSLinkUnderlineStyle underlineStyle;
   public final TextAlign textAlign;
   /**
    * These two masks sit in the middle of the argument list, between textAlign and enabled, and
    * the target receives them there. They are separate from the three masks kept after the
    * interaction source.
    */
   public final int changedBits;
   public final int defaultBits;
   public final boolean enabled;
   public final VDSSurface surface;
   /**
    * The same interaction source reference is passed on every invocation, so whatever it holds
    * carries across repeated calls.
    */
   public final MutableInteractionSource interactionSource;
   public final int changedBits1;
   public final int changedBits2;
   public final int changedBits3;

   public LinkTextRestart(String text, Function0 onClick, Modifier modifier, VDSLinkTextSize size, VDSLinkTextState state, VDSLinkUnderlineStyle underlineStyle, TextAlign textAlign, int changedBits, int defaultBits, boolean enabled, VDSSurface surface, MutableInteractionSource interactionSource, int changedBits1, int changedBits2, int changedBits3) {
      this.text = text;
      this.onClick = onClick;
      this.modifier = modifier;
      this.size = size;
      this.state = state;
      this.underlineStyle = underlineStyle;
      this.textAlign = textAlign;
      this.changedBits = changedBits;
      this.defaultBits = defaultBits;
      this.enabled = enabled;
      this.surface = surface;
      this.interactionSource = interactionSource;
      this.changedBits1 = changedBits1;
      this.changedBits2 = changedBits2;
      this.changedBits3 = changedBits3;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // Both invoke arguments are cast before any field is read, so a mask that is not an Integer
      // fails here.
      int changed = (Integer)changedArg;
      String text = this.text;
      Function0 onClick = this.onClick;
      Modifier modifier = this.modifier;
      VDSLinkTextSize size = this.size;
      VDSLinkTextState state = this.state;
      VDSLinkUnderlineStyle underlineStyle = this.underlineStyle;
      TextAlign textAlign = this.textAlign;
      int changedBits = this.changedBits;
      int defaultBits = this.defaultBits;
      boolean enabled = this.enabled;
      VDSSurface surface = this.surface;
      MutableInteractionSource interactionSource = this.interactionSource;
      int changedBits1 = this.changedBits1;
      int changedBits2 = this.changedBits2;
      int changedBits3 = this.changedBits3;
      // This order must stay in step with the constructor. Adjacent int masks would still compile
      // if swapped, so the types would not catch such a mistake.
      return VDSLinkTextKt.recomposeVDSLinkText(text, onClick, modifier, size, state, underlineStyle, textAlign, changedBits, defaultBits, enabled, surface, interactionSource, changedBits1, changedBits2, changedBits3, composer, changed);
   }
}
