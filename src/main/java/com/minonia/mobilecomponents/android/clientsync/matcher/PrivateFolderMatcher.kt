/*
 * A matcher fixed to the secure-folder join, with no condition of its own. Its operations build a
 * fresh PrivateFolderMatcher through the base-class helpers. The compound operations drop any
 * argument equal to none() and return this same instance if nothing is left.
 */
package com.minonia.mobilecomponents.android.clientsync.matcher

@Deprecated("Will be removed")
class PrivateFolderMatcher() : Matcher() {
    init {
        this.join = Joins.IS_SECURE_FOLDER
        this.selectionNode = EmptySelection
    }

    companion object {
        @JvmStatic
        fun none(): Matcher =
            PrivateFolderMatcher().apply { selectionNode = EmptySelection }
    }

    /**
     * The result keeps the secure-folder join and inverts whatever node this matcher holds.
     */
    override fun inverted(): Matcher =
        inverted(PrivateFolderMatcher())

    override fun forTypes(types: Set<Long>): Matcher =
        forTypes(PrivateFolderMatcher(), types)

    override fun compoundOr(matchers: List<Matcher>): Matcher =
        with (matchers.filterNot { it == none() }) {
            if (isEmpty()) return this@PrivateFolderMatcher
            compoundOr(PrivateFolderMatcher(), this)
        }

    override fun compoundAnd(matchers: List<Matcher>): Matcher =
        with (matchers.filterNot { it == none() }) {
            if (isEmpty()) return this@PrivateFolderMatcher
            compoundAnd(PrivateFolderMatcher(), this)
        }
}
