/*
 * Builds matchers over the client_generated column. Every instance uses the IS_CLIENT_GENERATED
 * join and starts with an empty selection, which the string constructor replaces with one
 * comparison. Type filters, inversions and AND/OR compounds are built by base-class helpers on
 * fresh instances of this class, so they carry this join.
 */
package com.minonia.mobilecomponents.android.clientsync.matcher

import kotlin.jvm.JvmStatic

class ClientGeneratedMatcher() : Matcher() {

    companion object {

        @JvmStatic
        fun none(): Matcher {
            return ClientGeneratedMatcher().apply {
                selectionNode = EmptySelection
            }
        }
    }

    constructor(
        matcher: String,
        comparator: StringComparator = StringComparator.EQUALS
    ) : this() {
        // Stores the column, the value, the comparator's name and its inverse's name together.
        selectionNode = (
            SingleSelection(
                "client_generated",
                matcher,
                comparator.comparatorName(),
                comparator.invert().comparatorName()
            )
        )
    }

    override fun forTypes(types: Set<Long>): Matcher {
        return forTypes(ClientGeneratedMatcher(), types)
    }

    override fun inverted(): Matcher {
        return inverted(ClientGeneratedMatcher())
    }

    override fun compoundAnd(matchers: List<Matcher>): Matcher {
        // Matchers equal to a fresh none() are dropped; if none remain, this matcher is returned
        // unchanged rather than an empty compound.
        return matchers.filter { it != none() }.let {
            if (it.isEmpty()) {
                this
            } else {
                compoundAnd(ClientGeneratedMatcher(), it)
            }
        }
    }

    override fun compoundOr(matchers: List<Matcher>): Matcher {
        return matchers.filter { it != none() }.let {
            if (it.isEmpty()) {
                this
            } else {
                compoundOr(ClientGeneratedMatcher(), it)
            }
        }
    }

    /**
     * Init runs before the secondary constructor's body and before none()'s apply block, so those
     * later assignments override this EmptySelection.
     */
    init {
        join = Joins.IS_CLIENT_GENERATED
        selectionNode = EmptySelection
    }
}
