/*
 * Gson-mapped paging details: current page, total pages, limit and a more-records-available value,
 * each read as an Int from snake_case keys.
 */
package com.android.mcafee.pscore.msging.cloudservice

import com.google.gson.annotations.SerializedName

data class Pagination(
    @SerializedName("current_page_number")
    val currentPageNumber: Int,
    @SerializedName("total_pages")
    val totalPages: Int,
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("more_records_available")
    val moreRecordsAvailable: Int
)
