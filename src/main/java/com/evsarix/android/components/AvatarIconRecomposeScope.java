/*
 * Stores the arguments of an icon, an inline link text or a collection route composable. When
 * invoked with a Composer and an int change mask, it calls that composable again with the stored
 * values. Four untyped slots carry the parameters whose types differ between the three uses. The
 * text, action, flag and the two bit masks are typed fields shared by all three. The constructor
 * chosen sets variant, and invoke relies on that variant to cast each slot back to the type the
 * same constructor put there.
 */
package com.evsarix.android.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.evsarix.android.theme.VDSSurface;
import com.pelvatix.neon.ui.quizzes.collection.CollectionRouteKt;
import com.pelvatix.neon.ui.quizzes.quiz.QuizResults;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AvatarIconRecomposeScope implements Function2 {
   // selects which composable is restarted: 0 icon, 1 inline link text, 2 collection route
   public final int variant;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   /**
    * The link text target takes this first, while the icon and route targets take it fifth.
    */
   public final String text;
   /**
    * The main callback for all three variants. The route variant also carries a second Function0
    * in the second slot.
    */
   public final Function0 action;
   public final boolean flag;
   public final int changedBits;
   public final int defaultBits;

   /**
    * In variant 1 the modifier, size, state and surface fill first through fourth in that order,
    * matching the casts in branch 1.
    */
   public AvatarIconRecomposeScope(String text, Function0 action, Modifier modifier, VDSLinkTextSize size, VDSLinkTextState state, boolean flag, VDSSurface surface, int changedBits, int defaultBits) {
      this.variant = 1;
      this.text = text;
      this.action = action;
      this.first = modifier;
      this.second = size;
      this.third = state;
      this.flag = flag;
      this.fourth = surface;
      this.changedBits = changedBits;
      this.defaultBits = defaultBits;
   }

   /**
    * In variant 2 the map, second action, Function1 callback and results fill first, second, third
    * and fourth, matching the casts in branch 2.
    */
   public AvatarIconRecomposeScope(HashMap map, Function0 action, Function0 secondAction, Function1 callback, String text, boolean flag, QuizResults results, int changedBits, int defaultBits) {
      this.variant = 2;
      this.first = map;
      this.action = action;
      this.second = secondAction;
      this.third = callback;
      this.text = text;
      this.flag = flag;
      this.fourth = results;
      this.changedBits = changedBits;
      this.defaultBits = defaultBits;
   }

   /**
    * In variant 0 the modifier, image vector, painter and size fill the four slots in parameter
    * order. Both the vector and the painter are kept, and the target receives them side by side.
    */
   public AvatarIconRecomposeScope(Modifier modifier, ImageVector imageVector, Painter painter, VDSIconSize size, String text, Function0 action, boolean flag, int changedBits, int defaultBits) {
      this.variant = 0;
      this.first = modifier;
      this.second = imageVector;
      this.third = painter;
      this.fourth = size;
      this.text = text;
      this.action = action;
      this.flag = flag;
      this.changedBits = changedBits;
      this.defaultBits = defaultBits;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // A variant with no matching case would land in the default and be cast as a route call, but
      // the three constructors only produce 0, 1 and 2.
      switch (this.variant) {
         case 0: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            return VDSIconKt.avatarIconContent((Modifier)this.first, (ImageVector)this.second, (Painter)this.third, (VDSIconSize)this.fourth, this.text, this.action, this.flag, this.changedBits, this.defaultBits, composer, changed);
         }
         case 1: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            return VDSLinkTextKt.recomposeVDSInlineLinkText(this.text, this.action, (Modifier)this.first, (VDSLinkTextSize)this.second, (VDSLinkTextState)this.third, this.flag, (VDSSurface)this.fourth, this.changedBits, this.defaultBits, composer, changed);
         }
         default: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            return CollectionRouteKt.recomposeCollectionRoute((HashMap)this.first, this.action, (Function0)this.second, (Function1)this.third, this.text, this.flag, (QuizResults)this.fourth, this.changedBits, this.defaultBits, composer, changed);
         }
      }
   }
}
