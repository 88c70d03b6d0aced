/*
 * Keeps one shared composable lambda per field, each making a single call to its matching
 * VDSCardLambda1 function and adding no logic of its own. Because the fields live in one object,
 * every reader gets the same lambda instance until that field is reassigned.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * As a Kotlin object it is created once, on first access, so all fields are set together then.
 */
internal object ComposableSingletonsVDSCardKt {
  /**
   * The ColumnScope receiver lets this fit content slots typed that way, though the body never
   * uses the receiver.
   */
  internal var lambda_1: @Composable ColumnScope.() -> Unit = { VDSCardLambda1() }

  internal var lambda_2: @Composable ColumnScope.() -> Unit = { VDSCardLambda1_2() }

  internal var lambda_3: @Composable ColumnScope.() -> Unit = { VDSCardLambda1_3() }

  internal var lambda_4: @Composable ColumnScope.() -> Unit = { VDSCardLambda1_4() }

  internal var lambda_5: @Composable ColumnScope.() -> Unit = { VDSCardLambda1_5() }

  internal var lambda_6: @Composable ColumnScope.() -> Unit = { VDSCardLambda1_6() }

  internal var lambda_7: @Composable ColumnScope.() -> Unit = { VDSCardLambda1_7() }

  /**
   * This field and lambdas 16, 23, 24, 28 and 31 take no receiver, so their types differ from the
   * ColumnScope ones and cannot be swapped with them.
   */
  internal var lambda_8: @Composable () -> Unit = { VDSCardLambda1_8() }

  internal var lambda_9: @Composable ColumnScope.() -> Unit = { VDSCardLambda1_9() }

  internal var lambda_10: @Composable ColumnScope.() -> Unit = { VDSCardLambda1_10() }

  internal var lambda_11: @Composable ColumnScope.() -> Unit = { VDSCardLambda1_11() }

  internal var lambda_12: @Composable ColumnScope.() -> Unit = { VDSCardLambda1_12() }

  internal var lambda_13: @Composable ColumnScope.() -> Unit = { VDSCardLambda1_13() }

  internal var lambda_14: @Composable ColumnScope.() -> Unit = { VDSCardLambda1_14() }

  internal var lambda_15: @Composable ColumnScope.() -> Unit = { VDSCardLambda1_15() }

  internal var lambda_16: @Composable () -> Unit = { VDSCardLambda1_16() }

  internal var lambda_17: @Composable ColumnScope.() -> Unit = { VDSCardLambda1_17() }

  internal var lambda_18: @Composable ColumnScope.() -> Unit = { VDSCardLambda1_18() }

  internal var lambda_19: @Composable ColumnScope.() -> Unit = { VDSCardLambda1_19() }

  internal var lambda_20: @Composable ColumnScope.() -> Unit = { VDSCardLambda1_20() }

  internal var lambda_21: @Composable ColumnScope.() -> Unit = { VDSCardLambda1_21() }

  internal var lambda_22: @Composable ColumnScope.() -> Unit = { VDSCardLambda1_22() }

  internal var lambda_23: @Composable () -> Unit = { VDSCardLambda1_23() }

  internal var lambda_24: @Composable () -> Unit = { VDSCardLambda1_24() }

  internal var lambda_25: @Composable ColumnScope.() -> Unit = { VDSCardLambda1_25() }

  internal var lambda_26: @Composable ColumnScope.() -> Unit = { VDSCardLambda1_26() }

  internal var lambda_27: @Composable ColumnScope.() -> Unit = { VDSCardLambda1_27() }

  internal var lambda_28: @Composable () -> Unit = { VDSCardLambda1_28() }

  internal var lambda_29: @Composable ColumnScope.() -> Unit = { VDSCardLambda1_29() }

  internal var lambda_30: @Composable ColumnScope.() -> Unit = { VDSCardLambda1_30() }

  /**
   * Since every field is a var, assigning a new lambda here changes what every later reader
   * receives.
   */
  internal var lambda_31: @Composable () -> Unit = { VDSCardLambda1_31() }
}
