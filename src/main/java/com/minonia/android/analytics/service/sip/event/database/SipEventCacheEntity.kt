/*
 * Room row for one cached SIP event, keyed by uid, holding the event name, module name and
 * serialized payload. The companion holds the column names and the fetch cap.
 */
package com.minonia.android.analytics.service.sip.event.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity (tableName = "sip_event")
data class SipEventCacheEntity(
        @PrimaryKey var uid: String,
        @ColumnInfo (name = SIP_EVENT_COLUMN_EVENT_NAME) val name: String,
        @ColumnInfo (name = SIP_EVENT_COLUMN_MODULE_NAME) val moduleName: String,
        @ColumnInfo (name = SIP_EVENT_COLUMN_EVENT_PAYLOAD ) val payload: String
) {
    companion object {
        const val SIP_EVENT_TABLE = "sip_event"
        const val SIP_EVENT_COLUMN_EVENT_NAME = "event_name"
        const val SIP_EVENT_COLUMN_EVENT_PAYLOAD = "event_payload"
        const val SIP_EVENT_COLUMN_MODULE_NAME = "module_name"
        /**
         * The DAO fetch query appends this value, so each read returns at most 500 rows.
         */
        const val MAX_EVENT_FETCH_LIMIT = 500
    }
}
