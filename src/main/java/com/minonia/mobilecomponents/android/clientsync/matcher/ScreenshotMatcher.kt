/*
 * Builds matchers tied to Joins.IS_SCREENSHOT that filter on the state column. Without arguments
 * the selection is ScreenshotSelection, which tests state = 1. The Int constructor replaces it
 * with a test that state equals the given number. The overrides pass a fresh ScreenshotMatcher to
 * the base class helpers, so combined, typed or inverted results keep the screenshot join.
 */
package com.minonia.mobilecomponents.android.clientsync.matcher

import com.minonia.mobilecomponents.android.clientsync.matcher.Comparator.EQ

public class ScreenshotMatcher public constructor() : Matcher() {

  init {
    this.join = Joins.IS_SCREENSHOT
    this.selectionNode = ScreenshotSelection
  }

  public constructor(
    matcher: Int
  ) : this() {
    // For example, matcher 0 gives state = 0, with != stored as the inverted comparator.
    this.selectionNode = SingleSelection(
      column = "state",
      value = matcher.toString(),
      comparator = EQ.comparatorName(),
      invertedComparator = EQ.invert().comparatorName()
    )
  }

  @Suppress("Detekt.SpreadOperator")
  override fun compoundAnd(matchers: List<Matcher>): Matcher {
    // Here none() carries ScreenshotSelection, the same selection a no-argument ScreenshotMatcher
    // starts with, so entries that compare equal to it are filtered out before combining.
    val comboChecked = matchers.filter { it != none() }
    return when (comboChecked.isEmpty()) {
      true -> this
      false -> compoundAnd(ScreenshotMatcher(), comboChecked)
    }
  }

  @Suppress("Detekt.SpreadOperator")
  override fun compoundOr(matchers: List<Matcher>): Matcher {
    val comboChecked = matchers.filter { it != none() }
    return when (comboChecked.isEmpty()) {
      true -> this
      false -> compoundOr(ScreenshotMatcher(), comboChecked)
    }
  }

  override fun forTypes(types: Set<Long>): Matcher {
    return forTypes(ScreenshotMatcher(), types)
  }

  override fun inverted(): Matcher {
    return inverted(ScreenshotMatcher())
  }

  /**
   * Rebuilds the same state = 1 SingleSelection on each call and delegates both the selection text
   * and the inversion to it.
   */
  public object ScreenshotSelection : Selection {
    override fun selection(): String {
      return SingleSelection(
        column = "state",
        value = "1",
        comparator = EQ.comparatorName(),
        invertedComparator = EQ.invert().comparatorName()
      ).selection()
    }

    override fun invert(): Selection {
      return SingleSelection(
        column = "state",
        value = "1",
        comparator = EQ.comparatorName(),
        invertedComparator = EQ.invert().comparatorName()
      ).invert()
    }
  }

  public companion object {
    @JvmStatic
    public fun none(): Matcher {
      return ScreenshotMatcher().also {
        it.selectionNode = ScreenshotSelection
      }
    }
  }
}
