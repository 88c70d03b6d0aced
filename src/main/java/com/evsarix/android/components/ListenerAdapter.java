/*
 * Holds one Modifier and two captured int masks. When invoked with a Composer and a boxed int, it
 * forwards all five values to one of eight static composable functions chosen by kind. Every
 * branch receives the same arguments in the same order, so adding a target only means adding a
 * case. The four fields are final and set once by the constructor.
 */
package com.evsarix.android.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.evsarix.android.components.header.VDSHeaderOneKt;
import com.pelvatix.neon.securityrating.presentation.ui.SecurityRatingIntroductoryHeaderKt;
import com.pelvatix.neon.ui.quizzes.collection.component.AnimationKt;
import com.pelvatix.neon.ui.quizzes.quiz.QuizSummaryPageKt;

import kotlin.jvm.functions.Function2;

/**
 * Recomposition thunk for composables that take only a {@link Modifier}; {@code kind} selects
 * which one is called.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ListenerAdapter implements Function2 {

  // Selects the target in invoke. Values 0 through 6 each have their own case, and every other
  // value, negative or larger, falls to the default branch.
  public final int kind;

  public final Modifier modifier;

  // Captured mask passed through unchanged, kept separate from the int handed to invoke.
  public final int changedBits;

  public final int defaultBits;

  public ListenerAdapter(Modifier modifier, int changed, int $default, int kind) {
    this.kind = kind;
    this.modifier = modifier;
    changedBits = changed;
    defaultBits = $default;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    Composer c = (Composer) composer;
    // Unboxing throws NullPointerException if changed is null and ClassCastException if it is not
    // an Integer; the Composer cast above fails the same way on a wrong type.
    int ch = (Integer) changed;
    switch (kind) {
      case 0:
        return VDSDividerKt.recomposeReturningEmptyComposable(
            modifier, changedBits, defaultBits, c, ch);
      case 1:
        return VDSLinkTextKt.recomposeFunction(modifier, changedBits, defaultBits, c, ch);
      case 2:
        return VDSHeaderOneKt.recomposeFunctionByRecompose(
            modifier, changedBits, defaultBits, c, ch);
      case 3:
        return SecurityRatingIntroductoryHeaderKt.recomposeComposable(
            modifier, changedBits, defaultBits, c, ch);
      // Kinds 3, 4 and 5 all call into the same header class, each through a different function.
      case 4:
        return SecurityRatingIntroductoryHeaderKt.invokeComposableWithComposer(
            modifier, changedBits, defaultBits, c, ch);
      case 5:
        return SecurityRatingIntroductoryHeaderKt.recomposeByRecompose(
            modifier, changedBits, defaultBits, c, ch);
      case 6:
        return AnimationKt.performUpdate(modifier, changedBits, defaultBits, c, ch);
      // Reached for kind 7 and for any value outside 0 to 6; for example, -1 and 42 both call the
      // quiz summary function.
      default:
        return QuizSummaryPageKt.performUpdateComposable(
            modifier, changedBits, defaultBits, c, ch);
    }
  }
}
