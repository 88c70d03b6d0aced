/*
 * A matcher fixed to the print-folder join. An optional Date constructor compares the
 * print_folder_date column with the date's epoch milliseconds as text. Every operation builds a
 * fresh PrintFolderMatcher through the base-class helpers. The compound operations first drop any
 * argument equal to none(), which means any PrintFolderMatcher whose text renders empty.
 */
package com.minonia.mobilecomponents.android.clientsync.matcher

import java.util.Date

class PrintFolderMatcher() : Matcher() {

    /**
     * The opposite comparator name is stored now so that inverted() can swap to it later.
     */
    constructor(matcher: Date, comparator: StringComparator = StringComparator.EQUALS) : this() {
        selectionNode = SingleSelection(
            "print_folder_date",
            matcher.time.toString(),
            comparator.comparatorName(),
            comparator.invert().comparatorName()
        )
    }

    /**
     * The init block runs before the secondary constructor's body, so a Date constructor's node
     * replaces this EmptySelection.
     */
    init {
        this.join = Joins.IS_PRINT_FOLDER
        this.selectionNode = EmptySelection
    }

    companion object {
        @JvmStatic
        fun none(): Matcher =
            PrintFolderMatcher().apply { selectionNode = EmptySelection }
    }

    override fun inverted(): Matcher =
        inverted(PrintFolderMatcher())

    override fun forTypes(types: Set<Long>): Matcher =
        forTypes(PrintFolderMatcher(), types)

    override fun compoundOr(matchers: List<Matcher>): Matcher =
        with (matchers.filterNot { it == none() }) {
            // When every argument was filtered out, this same instance is returned rather than a
            // copy.
            if (isEmpty()) return this@PrintFolderMatcher
            compoundOr(PrintFolderMatcher(), this)
        }

    override fun compoundAnd(matchers: List<Matcher>): Matcher =
        with (matchers.filterNot { it == none() }) {
            if (isEmpty()) return this@PrintFolderMatcher
            compoundAnd(PrintFolderMatcher(), this)
        }
}
