/*
 * Declares no fields beyond Rule's; only the subclass type sets it apart.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.rules

open class ValueChangedRule : Rule() {


}
