/*
 * Chooses a typed value adapter from the declared type of a reflected function's parameter and
 * hands the raw value to it for conversion.
 */
package com.zenrivio.android.analytics.utils

import kotlin.reflect.KFunction
import kotlin.reflect.jvm.jvmErasure

class ValueAdapterImpl(private val function : KFunction<*>) : ValueAdapter {
    override fun getValue(value: Any?): Any {
        if(!function.parameters.isEmpty()) {
            // Index 1 is read because index 0 of an unbound member reference is its receiver; for
            // example, a setter taking Int resolves to IntegerValueAdapter. Any unlisted type, or
            // a function with no parameters, yields Unit.
            val param = function.parameters[1]
            val type = param.type.jvmErasure
            return when (type) {
                Boolean::class -> {
                    BooleanValueAdapter().getValue(value)
                }
                Int::class -> {
                    IntegerValueAdapter().getValue(value)
                }
                String::class -> {
                    StringValueAdapter().getValue(value)
                }
                Long::class -> {
                    LongValueAdapter().getValue(value)
                }
                else -> {
                    Unit
                }
            }
        }
        return  Unit
    }

}
