package com.bea.xml.stream

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Helpers that the SDK's collectors and Koin factories share: the warning for a result that a
 * caller does not handle, and the lookup of a component that is added to a start list.
 */
object a_2 {

    /** Logs a warning that names the unexpected [value]. */
    @JvmStatic
    fun w(value: Any?, message: String, tag: String) = AppKeyTypes.w(value, message, tag)

    /** Resolves [clazz] from [scope] (with [qualifier] and [parameters]) and appends it to [into]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun x(
        clazz: Class<*>,
        scope: Scope,
        qualifier: Qualifier?,
        parameters: ParametersDefinition?,
        into: MutableList<*>,
    ) {
        (into as MutableList<Any>).add(scope.get<Any>(clazz.kotlin, qualifier, parameters))
    }
}

/** The same helpers, under the name that the screen-lock check uses. */
typealias WarningLog = a_2
