package com.telteno.ucf.instantmessageprotection.data.database

import androidx.room.TypeConverter
import com.telteno.ucf.instantmessageprotection.data.converter.VerdictConverters
import com.telteno.ucf.instantmessageprotection.domain.verdict.Decision

/**
 * Room converters of the scam message table.
 */
class Converters {
    @TypeConverter
    fun fromDecision(decision: Decision): String = VerdictConverters.toStr(decision)

    @TypeConverter
    fun toDecision(value: String): Decision = VerdictConverters.fromString(Decision.DEFAULT, value)
}

/** The database declares its converters under this name. */
typealias DatabaseConverters = Converters
