/*
 * Builds the text of an SQL-style filter from a tree of Selection nodes, and keeps that tree, plus
 * an optional join flag, on each matcher. Subclasses pass a new instance of their own type to the
 * internal forTypes, compoundOr, compoundAnd and inverted helpers. Each helper writes a node and a
 * join into that instance and returns it. The selection property renders the tree on demand.
 * Equality and hashing use only the runtime class and that rendered text. The companion sorts a
 * mime type or extension into a data-class flag and replaces the shared document-extension set.
 */
package com.minonia.mobilecomponents.android.clientsync.matcher

abstract class Matcher(
    internal var selectionNode: Selection? = null,
    internal var join: Joins? = null,
) {
    /**
     * A node in the filter tree: invert returns a new node for the opposite test, and selection
     * renders the node as text.
     */
    interface Selection {
        fun invert(): Selection
        fun selection(): String

        companion object {
            /**
             * Null entries are kept in the list and render as empty strings.
             */
            fun and(selections: List<Selection?>): Selection =
                CompoundSelection(selections, Operator.AND)
            fun or(selections: List<Selection?>): Selection =
                CompoundSelection(selections, Operator.OR)
        }
    }

    /**
     * Renders as "column comparator (values)". invert swaps the comparator with its opposite, so
     * inverting twice gives back the first text.
     */
    class SingleSelection(
        private val column: String,
        private val value: List<String>,
        private val comparator: String,
        private var invertedComparator: String
    ) : Selection {
        override fun invert(): Selection =
            SingleSelection(column, value, invertedComparator, comparator)

        override fun selection(): String {
            // Single quotes are doubled so each value stays one SQL string literal
            val escapedValues = value.map { it.replace("'", "''") }
            val formattedValues = escapedValues.joinToString(
                separator = ",",
                prefix = "(",
                postfix = ")"
            ) { "'$it'" }

            return "$column $comparator $formattedValues"
        }

        constructor(column: String, value: String, comparator: String, invertedComparator: String) :
                this(column, listOf(value), comparator, invertedComparator)
    }

    class CompoundSelection(private val selections: List<Selection?>, private val operator: Operator) : Selection {
        override fun invert(): Selection {
            return CompoundSelection(selections.map { it?.invert() }, operator)
        }

        override fun selection(): String {
            // A single child is rendered bare, with no parentheses and no operator, and a null
            // child renders as "".
            if (selections.size == 1) {
                return selections[0]?.selection() ?: ""
            }

            // Example: two children a IS NULL and b IS NULL under OR render (a IS NULL OR b IS
            // NULL), and an empty list renders ().
            return selections.joinToString(
                separator = " ${operator.operatorName()} ",
                prefix = "(",
                postfix = ")"
            ) { condition ->
                condition?.selection() ?: ""
            }
        }
    }

    /**
     * The public constructor starts with "IS NULL", and invert of that node renders "column IS NOT
     * NULL".
     */
    class NullSelection private constructor(
        private val key: String,
        private val operatorName: String
    ) : Selection {
        constructor(column: String) : this(column,  Operator.IS_NULL.operatorName())

        override fun invert(): Selection = NullSelection(key, Operator.IS_NULL.invert().operatorName())

        override fun selection(): String =
            "$key $operatorName"
    }

    /**
     * Shared singleton that the compound helpers compare by identity to mean "no condition"; it
     * renders as "".
     */
    object EmptySelection : Selection {
        override fun invert(): Selection = this
        override fun selection(): String = ""
    }

    enum class Operator {
        AND {
            override fun invert(): Operator = this
        },
        OR {
            override fun invert(): Operator = this
        },
        IS_NULL {
            override fun invert(): Operator = IS_NOT_NULL
        },
        IS_NOT_NULL {
            override fun invert(): Operator = IS_NULL
        };

        abstract fun invert(): Operator

        /**
         * Turns the enum name into SQL text, for example IS_NOT_NULL becomes "IS NOT NULL".
         */
        fun operatorName(): String = name.replace("_", " ")
    }

    enum class Joins {
        IS_SCREENSHOT,
        IS_PRINT_FOLDER,
        IS_SCAN_PATH_ALBUM,
        IS_SECURE_FOLDER,
        IS_PRIVATE_FOLDER,
        IS_CLIENT_GENERATED
    }

    abstract fun forTypes(types: Set<Long>): Matcher
    abstract fun compoundOr(matchers: List<Matcher>): Matcher
    abstract fun compoundAnd(matchers: List<Matcher>): Matcher
    abstract fun inverted(): Matcher

    val selection: String
        get() = selectionNode?.selection() ?: ""

    companion object {

        @JvmField
        val NONE = StringMatcher().apply { selectionNode = EmptySelection }

        // Maps a file's mime type or extension to its data class flag, -1 if none matches
        @JvmStatic
        internal fun getDataClassType(mimeType: String?, extension: String?): Long {
            // The extension check runs before the mime checks, so a listed document extension
            // returns 4 even for an image mime type.
            if (StringMatcher.documentExtensions.contains(extension)) {
                return 4
            }

            if (mimeType != null) {
                if (mimeType.startsWith("image/")) {
                    return 32
                }

                if (mimeType.startsWith("video/")) {
                    return 64
                }

                if (mimeType.startsWith("audio/")) {
                    return 16
                }
            }

            return -1
        }

        /**
         * Synchronized on the companion so that a clear and its refill are not interleaved with
         * another update; the new array replaces the old set in full.
         */
        @JvmStatic
        @Synchronized
        fun updateDocumentExtensions(documentExtensions: Array<String>) {
            StringMatcher.documentExtensions.clear()
            StringMatcher.documentExtensions.addAll(documentExtensions.toList())
        }
    }

    /**
     * Keeps only the requested types that appear in supportedDataClasses, looks up each one's node
     * in selectionMap and ORs those nodes together. The result is ANDed with this matcher's node
     * unless that node is EmptySelection. Example: types {32, 64}, both supported, give ((image OR
     * video) AND current). If no requested type is supported, this matcher is returned unchanged.
     */
    internal fun forTypes(matcher: Matcher, types: Set<Long>): Matcher {
        val typeFilters = StringMatcher.supportedDataClasses.intersect(types)
        val conditions = typeFilters.map { StringMatcher.selectionMap[it] }

        if (conditions.isEmpty()) return this

        matcher.join = join
        val innerSelection = Selection.or(conditions)
        val previousSelection = selectionNode

        matcher.selectionNode = if (previousSelection != EmptySelection) {
            Selection.and(listOf(innerSelection, previousSelection))
        } else {
            innerSelection
        }

        return matcher
    }

    /**
     * Matchers whose node is EmptySelection are dropped. The rest are ORed in list order, with
     * this matcher's node last. Example: this is A and the list is [B, empty], which gives (B OR
     * A).
     */
    internal fun compoundOr(matcher: Matcher, matchers: List<Matcher>): Matcher {
        val originalSelection = selectionNode
        val nonEmptySelections = matchers.filterNot { it.selectionNode == EmptySelection }

        if (nonEmptySelections.isNotEmpty()) {
            val extraSelections = nonEmptySelections.map { it.selectionNode }
            val selections =
                if (originalSelection != EmptySelection) extraSelections + originalSelection
                else extraSelections

            matcher.selectionNode = Selection.or(selections)
        } else {
            matcher.selectionNode = originalSelection
        }

        // The first listed matcher with a join sets the result's join; this matcher's own join is
        // never consulted.
        val allJoins = matchers.filter { it.join != null }

        if (allJoins.isNotEmpty()) {
            matcher.join = allJoins[0].join
        }

        return matcher
    }

    /**
     * Mirrors compoundOr but joins the nodes with AND, using the same filtering, the same order
     * and the same join rule.
     */
    internal fun compoundAnd(matcher: Matcher, matchers: List<Matcher>): Matcher {
        val originalSelection = selectionNode
        val nonEmptySelections = matchers.filterNot { it.selectionNode == EmptySelection }

        if (nonEmptySelections.isNotEmpty()) {
            val extraSelections = nonEmptySelections.map { it.selectionNode }
            val selections =
                if (originalSelection != EmptySelection) extraSelections + originalSelection
                else extraSelections

            matcher.selectionNode = Selection.and(selections)
        } else {
            matcher.selectionNode = originalSelection
        }

        val allJoins = matchers.filter { it.join != null }

        if (allJoins.isNotEmpty()) {
            matcher.join = allJoins[0].join
        }

        return matcher
    }

    /**
     * A missing node stays null after inversion, and the join is copied over unchanged.
     */
    internal fun inverted(matcher: Matcher): Matcher {
        val invertedSelection = selectionNode?.invert()
        matcher.join = join
        matcher.selectionNode = invertedSelection
        return matcher
    }

    /**
     * The join is not compared, so two matchers of the same class with the same rendered text are
     * equal.
     */
    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (this::class.java != other::class.java) return false
        other as Matcher
        val firstSelection = selectionNode?.selection()
        val secondSelection = other.selectionNode?.selection()

        if (firstSelection != secondSelection) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Matches equals by hashing the rendered text; a null node hashes to 0.
        return selectionNode?.selection().hashCode()
    }
}
