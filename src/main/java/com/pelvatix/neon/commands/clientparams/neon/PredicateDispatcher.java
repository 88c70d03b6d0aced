/*
 * Adapts a wrapped Kotlin function into a java.util.function.Predicate by passing the function and
 * the tested element to one of three filter helpers.
 */
package com.pelvatix.neon.commands.clientparams.neon;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

/** Tests an element with the wrapped function, using the filter selected by kind. */
public final class PredicateDispatcher implements Predicate {
  public final int kind;
  public final Function1 function;

  public PredicateDispatcher(Function1 function, int kind) {
    this.kind = kind;
    this.function = function;
  }

  @Override
  public final boolean test(Object p0) {
    // Kind 0 requires the function to be a ParamCompletionDispatcher and other kinds require a
    // ServiceStatusDispatcher. Any other Function1 fails the cast.
    switch(this.kind) {
      case 0: return LinkedDevicesFunctions$getLinkedDevicesLIst$2.b((ParamCompletionDispatcher)this.function, p0);
      case 1: return ServicePageFunctions.a((ServiceStatusDispatcher)this.function, p0);
      default: return ServicePageFunctions.b((ServiceStatusDispatcher)this.function, p0);
    }
  }
}
