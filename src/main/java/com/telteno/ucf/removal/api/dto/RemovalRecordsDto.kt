/*
 * Wraps the JSON records array and flattens it into domain RemovalRecord objects.
 */
package com.telteno.ucf.removal.api.dto

import com.telteno.ucf.removal.model.RemovalRecord
import com.google.gson.annotations.SerializedName

/**
 * Response holding the list of removal records.
 */
internal data class RemovalRecordsDto(@SerializedName("records")
                                      val records: List<RemovalRecordDto>,
){
    fun toRemovalRecords(): List<RemovalRecord> {
        // Converts entries one by one, keeping their order; an empty array gives an empty list.
        return records.map { it.toRemovalRecord() }
    }
}
