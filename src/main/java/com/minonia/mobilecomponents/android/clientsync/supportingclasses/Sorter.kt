/*
 * Describes one ORDER BY term as a column, a direction, an optional case-insensitive collation and
 * a priority that FetchRequest uses to order several terms.
 */
package com.minonia.mobilecomponents.android.clientsync.supportingclasses

data class Sorter @JvmOverloads constructor(
  private val field: Field,
  private val isAscending: Boolean,
  private val ignoreCase: Boolean = false,
  val priority: Int = 0
) {

  /**
   * All presets have priority 0, so when they are combined, their relative order is left to the
   * sorter set.
   */
  companion object {
    @JvmField
    val DATE_TAKEN = Sorter(field = Field.DATE_TAKEN, isAscending = false, priority = 0)
    @JvmField
    val DATE_UPLOADED =
      Sorter(field = Field.DATE_UPLOADED, ignoreCase = true, isAscending = false, priority = 0)
    @JvmField
    val TIMELINE_DATE =
      Sorter(field = Field.TIMELINE_DATE, ignoreCase = true, isAscending = false, priority = 0)
    @JvmField
    val NAME = Sorter(field = Field.NAME, ignoreCase = true, isAscending = true, priority = 0)
    @JvmField
    val SIZE = Sorter(field = Field.SIZE, isAscending = true, priority = 0)
  }

  /**
   * NAME yields name COLLATE NOCASE ASC, and DATE_TAKEN yields timelineDate DESC.
   */
  fun statement(): String {
    return "${if (ignoreCase) "${field.name} COLLATE NOCASE" else field.name} ${sortOrder()}"
  }

  private fun sortOrder(): String {
    return if (isAscending) "ASC" else "DESC"
  }
}
