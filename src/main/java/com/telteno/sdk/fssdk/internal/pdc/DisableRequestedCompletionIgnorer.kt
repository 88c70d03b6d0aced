/*
 * Function object that accepts a Unit result and ignores it, returning Unit without side effects.
 */
package com.telteno.sdk.fssdk.internal.pdc

internal object DisableRequestedCompletionIgnorer : (Unit) -> Unit {
  override fun invoke(unit: Unit) = Unit
}
