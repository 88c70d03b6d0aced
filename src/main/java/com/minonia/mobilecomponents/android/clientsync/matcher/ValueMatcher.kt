/*
 * Builds a single-field selection that compares a field against an Int, Long or Date value. It
 * stores the result as a SingleSelection carrying both the comparator's name and its inverse's
 * name. The compound, type and inversion operations pass a fresh empty ValueMatcher to the
 * inherited Matcher helpers.
 */
package com.minonia.mobilecomponents.android.clientsync.matcher

import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import java.util.Date

/**
 * Selects values that match single select value
 */
class ValueMatcher: Matcher {

    /**
     * Starts with EmptySelection and no join, and every other constructor delegates here before it
     * sets its clause.
     */
    constructor(): super() {
        selectionNode = EmptySelection
        join = null
    }

    constructor(field: Field, matcher: Int): this() {
        createSelectionClause(field, matcher.toString(), Comparator.EQ)
    }

    constructor(field: Field, matcher: Long): this() {
        createSelectionClause(field, matcher.toString(), Comparator.EQ)
    }

    /**
     * A Date is compared by its epoch milliseconds, so a date at 1500 ms becomes the string
     * "1500".
     */
    constructor(field: Field, matcher: Date): this() {
        createSelectionClause(field, matcher.time.toString(), Comparator.EQ)
    }

    /**
     * The delegated constructor first stores an EQ clause, and the call here then replaces
     * selectionNode, so the given comparator is the one that remains.
     */
    constructor(field: Field, matcher: Int, comparator: Comparator): this(field, matcher) {
        createSelectionClause(field, matcher.toString(), comparator)
    }

    constructor(field: Field, matcher: Long, comparator: Comparator): this(field, matcher) {
        createSelectionClause(field, matcher.toString(), comparator)
    }

    constructor(field: Field, matcher: Date, comparator: Comparator): this(field, matcher) {
        createSelectionClause(field, matcher.time.toString(), comparator)
    }

    private fun createSelectionClause(field: Field, matcher: String, comparator: Comparator) {
        selectionNode = SingleSelection(field.name, matcher, comparator.comparatorName(), comparator.invert().comparatorName())
    }

    override fun compoundAnd(matchers: List<Matcher>): Matcher {
        // Drops every matcher equal to a fresh none(), and if nothing is left, this matcher is
        // returned unchanged instead of a compound.
        val filtered = matchers.filter { it != none() }
        if (filtered.isEmpty()) {
            return this
        }
        return compoundAnd(ValueMatcher(), filtered)
    }

    override fun compoundOr(matchers: List<Matcher>): Matcher {
        val filtered = matchers.filter { it != none() }
        if (filtered.isEmpty()) {
            return this
        }
        return compoundOr(ValueMatcher(), filtered)
    }

    override fun forTypes(types: Set<Long>): Matcher = forTypes(ValueMatcher(), types)
    override fun inverted(): Matcher = inverted(ValueMatcher())

    companion object {
        @JvmStatic
        fun none(): Matcher {
            val matcher: Matcher = ValueMatcher()
            matcher.selectionNode = EmptySelection
            return matcher
        }
    }
}
