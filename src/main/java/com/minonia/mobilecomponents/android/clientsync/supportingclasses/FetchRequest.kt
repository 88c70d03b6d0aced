/*
 * Assembles an SQL SELECT string from an entity name, a distinct flag, a column list, a matcher,
 * sorters, groups and a limit. statement() joins the pieces that the public helpers also expose
 * one by one, so callers can pass them on separately. The join is resolved once at construction
 * and is not part of statement().
 */
package com.minonia.mobilecomponents.android.clientsync.supportingclasses

import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher

class FetchRequest(
  private val entity: String,
  private val isDistinct: Boolean = false,
  private val projection: List<String> = emptyList(),
  private val matcher: Matcher = Matcher.NONE,
  private val sorters: Set<Sorter> = emptySet(),
  private val groups: List<String>? = emptyList(),
  private val limit: Limit = Limit.NO_LIMIT,
  private val extra: Matcher = Matcher.NONE,
  join: Matcher.Joins? = null
) {

  /**
   * Clauses are appended in SQL order, and each one is skipped when it is empty. For example,
   * entity files with projection _id and name and sorter Sorter.NAME gives SELECT _id, name FROM
   * files ORDER BY name COLLATE NOCASE ASC.
   */
  fun statement(): String {
    return buildString {
      append("SELECT")
      if (isDistinct) append(" ${distinct()}")
      append(" ${projection()}")
      append(" FROM $entity")
      if (selection().isNotEmpty()) append(" WHERE ${selection()}")
      if (groupBy().isNotEmpty()) append(" GROUP BY ${groupBy()}")
      if (sortBy().isNotEmpty()) append(" ORDER BY ${sortBy()}")
      if (limit != Limit.NO_LIMIT) append(" LIMIT ${limit.statement()}")
    }
  }

  // The matcher's own join takes precedence over the one passed in.
  val join: Matcher.Joins? = matcher.join ?: join

  fun distinct(): String {
    return if (isDistinct) "DISTINCT" else ""
  }

  fun projection(): String {
    return if (projection.isNotEmpty()) {
      projection.joinToString(separator = ", ")
    } else {
      "*"
    }
  }

  fun projectionArray(): Array<String> = projection.toTypedArray()

  fun selection(): String {
    return if (matcher != Matcher.NONE) {
      matcher.selection
    } else {
      ""
    }
  }

  fun sort(): String {
    return sortBy()
  }

  fun sortAndLimit(): String {
    return sortBy().let { sortBy -> if (Limit.NO_LIMIT != limit) "$sortBy LIMIT ${limit.statement()}" else sortBy }
  }

  /**
   * Lower priority comes first; the sort is stable, so equal priorities keep the set's iteration
   * order.
   */
  fun sortBy(): String {
    return sorters.sortedBy { it.priority }.joinToString(separator = ", ") { it.statement() }
  }

  fun groupBy(): String {
    return groups.orEmpty().joinToString(separator = ", ")
  }

  @Deprecated("Will be removed, use appropriate matcher instead")
  fun getExtraSelection(): String {
    return extra.selection
  }
}
