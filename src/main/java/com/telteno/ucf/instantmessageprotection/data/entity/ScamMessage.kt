/*
 * Defines the Room row kept in the scam_messages table: one record per inspected message, holding
 * its app package, sender, text, verdict and inspection id. Room generates the id on insert when
 * it is left at 0, and the verdict column is stored through Converters.
 */
package com.telteno.ucf.instantmessageprotection.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.telteno.ucf.instantmessageprotection.domain.verdict.Decision
import com.telteno.ucf.instantmessageprotection.data.database.Converters

@Entity(tableName = "scam_messages")
@TypeConverters(Converters::class)
data class ScamMessage(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    
    @ColumnInfo(name = "package_name")
    val packageName: String,
    
    @ColumnInfo(name = "sender")
    val sender: String,
    
    @ColumnInfo(name = "timestamp")
    val timestamp: Long = System.currentTimeMillis(),
    
    @ColumnInfo(name = "original_message")
    val originalMessage: String,
    
    @ColumnInfo(name = "verdict")
    val verdict: Decision,
    
    @ColumnInfo(name = "inspection_id")
    val inspectionId: String
)
