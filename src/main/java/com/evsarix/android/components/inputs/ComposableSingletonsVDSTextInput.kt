/*
 * Holds shared composable lambdas, each built once when the object is first accessed and then
 * reused on every read. Each property wraps a body with composableLambdaInstance under its own
 * integer key and casts the result to the function type its caller expects. Three-argument types
 * take a LazyItemScope receiver plus the Composer and change flags that every composable call
 * receives, so they fit lazy-list item content. The two-argument types take only those last two,
 * so they fit plain composable slots. Two bodies are written inline here, a section heading and an
 * email field that keeps its own text state; the rest point at separate numbered singleton classes
 * through their INSTANCE fields.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.evsarix.android.components.VDSTitle
import com.evsarix.android.components.VDSTitleSize

// Shared composable lambdas for VDSTextInput.kt; most bodies are in their own lambda classes.
object `ComposableSingletons$VDSTextInputKt` {

  /**
   * The first argument is the integer key this lambda is created under, and false is passed as the
   * tracked flag. The cast is needed because composableLambdaInstance returns a general
   * composable-lambda type rather than this exact function type.
   */
  internal val lambda_1: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(347_484_747, false,
          `ComposableSingletons$VDSTextInputKt$1`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * Property numbers do not follow the class suffixes. lambda_2 wraps class $12 and lambda_3 wraps
   * class $23, so find a body by the class named in the initializer, not by the property's own
   * number.
   */
  internal val lambda_2: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(998_716_354, false,
          `ComposableSingletons$VDSTextInputKt$12`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_3: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(2_005_639_043, false,
          `ComposableSingletons$VDSTextInputKt$23`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * From lambda_4 through lambda_9, the suffixes run from $30 to $35 in step, one per property.
   */
  internal val lambda_4: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1_282_405_564, false,
          `ComposableSingletons$VDSTextInputKt$30`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_5: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-275_482_875, false,
          `ComposableSingletons$VDSTextInputKt$31`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_6: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(731_439_814, false,
          `ComposableSingletons$VDSTextInputKt$32`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_7: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1_738_362_503, false,
          `ComposableSingletons$VDSTextInputKt$33`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_8: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1_549_682_104, false,
          `ComposableSingletons$VDSTextInputKt$34`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_9: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-542_759_415, false,
          `ComposableSingletons$VDSTextInputKt$35`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * From lambda_10 through lambda_15, the suffixes run from $2 to $7 in step, one per property.
   */
  internal val lambda_10: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(464_163_274, false,
          `ComposableSingletons$VDSTextInputKt$2`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_11: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-235_868_028, false,
          `ComposableSingletons$VDSTextInputKt$3`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_12: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(771_054_661, false,
          `ComposableSingletons$VDSTextInputKt$4`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_13: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1_777_977_350, false,
          `ComposableSingletons$VDSTextInputKt$5`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_14: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1_510_067_257, false,
          `ComposableSingletons$VDSTextInputKt$6`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_15: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-503_144_568, false,
          `ComposableSingletons$VDSTextInputKt$7`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * The LazyItemScope parameter goes unused. The body only draws a small VDSTitle heading with 16
   * dp of space above it and 8 dp below.
   */
  internal val lambda_16: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(503_778_121, false, @Composable { item: LazyItemScope ->
    VDSTitle("Keyboard Type Variants", modifier = Modifier.padding(top = 16.dp, bottom = 8.dp), size
        = VDSTitleSize.Small)
  }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * State is held with plain remember, so the typed text survives recomposition of this item. The
   * state is created fresh, and starts empty again, whenever this item leaves composition and
   * later re-enters it.
   */
  internal val lambda_17: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1_510_700_810, false, @Composable { item: LazyItemScope ->
    var email: String by remember { mutableStateOf("") }
    // The field is controlled, so its shown value is always the state variable. For example,
    // typing "a" calls onValueChange with "a", which sets email. That write triggers a
    // recomposition that passes "a" back in as value. Without the assignment in onValueChange, the
    // text would never change. KeyboardType.Email asks the soft keyboard for its email layout, and
    // the supporting text and placeholder are passed through unchanged.
    VDSTextInput(label = "Email Input", value = email, onValueChange = { email = it }, keyboardType =
        KeyboardType.Email, placeholder = "user@example.com", supportingText =
        SupportingText("Enter your email address"))
  }) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * Suffixes resume at $10 and $11 here.
   */
  internal val lambda_18: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1_777_343_797, false,
          `ComposableSingletons$VDSTextInputKt$10`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_19: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-770_421_108, false,
          `ComposableSingletons$VDSTextInputKt$11`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * From here on, suffixes run in step from $13, since $12 is already wrapped by lambda_2. The one
   * skip comes later, at lambda_30.
   */
  internal val lambda_20: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(236_501_581, false,
          `ComposableSingletons$VDSTextInputKt$13`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_21: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(913_964_259, false,
          `ComposableSingletons$VDSTextInputKt$14`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_22: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1_920_886_948, false,
          `ComposableSingletons$VDSTextInputKt$15`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_23: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1_367_157_659, false,
          `ComposableSingletons$VDSTextInputKt$16`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_24: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-360_234_970, false,
          `ComposableSingletons$VDSTextInputKt$17`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * This entry has no LazyItemScope receiver. It is a plain composable taking only the Composer
   * and change flags, so it suits a composable slot rather than lazy-item content. Casting it to
   * the three-argument type would not match how its callers invoke it.
   */
  internal val lambda_25: Function2<Composer, Int, Unit> = composableLambdaInstance(2_072_334_262,
      false, `ComposableSingletons$VDSTextInputKt$18`.INSTANCE) as Function2<Composer, Int, Unit>

  internal val lambda_26: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1_546_958_217, false,
          `ComposableSingletons$VDSTextInputKt$19`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_27: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-787_338_958, false,
          `ComposableSingletons$VDSTextInputKt$20`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_28: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1_323_352_401, false,
          `ComposableSingletons$VDSTextInputKt$21`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_29: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-860_923_536, false,
          `ComposableSingletons$VDSTextInputKt$22`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * The suffix jumps from $22 to $24 here, because $23 is already wrapped by lambda_3.
   */
  internal val lambda_30: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1_249_767_823, false,
          `ComposableSingletons$VDSTextInputKt$24`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_31: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-934_508_114, false,
          `ComposableSingletons$VDSTextInputKt$25`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_32: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1_176_183_245, false,
          `ComposableSingletons$VDSTextInputKt$26`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * Like lambda_25, this is a receiver-less composable. It must only be passed where a
   * two-argument composable function is expected.
   */
  internal val lambda_33: Function2<Composer, Int, Unit> = composableLambdaInstance(-475_611_458,
      false, `ComposableSingletons$VDSTextInputKt$27`.INSTANCE) as Function2<Composer, Int, Unit>

  internal val lambda_34: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(939_251_567, false,
          `ComposableSingletons$VDSTextInputKt$28`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * This is the third and last receiver-less entry, wrapping class $29. A new entry must pick its
   * function type to match where it is passed: three arguments for lazy-item content and two for a
   * plain slot.
   */
  internal val lambda_35: Function2<Composer, Int, Unit> = composableLambdaInstance(-874_419_430,
      false, `ComposableSingletons$VDSTextInputKt$29`.INSTANCE) as Function2<Composer, Int, Unit>
}
