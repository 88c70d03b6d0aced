/*
 * Packs an add-asset request into the data of an EventWithLiveData, whose MutableLiveData<Bundle>
 * is passed to the superclass. The full constructor first delegates to the single-argument one, so
 * the event exists before any values are put into data. Type, value and label are always written,
 * and label defaults to an empty string. Readers should fetch entries through the companion key
 * constants rather than retyping literal strings.
 */
package com.android.mcafee.identity.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.zenrivio.dws.einstein.data.AssetType

/**
 * An event requesting that an asset be added; optional values are put into the event data only when given.
 */

class EventAddAsset : EventWithLiveData {

    /**
     * Builds the event with only the live data; the full constructor calls this before filling
     * data.
     */
    constructor(eventWithLiveData: MutableLiveData<Bundle>) : super(eventWithLiveData)

    constructor(
        assetType: AssetType,
        value: String,
        eventWithLiveData: MutableLiveData<Bundle>,
        label: String = "",
        lastName : String? = null,
        cardType : String? = null,
        transactionId : String? = null,
        otpCode : String? = null,
        email : String? = null,
        flow : String? = null
    ) : this(eventWithLiveData) {
        data.put(KEY_TYPE, assetType)
        data.put(KEY_VALUE, value)
        data.put(KEY_LABEL, label)
        if (email != null) {
            data.put(KEY_EMAIL_ID, email)
        }
        if (otpCode != null) {
            data.put(KEY_OTP_CODE, otpCode)
        }
        if (lastName != null) {
            data.put(KEY_LAST_NAME, lastName)
        }
        if (cardType != null) {
            data.put(KEY_CARD_TYPE, cardType)
        }
        if (transactionId != null) {
            data.put(KEY_TRANSACTION_ID,transactionId)
        }
        if (flow != null) {
            data.put(KEY_FLOW,flow)
        }
    }

    /**
     * EventReSendOTP writes the same "value", "type" and "transaction_id" names as literals, so
     * renaming a key here splits the two events apart.
     */
    companion object {
        const val KEY_TYPE = "type"
        const val KEY_VALUE = "value"
        const val KEY_LABEL = "label"
        const val KEY_LAST_NAME = "last_name"
        const val KEY_CARD_TYPE = "card_type"
        const val KEY_TRANSACTION_ID = "transaction_id"
        const val KEY_OTP_CODE = "otp_code"
        const val KEY_EMAIL_ID = "email_id"
        const val KEY_FLOW = "flow"
    }
}
