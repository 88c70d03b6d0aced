/*
 * Adds no fields; only its type distinguishes it from a plain Rule.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.rules

open class EqualsRule : Rule() {
}
