/*
 * Holds twenty-one empty composable lambdas created once as object fields, so callers share the
 * same instances instead of building a new lambda on every composition. The fields alternate in
 * shape. Odd-numbered ones take only a Composer and an Int. Even-numbered ones also take a
 * ColumnScope receiver first, so they fit slots that run inside a column layout. Each is made by
 * composableLambdaInstance with its own integer key and tracking turned off, then cast to a plain
 * function type. No body reads its arguments or emits any UI.
 */
package com.evsarix.android.components.list

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Shared composable lambda instances used by the list components.
 */
internal object ComposableSingletonsVDSListUnified {
  /**
   * The integer is this lambda's key for the Compose runtime, and every field here uses a
   * different one, so a new field needs a key not already in use. The cast works because the
   * returned instance also implements the two-argument function type, and calling it does nothing.
   */
  internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(1923117713,
      false) { _: Composer, _: Int -> } as (Composer, Int) -> Unit

  /**
   * The ColumnScope receiver becomes the first argument, so a call passes scope, composer and
   * flags, matching the three-argument type it is cast to.
   */
  internal val lambda_2: (ColumnScope, Composer, Int) -> Unit = composableLambdaInstance(-132005162,
      false) { _: ColumnScope, _: Composer, _: Int -> } as (ColumnScope, Composer, Int) -> Unit

  internal val lambda_3: (Composer, Int) -> Unit = composableLambdaInstance(-905811395,
      false) { _: Composer, _: Int -> } as (Composer, Int) -> Unit

  internal val lambda_4: (ColumnScope, Composer, Int) -> Unit = composableLambdaInstance(-938641210,
      false) { _: ColumnScope, _: Composer, _: Int -> } as (ColumnScope, Composer, Int) -> Unit

  internal val lambda_5: (Composer, Int) -> Unit = composableLambdaInstance(-547960705,
      false) { _: Composer, _: Int -> } as (Composer, Int) -> Unit

  internal val lambda_6: (ColumnScope, Composer, Int) -> Unit = composableLambdaInstance(1883222619,
      false) { _: ColumnScope, _: Composer, _: Int -> } as (ColumnScope, Composer, Int) -> Unit

  internal val lambda_7: (Composer, Int) -> Unit = composableLambdaInstance(-182384766,
      false) { _: Composer, _: Int -> } as (Composer, Int) -> Unit

  internal val lambda_8: (ColumnScope, Composer, Int) -> Unit = composableLambdaInstance(-1704917855,
      false) { _: ColumnScope, _: Composer, _: Int -> } as (ColumnScope, Composer, Int) -> Unit

  internal val lambda_9: (Composer, Int) -> Unit = composableLambdaInstance(-386077030,
      false) { _: Composer, _: Int -> } as (Composer, Int) -> Unit

  internal val lambda_10: (ColumnScope, Composer, Int) -> Unit = composableLambdaInstance(-1133079678,
      false) { _: ColumnScope, _: Composer, _: Int -> } as (ColumnScope, Composer, Int) -> Unit

  internal val lambda_11: (Composer, Int) -> Unit = composableLambdaInstance(-1876519895,
      false) { _: Composer, _: Int -> } as (Composer, Int) -> Unit

  internal val lambda_12: (ColumnScope, Composer, Int) -> Unit = composableLambdaInstance(1522918042,
      false) { _: ColumnScope, _: Composer, _: Int -> } as (ColumnScope, Composer, Int) -> Unit

  internal val lambda_13: (Composer, Int) -> Unit = composableLambdaInstance(944746771,
      false) { _: Composer, _: Int -> } as (Composer, Int) -> Unit

  internal val lambda_14: (ColumnScope, Composer, Int) -> Unit = composableLambdaInstance(117128211,
      false) { _: ColumnScope, _: Composer, _: Int -> } as (ColumnScope, Composer, Int) -> Unit

  internal val lambda_15: (Composer, Int) -> Unit = composableLambdaInstance(507808716,
      false) { _: Composer, _: Int -> } as (Composer, Int) -> Unit

  internal val lambda_16: (ColumnScope, Composer, Int) -> Unit = composableLambdaInstance(1840341993,
      false) { _: ColumnScope, _: Composer, _: Int -> } as (ColumnScope, Composer, Int) -> Unit

  internal val lambda_17: (Composer, Int) -> Unit = composableLambdaInstance(-225265392,
      false) { _: Composer, _: Int -> } as (Composer, Int) -> Unit

  internal val lambda_18: (ColumnScope, Composer, Int) -> Unit = composableLambdaInstance(-1494391844,
      false) { _: ColumnScope, _: Composer, _: Int -> } as (ColumnScope, Composer, Int) -> Unit

  internal val lambda_19: (Composer, Int) -> Unit = composableLambdaInstance(-2072563115,
      false) { _: Composer, _: Int -> } as (Composer, Int) -> Unit

  internal val lambda_20: (ColumnScope, Composer, Int) -> Unit = composableLambdaInstance(-1536778496,
      false) { _: ColumnScope, _: Composer, _: Int -> } as (ColumnScope, Composer, Int) -> Unit

  /**
   * This is the last field and has the two-argument shape, which gives eleven fields without a
   * scope and ten with one.
   */
  internal val lambda_21: (Composer, Int) -> Unit = composableLambdaInstance(-308503193,
      false) { _: Composer, _: Int -> } as (Composer, Int) -> Unit
}
