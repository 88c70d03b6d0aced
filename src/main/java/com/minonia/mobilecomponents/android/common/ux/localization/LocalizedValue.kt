/*
 * Wraps a value to be substituted into placeholders, tagging it at construction with a Type picked
 * from its runtime class; toString returns the wrapped value's text.
 */
package com.minonia.mobilecomponents.android.common.ux.localization

import java.util.Date

class LocalizedValue(var anyObject: Any) {

    /**
     * Computed once, so reassigning anyObject later leaves type unchanged; unlisted classes such
     * as Long give OBJECT.
     */
    var type =
        when (anyObject) {
            is Int -> Type.INT
            is String -> Type.STRING
            is Double -> Type.DOUBLE
            is Date -> Type.DATE
            is Byte -> Type.BYTE
            else -> Type.OBJECT
        }

    override fun toString(): String {
        return anyObject.toString()
    }

    sealed class Type {
        object STRING : Type()
        object DOUBLE : Type()
        object DATE : Type()
        object BYTE : Type()
        object INT : Type()
        object OBJECT : Type()
    }
}
