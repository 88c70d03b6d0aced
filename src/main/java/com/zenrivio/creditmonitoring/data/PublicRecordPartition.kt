/*
 * Wraps a single PublicRecord found under the JSON key PublicRecord.
 */
package com.zenrivio.creditmonitoring.data

import com.google.gson.annotations.SerializedName

data class PublicRecordPartition(
@SerializedName("PublicRecord")
val publicRecord: PublicRecord)
