package com.minonia.mobilecomponents.android.clientsync.supportingclasses

data class Limit @JvmOverloads constructor(private val limit: Int, private val offSet: Int = 0) {

  companion object {

    /**
     * Compared by value in FetchRequest, so any Limit(-1, 0) also means no limit.
     */
    @JvmField
    val NO_LIMIT = Limit(limit = -1, offSet = 0)
  }

  // Produces "offset,limit", or just "limit" when there is no offset.
  fun statement(): String {
    // For example, Limit(10, 20) gives "20,10" and Limit(10) gives "10"; an offset of zero or less
    // is dropped.
    return "${offset()}$limit"
  }

  private fun offset(): String {
    return if (offSet > 0) "$offSet," else ""
  }
}
