/*
 * Room entity and Parcelable record of one detected threat, stored in av_threat_summary with every
 * field kept as text.
 */
package com.zenrivio.avthreats

import android.os.Parcelable

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import kotlinx.android.parcel.Parcelize

@Parcelize
@Entity(tableName = "av_threat_summary")
class AVThreatSummary(
    @NonNull @ColumnInfo(name = "category")  val category: String,
    @ColumnInfo(name = "infected_id" )   val infectedID: String,
    @ColumnInfo(name = "infected_name")  val infectedName: String,
    @ColumnInfo(name = "element_name") val elementName: String,
    @ColumnInfo(name = "infected_content_type") val infectedContentType: String,
    @PrimaryKey @ColumnInfo(name = "infected_url") val infectedURL: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "risk_level") val riskLevel: String ,
    @ColumnInfo(name = "threat_type") val threatType: String,
    @ColumnInfo(name = "threat_variant") val threatVariant: String,
    @ColumnInfo(name = "threat_weight") val threatWeight: String,
    @ColumnInfo(name = "reported_time") val reportedTime: String
): Parcelable {
}
