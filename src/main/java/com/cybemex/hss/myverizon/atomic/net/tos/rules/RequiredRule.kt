/*
 * Adds no fields to Rule; the subclass type itself is the only difference.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.rules

open class RequiredRule : Rule(){
}
