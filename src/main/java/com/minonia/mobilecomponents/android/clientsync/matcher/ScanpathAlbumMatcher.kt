/*
 * Builds matchers tied to Joins.IS_SCAN_PATH_ALBUM whose selection tests the source_path column.
 * The selection starts empty until the string constructor fills it in. The combine, type and
 * invert overrides hand a fresh ScanpathAlbumMatcher to the base class helpers, so their results
 * keep this join.
 */
package com.minonia.mobilecomponents.android.clientsync.matcher

import com.minonia.mobilecomponents.android.clientsync.matcher.StringComparator.EQUALS

public class ScanpathAlbumMatcher public constructor() : Matcher() {

  init {
    this.join = Joins.IS_SCAN_PATH_ALBUM
    this.selectionNode = EmptySelection
  }

  public constructor(
    matcher: String,
    comparator: StringComparator = EQUALS
  ) : this() {
    // With the default EQUALS this is source_path = matcher, and "!=" is stored as the inverted
    // comparator.
    this.selectionNode = SingleSelection(
      column = "source_path",
      value = matcher,
      comparator = comparator.comparatorName(),
      invertedComparator = comparator.invert().comparatorName()
    )
  }

  override fun compoundAnd(matchers: List<Matcher>): Matcher {
    // Entries that compare equal to none() are dropped, and if nothing is left the receiver itself
    // is returned unchanged.
    val comboChecked = matchers.filter { it != none() }
    return when (comboChecked.isEmpty()) {
      true -> this
      false -> compoundAnd(ScanpathAlbumMatcher(), comboChecked)
    }
  }

  override fun compoundOr(matchers: List<Matcher>): Matcher {
    val comboChecked = matchers.filter { it != none() }
    return when (comboChecked.isEmpty()) {
      true -> this
      false -> compoundOr(ScanpathAlbumMatcher(), comboChecked)
    }
  }

  override fun forTypes(types: Set<Long>): Matcher {
    return forTypes(ScanpathAlbumMatcher(), types)
  }

  override fun inverted(): Matcher {
    return inverted(ScanpathAlbumMatcher())
  }


  public companion object {
    @JvmStatic
    public fun none(): Matcher {
      return ScanpathAlbumMatcher().also {
        it.selectionNode = EmptySelection
      }
    }
  }
}
