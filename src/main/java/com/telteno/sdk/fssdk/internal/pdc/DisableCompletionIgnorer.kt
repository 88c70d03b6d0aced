/*
 * Function object that takes a Unit completion and discards it, returning Unit.
 */
package com.telteno.sdk.fssdk.internal.pdc

internal object DisableCompletionIgnorer : (Unit) -> Unit {
  override fun invoke(unit: Unit) = Unit
}
