/*
 * Builds matchers that compare a named Field column against strings, with no join set. The
 * constructors turn a StringComparator into a SingleSelection, adding % wildcards for the pattern
 * comparators. The companion offers ready-made matchers for null, empty, IN lists and numeric data
 * class ids. Combining, typing and inversion go through the base class helpers with a fresh
 * StringMatcher as the target.
 */
package com.minonia.mobilecomponents.android.clientsync.matcher

import com.minonia.mobilecomponents.android.clientsync.matcher.StringComparator.CONTAINS
import com.minonia.mobilecomponents.android.clientsync.matcher.StringComparator.ENDS_WITH
import com.minonia.mobilecomponents.android.clientsync.matcher.StringComparator.EQUALS
import com.minonia.mobilecomponents.android.clientsync.matcher.StringComparator.IN
import com.minonia.mobilecomponents.android.clientsync.matcher.StringComparator.LIKE
import com.minonia.mobilecomponents.android.clientsync.matcher.StringComparator.NOT_EQUALS
import com.minonia.mobilecomponents.android.clientsync.matcher.StringComparator.STARTS_WITH
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import java.util.concurrent.CopyOnWriteArrayList

public class StringMatcher public constructor() : Matcher() {
  /**
   * SQL LIKE wildcard that stringMatcherSelection appends or prepends to the search text.
   */
  private val conjunctionValue = '%'

  init {
    this.selectionNode = EmptySelection
    // Unlike ScanpathAlbumMatcher and ScreenshotMatcher, no join is assigned here.
    join = null
  }

  public constructor(
    field: Field,
    value: String
  ) : this() {
    stringMatcherSelection(field, value, EQUALS)
  }

  public constructor(
    field: Field,
    value: String,
    comparator: StringComparator
  ) : this(field, value) {
    // this(field, value) first builds an EQUALS selection, and this call then replaces it with one
    // for the requested comparator.
    stringMatcherSelection(field, value, comparator)
  }

  private fun stringMatcherSelection(
    field: Field,
    matcher: String,
    comparator: StringComparator
  ) {
    when (comparator) {
      // For example, "IMG" becomes "IMG%" with LIKE, inverted to NOT LIKE.
      STARTS_WITH -> {
        val column = SingleSelection(
          column = field.name,
          value = matcher + conjunctionValue,
          comparator = STARTS_WITH.comparatorName(),
          invertedComparator = STARTS_WITH.invert().comparatorName()
        )
        this.selectionNode = column
      }
      // Leading wildcard, so "jpg" becomes "%jpg".
      ENDS_WITH -> {
        val column = SingleSelection(
          column = field.name,
          value = conjunctionValue + matcher,
          comparator = ENDS_WITH.comparatorName(),
          invertedComparator = ENDS_WITH.invert().comparatorName()
        )
        this.selectionNode = column
      }
      CONTAINS -> {
        val column = SingleSelection(
          column = field.name,
          value = conjunctionValue + matcher + conjunctionValue,
          comparator = CONTAINS.comparatorName(),
          invertedComparator = CONTAINS.invert().comparatorName()
        )
        this.selectionNode = column
      }
      // LIKE wraps the text in wildcards exactly as CONTAINS does.
      LIKE -> {
        val column = SingleSelection(
          column = field.name,
          value = conjunctionValue + matcher + conjunctionValue,
          comparator = LIKE.comparatorName(),
          invertedComparator = LIKE.invert().comparatorName()
        )
        this.selectionNode = column
      }
      NOT_EQUALS -> {
        val column = SingleSelection(
          column = field.name,
          value = matcher,
          comparator = NOT_EQUALS.comparatorName(),
          invertedComparator = NOT_EQUALS.invert().comparatorName()
        )
        this.selectionNode = column
      }
      else -> {
        // Reached for EQUALS and for every comparator not listed above, including IN, NOT_LIKE,
        // IS_NULL and IS_NOT_NULL; all of them produce a plain = test on the raw value.
        val column = SingleSelection(
          column = field.name,
          value = matcher,
          comparator = EQUALS.comparatorName(),
          invertedComparator = EQUALS.invert().comparatorName()
        )
        this.selectionNode = column
      }
    }
  }

  @Suppress("Detekt.SpreadOperator")
  override fun compoundAnd(matchers: List<Matcher>): Matcher {
    // Drops entries that equal none(), the empty selection; with nothing left, the receiver is
    // returned as is.
    val comboChecked = matchers.filter { it != none() }
    return when (comboChecked.isEmpty()) {
      true -> this
      false -> compoundAnd(StringMatcher(), comboChecked)
    }
  }

  @Suppress("Detekt.SpreadOperator")
  override fun compoundOr(matchers: List<Matcher>): Matcher {
    val comboChecked = matchers.filter { it != none() }
    return when (comboChecked.isEmpty()) {
      true -> this
      false -> compoundOr(StringMatcher(), comboChecked)
    }
  }

  override fun forTypes(types: Set<Long>): Matcher {
    return forTypes(StringMatcher(), types)
  }

  override fun inverted(): Matcher {
    return inverted(StringMatcher())
  }

  public companion object {
    /**
     * Built by inverting the null check on mediaType.
     */
    @JvmField
    public val ALL_MEDIA: Matcher = isNull(Field("mediaType")).inverted()
    /**
     * A CopyOnWriteArrayList, so iteration sees a snapshot even if the list is changed
     * concurrently; the same list object is passed as the IN value for type 4.
     */
    public val documentExtensions =
      CopyOnWriteArrayList<String>(listOf("doc", "docx", "pdf", "ppt", "pptx", "xls", "xlsx"))

    /**
     * 96 has no selectionMap entry, so forType(96) yields none().
     */
    public val supportedDataClasses = arrayOf(
      16L, 64L, 32L, 96L, 4L
    )

    // Data class type ids mapped to the selection that picks them out
    public val selectionMap = mapOf<Long, Selection>(
      32L to SingleSelection(
        column = "mediaType",
        value = "1",
        comparator = EQUALS.comparatorName(),
        invertedComparator = EQUALS.invert().comparatorName()
      ),
      64L to SingleSelection(
        column = "mediaType",
        value = "3",
        comparator = EQUALS.comparatorName(),
        invertedComparator = EQUALS.invert().comparatorName()
      ),
      16L to SingleSelection(
        column = "mediaType",
        value = "2",
        comparator = EQUALS.comparatorName(),
        invertedComparator = EQUALS.invert().comparatorName()
      ),
      4L to SingleSelection(
        column = "extension",
        value = documentExtensions,
        comparator = IN.comparatorName(),
        invertedComparator = IN.invert().comparatorName()
      )
    )

    @JvmStatic
    public fun forType(type: Long): Matcher {
      // The map is read-only, so the !! after the null check cannot fail. For example, forType(16)
      // gives mediaType = 2, while an unmapped id gives the empty none() matcher.
      return if (selectionMap[type] == null) none()
      else StringMatcher().apply { selectionNode = selectionMap[type]!! }
    }

    @JvmStatic
    public fun `in`(field: Field, values: List<String>): Matcher {
      val column = StringMatcher()
      // The whole list is the value, compared with IN and inverted to NOT IN.
      val selection = SingleSelection(
        column = field.name,
        value = values,
        comparator = IN.comparatorName(),
        invertedComparator = IN.invert().comparatorName()
      )
      column.selectionNode = selection
      return column
    }

    @JvmStatic
    public fun isEmpty(field: Field): Matcher {
      // Empty here means equal to the empty string, not null.
      return StringMatcher(
        field, ""
      )
    }

    @JvmStatic
    public fun isNull(field: Field): Matcher {
      return StringMatcher().also {
        it.selectionNode = NullSelection(column = field.name)
      }
    }

    @JvmStatic
    public fun isNullAndEmpty(field: Field): Matcher {
      // Combines the null test and the = "" test with AND on a fresh StringMatcher; isNullOrEmpty
      // below does the same with OR.
      return StringMatcher().compoundAnd(listOf(isNull(field), isEmpty(field)))
    }

    @JvmStatic
    public fun isNullOrEmpty(field: Field): Matcher {
      return StringMatcher().compoundOr(listOf(isNull(field), isEmpty(field)))
    }

    @JvmStatic
    public fun none(): Matcher {
      // This is also the selection that the no-argument constructor starts with.
      return StringMatcher().also {
        it.selectionNode = EmptySelection
      }
    }
  }
}
