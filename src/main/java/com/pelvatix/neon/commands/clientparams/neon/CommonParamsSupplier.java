/*
 * Supplies the value returned by CommonFunctions.a each time it is invoked as a Kotlin Function0.
 */
package com.pelvatix.neon.commands.clientparams.neon;

public final class CommonParamsSupplier implements kotlin.jvm.functions.Function0 {
    public CommonParamsSupplier() {
  }

  @Override
  public final Object invoke() {
    return CommonFunctions.a();
  }
}
