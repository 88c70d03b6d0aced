/*
 * Room type converters that store the two alert enums as their constant names and turn stored
 * names back into constants when rows are read.
 */
package com.pelvatix.neon.data.room

import androidx.room.TypeConverter
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterPriorityType
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterServiceType

/**
 * Stores the alert enums by name; an unknown name reads back as the catch-all value.
 */
class Converters {

    /**
     * A null enum stays null, so a nullable column keeps the missing value.
     */
    @TypeConverter
    fun fromServiceType(value: AlertCenterServiceType?): String? = value?.name

    /**
     * A null or unmatched name, such as a renamed constant or different letter case, falls back to
     * SERVICE_OTHER, because the match is exact.
     */
    @TypeConverter
    fun toServiceType(value: String?): AlertCenterServiceType =
        AlertCenterServiceType.values().firstOrNull { it.name == value } ?: AlertCenterServiceType.SERVICE_OTHER

    @TypeConverter
    fun fromPriorityType(value: AlertCenterPriorityType?): String? = value?.name

    /**
     * This works like toServiceType, but null or unmatched names read back as PRIORITY_LOW, so a
     * stored priority never fails to load.
     */
    @TypeConverter
    fun toPriorityType(value: String?): AlertCenterPriorityType =
        AlertCenterPriorityType.values().firstOrNull { it.name == value } ?: AlertCenterPriorityType.PRIORITY_LOW
}
