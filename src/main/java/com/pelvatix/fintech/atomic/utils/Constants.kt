/*
 * Holds shared string keys, error codes and labels, plus two helpers. One writes a map of
 * serializable keys to models into a Parcel, and the other reads it back. The reader must run at
 * the same parcel position, with the same key class, as the writer.
 */
package com.pelvatix.fintech.atomic.utils

import android.os.Parcel

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import java.io.Serializable

object Constants {
    const val NEED_SEND_FEED_EVENT = "needSendFeedEvent"

    const val LOCALYTICS_ON_CLICK_EVENT_NAME = "onClick"

    const val BOTTOM_NAV = "bottomNav"
    const val BUTTON = "button"
    const val MISSING_TEMPLATE_JSON_ERROR_CODE = "APP-1002"
    const val API_ERROR_CODE = "APP-1003"
    const val GENERIC_ERROR_CODE = "APP-1001"
    const val STRING_PARTIALS_KEY = "stringPartials"
    const val ALL_FIELD_KEY = "all"
    const val BG_IMAGE_KEY = "bgImage"

    const val SELECTED_TAB_KEY = "selectedTab"
    const val PAGE_RESPONSE = "pageResponse"

    const val SHARE_ACTION_TYPE_TEXT = "text"
    const val SHARE_ACTION_TYPE_KEY = "type"
    const val SHARE_ACTION_TYPE_CONTENT_VALUE = "value"
    const val SHARE_ACTION_TYPE_URL = "url"
    const val KEY_SECTION = "section"
    const val SDUI_HEADER_START = "startSduiHeader"
    const val SDUI_HEADER_END = "endSduiHeader"
    const val NO_NETWORK_ERROR_CODE = "INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE"
    const val LANGUAGE_KEY = "LANGUAGE_KEY"
    const val LAST_TEMPLATE_DOWNLOAD_DATE_KEY = "LAST_TEMPLATE_DOWNLOAD_DATE_KEY"
    const val TOKEN_TIME = "TOKEN_TIME"
    const val MODULE_MAP = "ModuleMap"
    const val FAB_CHAT_ACCESSIBILITY_DESCRIPTION = "Chat with a support agent 24/7"

    /**
     * Writes -1 for a null map, otherwise the entry count followed by each key via
     * writeSerializable and each value via writeValue. This keeps a null map distinct from an
     * empty one.
     */
    fun <keyType : Serializable> writeMapObject(parcel: Parcel, map: Map<keyType, BaseModel>?) {
        if (map == null) {
            parcel.writeInt(-1)
        } else {
            parcel.writeInt(map.size)
            map.entries.forEach {
                val key: Serializable = it.key
                val value: BaseModel = it.value
                parcel.writeSerializable(key)
                parcel.writeValue(value)
            }
        }
    }

    fun <keyType : Serializable> readMapObject(parcel: Parcel, keyTypeClass: Class<keyType>, classLoader: ClassLoader): HashMap<keyType, BaseModel>? {
        val size = parcel.readInt()
        if (size == -1)
            return null
        else {
            // Sized to the stored count; a count of 0 returns an empty HashMap, not null.
            val map = HashMap<keyType, BaseModel>(size)
            (0 until size).forEach {
                // cast throws ClassCastException if the read key is not a keyTypeClass instance;
                // the value is cast to BaseModel the same way.
                val readSerializable: keyType = keyTypeClass.cast(parcel.readSerializable())
                val readValue: BaseModel = parcel.readValue(classLoader) as BaseModel
                map[readSerializable] = readValue
            }
        return map
        }
    }
}
