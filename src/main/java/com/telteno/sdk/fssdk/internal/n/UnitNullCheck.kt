/*
 * Function object that accepts Unit, does nothing, and returns Unit.
 */
package com.telteno.sdk.fssdk.internal.n

internal object UnitNullCheck : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
    }
}
