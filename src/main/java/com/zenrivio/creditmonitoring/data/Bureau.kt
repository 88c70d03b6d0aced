/*
 * Maps bureau display names to enum constants, falling back to NOT_AVAILABLE.
 */
package com.zenrivio.creditmonitoring.data

enum class Bureau(val value: String) {

    TRANSUNION("TransUnion®"),
    EXPERIAN("Experian"),
    EQUIFAX("Equifax"),
    NOT_AVAILABLE("");

    companion object {
        /**
         * The match is exact and case-sensitive, so "TransUnion" without the ® sign and null both
         * fall through to NOT_AVAILABLE.
         */
        fun getBureauType(typeAsStr: String?): Bureau {
            values().forEach {
                if (typeAsStr == it.value) {
                    return it
                }
            }
            return NOT_AVAILABLE
        }
    }
}
