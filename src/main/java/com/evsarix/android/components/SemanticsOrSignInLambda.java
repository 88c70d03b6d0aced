/*
 * Single-argument callback whose kind decides both what its argument is and what its three object
 * fields hold. Kinds 0 and 1 hold three strings and pass the argument as a
 * SemanticsPropertyReceiver to the checkbox or radio semantics function. Kind 2 holds a sign-in
 * command, an activity and an action model, and passes the argument as an ApiCompletion to the
 * command's completion handler. The two booleans are forwarded unchanged in every branch.
 */
package com.evsarix.android.components;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.pelvatix.neon.commands.actioncommands.LongTermSignInActionCommand;
import com.pelvatix.neon.models.actions.NeonActionModel;
import com.pelvatix.neon.ui.activities.NeonMainActivity;
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion;

import kotlin.jvm.functions.Function1;

/**
 * Checkbox / radio button semantics (kind 0 / 1) or the long-term sign-in completion callback
 * (kind 2).
 */
public final class SemanticsOrSignInLambda implements Function1 {

  public final int kind;

  /**
   * The label string for kinds 0 and 1; the LongTermSignInActionCommand for kind 2.
   */
  public final Object primary;

  public final boolean enabled;

  public final boolean selected;

  /**
   * The description string for kinds 0 and 1; the NeonMainActivity for kind 2.
   */
  public final Object secondary;

  /**
   * The error string for kinds 0 and 1; the NeonActionModel for kind 2.
   */
  public final Object tertiary;

  public SemanticsOrSignInLambda(
      LongTermSignInActionCommand command,
      boolean enabled,
      boolean selected,
      NeonMainActivity activity,
      NeonActionModel action) {
    kind = 2;
    primary = command;
    this.enabled = enabled;
    this.selected = selected;
    secondary = activity;
    tertiary = action;
  }

  /**
   * Only kinds 0 and 1 suit this constructor, since any other kind is routed to the sign-in branch
   * and its casts.
   */
  public SemanticsOrSignInLambda(String label, String description, boolean enabled, boolean selected, String error, int kind) {
    this.kind = kind;
    primary = label;
    secondary = description;
    this.enabled = enabled;
    this.selected = selected;
    tertiary = error;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Object invoke(Object p1) {
    switch (kind) {
      case 0:
        return VDSCheckboxKt.setCheckboxSemantics(
            (String) primary,
            (String) secondary,
            enabled,
            selected,
            (String) tertiary,
            (SemanticsPropertyReceiver) p1);
      case 1:
        return VDSRadioButtonKt.applyRadioSemantics(
            (String) primary,
            (String) secondary,
            enabled,
            selected,
            (String) tertiary,
            (SemanticsPropertyReceiver) p1);
      // Reached only with objects stored by the first constructor, which fixes kind to 2.
      default:
        return LongTermSignInActionCommand.handleSignInCompletion(
            (LongTermSignInActionCommand) primary,
            enabled,
            selected,
            (NeonMainActivity) secondary,
            (NeonActionModel) tertiary,
            (ApiCompletion) p1);
    }
  }
}
