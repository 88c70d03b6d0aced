/*
 * Comparison operators, each giving its symbol and its logical negation. Inverting twice returns
 * the original: GREATER_THAN inverts to LESS_THAN_OR_EQUAL, and that inverts back to GREATER_THAN.
 */
package com.minonia.mobilecomponents.android.clientsync.matcher

enum class Comparator {
    EQ {
        override fun comparatorName(): String {
            return "="
        }

        override fun invert(): Comparator {
            return NOT_EQ
        }
    },
    NOT_EQ {
        override fun comparatorName(): String {
            return "!="
        }

        override fun invert(): Comparator {
            return EQ
        }
    },
    GREATER_THAN {
        override fun comparatorName(): String {
            return ">"
        }

        // Negating > gives <= and not <, because equal values fail > and must therefore pass its
        // inverse.
        override fun invert(): Comparator {
            return LESS_THAN_OR_EQUAL
        }
    },
    GREATER_THAN_OR_EQUAL {
        override fun comparatorName(): String {
            return ">="
        }

        override fun invert(): Comparator {
            return LESS_THAN
        }
    },
    LESS_THAN_OR_EQUAL {
        override fun comparatorName(): String {
            return "<="
        }

        override fun invert(): Comparator {
            return GREATER_THAN
        }
    },
    LESS_THAN {
        override fun comparatorName(): String {
            return "<"
        }

        override fun invert(): Comparator {
            return GREATER_THAN_OR_EQUAL
        }
    };

    internal open fun comparatorName(): String {
        return name.replace("_", " ")
    }

    /**
     * Each constant must return its exact negation, so that a comparison and its inverse together
     * cover every ordering once: EQ pairs with NOT_EQ, > with <=, and >= with <.
     */
    internal abstract fun invert(): Comparator
}
