/*
 * Event action that checks an asset type and value from the event data, builds an add request with
 * the optional label, OTP, transaction id and flow, and sends it to the repository. The
 * repository's callback posts the outcome as a bundle on the event's live data. On failure the
 * bundle holds the status, error code and message. On success it holds the status and the JSON of
 * the returned asset.
 */
package com.zenrivio.dws.action

import android.app.Application
import androidx.core.os.bundleOf
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.google.gson.Gson
import com.zenrivio.dws.dagger.DWSComponentProvider
import com.zenrivio.dws.data.Status
import com.zenrivio.dws.einstein.EinsteinCallback
import com.zenrivio.dws.einstein.EinsteinRepository
import com.zenrivio.dws.einstein.data.AddAssetRequest
import com.zenrivio.dws.einstein.data.Asset
import com.zenrivio.dws.einstein.data.AssetType
import com.zenrivio.dws.einstein.data.Value
import javax.inject.Inject

/**
 * Adds an asset (e-mail, phone number or another identity item) to the monitored vault, with the
 * OTP that proved its ownership when the event carries one.
 */
class ActionAddAsset(
    application: Application,
    eventWithLiveData: EventWithLiveData
) : AndroidActionASyncWithLiveData(application, eventWithLiveData) {

    private val eventData = eventWithLiveData.data

    @Inject
    lateinit var repository: EinsteinRepository

    @Inject
    lateinit var userInfoProvider: UserInfoProvider

    /**
     * Both callbacks use postValue, so they may run on any thread.
     */
    private val callback = object : EinsteinCallback.AssetCallBack {
        override fun onFailure(code: String?, message: String) {
            liveData.postValue(
                bundleOf(
                    Pair("status", Status.FAILURE.toString()),
                    Pair("error_code", code),
                    Pair("error_msg", message)
                )
            )
        }

        override fun onSuccess(assetResponse: Asset?) {
            liveData.postValue(
                bundleOf(
                    Pair("status", Status.SUCCESS.toString()),
                    Pair("response", Gson().toJson(assetResponse))
                )
            )
        }
    }

    /**
     * Each type fills its own field of Value. A credit card value goes into lastFour, and any type
     * not listed here is sent as an email.
     */
    private fun toValue(type: AssetType, value: String): Value = when (type) {
        AssetType.EMAIL -> Value(email = value)
        AssetType.PHONE -> Value(phone = value)
        AssetType.SSN -> Value(ssn = value)
        AssetType.DRIVER_LICENSE -> Value(driver_lic = value)
        AssetType.PASSPORT -> Value(passport = value)
        AssetType.TAX_ID -> Value(taxID = value)
        AssetType.HEALTH_ID -> Value(healthId = value)
        AssetType.DATE_OF_BIRTH -> Value(dob = value)
        AssetType.CREDIT_CARD -> Value(lastFour = value)
        AssetType.BANK_ACCOUNT -> Value(bankAccount = value)
        AssetType.USER_NAME -> Value(userName = value)
        AssetType.NATIONAL_ID -> Value(nationalId = value)
        else -> Value(email = value)
    }

    override fun run() {
        // Injection must happen before repository or userInfoProvider is read, because both are
        // lateinit and would throw if read first.
        super.run()
        (application as DWSComponentProvider).dwsComponent.inject(this)
        val type = eventData["type"] as? AssetType
        val value = eventData["value"] as? String
        // A missing or wrongly typed type, or a null or empty value, posts a failure with no error
        // code or message, and no request is sent.
        if (type == null || value.isNullOrEmpty()) {
            liveData.postValue(bundleOf(Pair("status", Status.FAILURE.toString())))
            return
        }
        // An empty label is sent as null, and the locale comes from the user's culture. A missing
        // OTP, transaction id or flow is sent as null.
        val request = AddAssetRequest(
            type = type.value,
            value = toValue(type, value),
            label = (eventData["label"] as? String)?.ifEmpty { null },
            locale = userInfoProvider.getCulture(),
            otp = eventData["otp_code"] as? String,
            transactionId = eventData["transaction_id"] as? String,
            flow = eventData["flow"] as? String
        )
        repository.addAsset(request, callback)
    }
}
