/*
 * Implements AssetManager by building request objects, sending them through DwmNetworkClient and
 * turning the replies back into Asset values for a Callback. Each public method fills a fresh
 * request with the agent source from StorageKeyProvider plus the caller's ids. It then hands the
 * client an anonymous callback that maps the reply. On add, the single asset is first wrapped into
 * its list-bearing container type, and the reply is mapped back by copying the submitted asset and
 * stamping it with the server's enrollment id and date. Reads go the other way, rebuilding a typed
 * asset from the first element of the matching list in each returned record.
 */
package com.zenrivio.sdk.dwm.asset

import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.dwm.asset.model.AddAssetsRequest
import com.zenrivio.sdk.dwm.asset.model.AddAssetsResponse
import com.zenrivio.sdk.dwm.asset.model.Asset
import com.zenrivio.sdk.dwm.asset.model.AssetEmail
import com.zenrivio.sdk.dwm.asset.model.BankAccount
import com.zenrivio.sdk.dwm.asset.model.BankAccountAsset
import com.zenrivio.sdk.dwm.asset.model.CreditCard
import com.zenrivio.sdk.dwm.asset.model.CreditCardAsset
import com.zenrivio.sdk.dwm.asset.model.DLAsset
import com.zenrivio.sdk.dwm.asset.model.DLName
import com.zenrivio.sdk.dwm.asset.model.DeleteAssetRequest
import com.zenrivio.sdk.dwm.asset.model.Dob
import com.zenrivio.sdk.dwm.asset.model.DobAsset
import com.zenrivio.sdk.dwm.asset.model.DobName
import com.zenrivio.sdk.dwm.asset.model.DriverLicense
import com.zenrivio.sdk.dwm.asset.model.Email
import com.zenrivio.sdk.dwm.asset.model.EmailAsset
import com.zenrivio.sdk.dwm.asset.model.GetAssetRequest
import com.zenrivio.sdk.dwm.asset.model.GetAssetResponseInternal
import com.zenrivio.sdk.dwm.asset.model.GetAssetsRequest
import com.zenrivio.sdk.dwm.asset.model.GetAssetsResponse
import com.zenrivio.sdk.dwm.asset.model.GetAssetsResponseInternal
import com.zenrivio.sdk.dwm.asset.model.HealthId
import com.zenrivio.sdk.dwm.asset.model.HealthIdAsset
import com.zenrivio.sdk.dwm.asset.model.NationalId
import com.zenrivio.sdk.dwm.asset.model.NationalIdAsset
import com.zenrivio.sdk.dwm.asset.model.Passport
import com.zenrivio.sdk.dwm.asset.model.PassportAsset
import com.zenrivio.sdk.dwm.asset.model.PhoneNumber
import com.zenrivio.sdk.dwm.asset.model.PhoneNumberAsset
import com.zenrivio.sdk.dwm.asset.model.SSN
import com.zenrivio.sdk.dwm.asset.model.SSNAsset
import com.zenrivio.sdk.dwm.asset.model.TaxId
import com.zenrivio.sdk.dwm.asset.model.TaxIdAsset
import com.zenrivio.sdk.dwm.asset.model.Username
import com.zenrivio.sdk.dwm.asset.model.UsernameAsset
import com.zenrivio.sdk.dwm.asset.model.response.AssetsResponse
import com.zenrivio.sdk.dwm.asset.model.response.CommonObject
import com.zenrivio.sdk.dwm.asset.model.response.Data
import com.zenrivio.sdk.dwm.asset.model.response.Name
import com.zenrivio.sdk.dwm.asset.model.response.NationalID
import com.zenrivio.sdk.dwm.asset.model.response.Phone
import com.zenrivio.sdk.dwm.exception.Error
import com.zenrivio.sdk.dwm.model.AssetType
import com.zenrivio.sdk.dwm.model.Callback
import com.zenrivio.sdk.dwm.model.Otp
import com.zenrivio.sdk.dwm.network.AbstractNetworkCallback
import com.zenrivio.sdk.dwm.network.DwmNetworkClient
import com.zenrivio.sdk.dwm.storage.StorageKeyProvider
import com.zenrivio.sdk.dwm.utils.RequestHelper

/**
 * Keeps no state between calls beyond the two injected collaborators. Each reply goes only to the
 * callback passed with its own call.
 */
internal class AssetManagerImpl(private val storage: StorageKeyProvider, private val client: DwmNetworkClient) :
    AssetManager {

    override fun addAsset(
        accessToken: String,
        userRefId: String,
        subRefId: String,
        asset: Asset,
        otp: Otp?,
        callback: Callback<AddAssetsResponse>
    ) {
        val request = AddAssetsRequest()
        RequestHelper.applyAgentSource(request, storage)
        request.userRefID = userRefId
        request.subRefID = subRefId
        request.assets = wrapAsset(asset)
        // Must follow the assets assignment, because the enrollment type is read from the wrapper
        // that wrapAsset just produced, not from the caller's asset.
        request.enrollmentType = request.assets.assetType
        // With no otp, all three OTP fields stay null. With one, its code, transaction key and
        // asset reference are sent together.
        request.otp = otp?.otpCode
        request.transactionKey = otp?.transactionKey
        request.assetReference = otp?.assetReference

        client.addAssets(accessToken, request, object : AbstractNetworkCallback<AssetsResponse>() {
            override fun onSuccess(response: AssetsResponse) {
                // toAddResponse returns null when the reply has no data, and the caller then sees
                // NETWORK_ERROR instead of a success without an enrollment id.
                val assetResponse = toAddResponse(asset, response)
                if (assetResponse != null)
                    callback.onSuccess(assetResponse)
                else
                    callback.onFailure(Error.NETWORK_ERROR)
            }

            override fun onFailure(error: Error) {
                // The caller is notified before the error is logged.
                callback.onFailure(error)
                McLog.e("Error Add Asset--", error.errorDescription)
            }
        })
    }

    /**
     * Unlike the other calls, the agent source is applied after the ids. DeleteAssetCallback turns
     * the reply into a Boolean.
     */
    override fun deleteAsset(accessToken: String, userRefID: String, enrollmentId: String, callback: Callback<Boolean>) {
        val request = DeleteAssetRequest()
        request.userRefID = userRefID
        request.enrollmentID = enrollmentId
        RequestHelper.applyAgentSource(request, storage)

        client.deleteAsset(accessToken, request, DeleteAssetCallback(callback))
    }

    override fun getAsset(accessToken: String, userRefId: String, enrollmentId: String, callback: Callback<Asset>) {
        val request = GetAssetRequest()
        RequestHelper.applyAgentSource(request, storage)
        request.userRefID = userRefId
        request.enrollmentId = enrollmentId
        client.getAsset(accessToken, request, object : AbstractNetworkCallback<GetAssetResponseInternal>() {
            override fun onSuccess(response: GetAssetResponseInternal) {
                // toAsset yields null for missing data, an unknown enrollment type, or a record
                // whose needed lists are empty or hold unexpected element classes. All of these
                // reach the caller as NETWORK_ERROR.
                val asset = toAsset(response.data)
                if (asset != null)
                    callback.onSuccess(asset)
                else
                    callback.onFailure(Error.NETWORK_ERROR)
            }

            override fun onFailure(error: Error) {
                callback.onFailure(error)
                McLog.e("Error Get Asset--", error.errorDescription)
            }
        })
    }

    override fun getAssets(accessToken: String, userRefId: String, subRefId: String?, assetType: AssetType?, callback: Callback<GetAssetsResponse>) {
        val request = GetAssetsRequest()
        RequestHelper.applyAgentSource(request, storage)
        request.userRefID = userRefId
        request.subRefID = subRefId
        // A null assetType is passed on as a null enrollmentType, just as a null subRefId stays
        // null.
        request.enrollmentType = assetType?.value

        client.getAssets(accessToken, request,
            object : AbstractNetworkCallback<GetAssetsResponseInternal>() {
                override fun onSuccess(response: GetAssetsResponseInternal) {
                    // Records that toAsset cannot map are dropped, so the list can be shorter than
                    // response.data.
                    val assets: GetAssetsResponse = toGetAssetsResponse(response)
                    callback.onSuccess(assets)
                }

                // Reported as a successful, empty result
                override fun notifyFailure() {
                    callback.onSuccess(GetAssetsResponse(listOf()))
                }

                override fun onFailure(error: Error) {
                    callback.onFailure(error)
                    McLog.e("Error Get Assets--", error.errorDescription)
                }
            })
    }

    /**
     * Puts the single submitted asset into the matching container's list. Some types also get a
     * companion entry: a last name for driver licenses and dates of birth, and an email for credit
     * cards and usernames. A type not listed yields null, and the !! then throws
     * NullPointerException to the addAsset caller before any request is sent.
     */
    private fun wrapAsset(asset: Asset): Asset {
        return when (asset) {
            is Email -> EmailAsset().also {
                it.emailList.add(asset)
            }
            is PhoneNumber -> PhoneNumberAsset().also {
                it.phoneList.add(asset)
            }
            is SSN -> SSNAsset().also {
                it.ssn.add(asset)
            }
            is NationalId -> NationalIdAsset().also {
                it.nationalIds.add(asset)
            }
            is DriverLicense -> DLAsset().also {
                // For example, a DriverLicense with lastname L becomes a DLAsset holding one
                // license entry and one DLName(L).
                val lName = DLName(asset.lastname)
                it.driversLicense.add(asset)
                it.lastName.add(lName)
            }
            is CreditCard -> CreditCardAsset().also {
                val email = AssetEmail(asset.emailAddress)
                it.creditCard.add(asset)
                it.email.add(email)
            }
            is Passport -> PassportAsset().also {
                it.passport.add(asset)
            }
            is Dob -> DobAsset().also {
                val lName = DobName(asset.lastname)
                it.dob.add(asset)
                it.lastname.add(lName)
            }
            is BankAccount -> BankAccountAsset().also {
                it.bankAccount.add(asset)
            }
            is HealthId -> HealthIdAsset().also {
                it.healthInsID.add(asset)
            }
            is TaxId -> TaxIdAsset().also {
                // TaxId entries go into nationalID, the same list toAsset reads for TAX_ID
                // records.
                it.nationalID.add(asset)
            }
            is Username -> UsernameAsset().also {
                val email = AssetEmail(asset.emailAddress)
                it.username.add(asset)
                it.email.add(email)
            }
            else -> null
        }!!
    }

    /**
     * Maps one returned record to a typed asset. The subtype is chosen from enrollmentType, and
     * only element 0 of each needed list is read. SSN, national id, passport and tax id all come
     * from nationalID.
     */
    private fun toAsset(data: Data?): Asset? {
        var asset: Asset? = null
        if (data == null) {
            return asset
        }
        // An empty list or an element of another class throws inside the when. The catch then
        // returns asset, which is still null, so the record counts as unmappable.
        try {
            asset = when (data.enrollmentType) {
                AssetType.EMAIL.value -> Email((data.assets.email[0] as CommonObject).emailAddress.toString())
                AssetType.PHONE.value -> {
                    val phoneObj = data.assets.phone[0] as Phone
                    PhoneNumber(phoneObj.phoneNumber, phoneObj.countryCode)
                }
                AssetType.SSN.value -> {
                    val ssn = data.assets.nationalID[0] as NationalID
                    SSN(ssn.type, ssn.value)
                }
                AssetType.NATIONAL_ID.value -> {
                    val nationalId = data.assets.nationalID[0] as NationalID
                    NationalId(nationalId.type, nationalId.value)
                }
                // A null dlNumber becomes an empty string, but name[0] must still exist and be a
                // Name.
                AssetType.DRIVING_LIC.value -> DriverLicense(
                    (data.assets.driversLicense[0] as CommonObject).dlNumber ?: "",
                    (data.assets.name[0] as Name).lastName
                )
                AssetType.CREDIT_CARD.value -> {
                    val cc = data.assets.creditCard[0] as com.zenrivio.sdk.dwm.asset.model.response.CreditCard
                    CreditCard(
                        cc.ccType, cc.ccLastFour,
                        (data.assets.email[0] as CommonObject).emailAddress ?: ""
                    )
                }
                AssetType.PASSPORT.value -> {
                    val passPort = data.assets.nationalID[0] as NationalID
                    Passport(passPort.type, passPort.value)
                }
                AssetType.BIRTHDAY.value -> {
                    val dob = data.assets.dob[0] as com.zenrivio.sdk.dwm.asset.model.response.Dob
                    Dob(dob.day, dob.month, dob.year, (data.assets.name[0] as Name).lastName)
                }
                AssetType.BANK_ACCOUNT.value -> {
                    BankAccount((data.assets.bankAccount[0] as CommonObject).accountNumber.toString())
                }
                AssetType.HEALTH_ID.value -> HealthId((data.assets.healthInsID[0] as CommonObject).healthInsID.toString())
                AssetType.TAX_ID.value -> TaxId(
                    (data.assets.nationalID[0] as NationalID).type,
                    (data.assets.nationalID[0] as NationalID).value
                )
                // Only the username list is required here. For example, username u1 with an empty
                // email list gives Username(u1, "").
                AssetType.USERNAME.value ->
                    Username(
                        (data.assets.username[0] as CommonObject).username ?: "",
                        if (data.assets.email.isNotEmpty())
                            (data.assets.email[0] as CommonObject).emailAddress ?: ""
                        else
                            ""
                    )
                else -> null
            }
            // The enrollment id and date are set only when a subtype was built. A failure on these
            // lines returns the asset without a label.
            asset?.enrollmentId = data.enrollmentID
            asset?.date = data.date
        } catch (e: Exception) {
            return asset
        }
        // The label is read in its own try, so a malformed enrollmentMeta never discards an asset
        // that was already built. The first entry named label wins, and if there is none, label is
        // set to null.
        try {
            val label = data.enrollmentMeta.firstOrNull { it.name == "label" }
            asset?.label = label?.value
        } catch (e: Exception) {
            /*no op. Leave the label as is*/
        }
        return asset
    }

    /**
     * Returns null when the reply lacks data. Otherwise it builds a fresh asset of the same
     * subtype from the submitted fields, so listed types leave the caller's instance unchanged.
     * Any other type is reused and modified in place.
     */
    private fun toAddResponse(asset: Asset, response: AssetsResponse): AddAssetsResponse? {
        if (response.data == null) {
            return null
        }
        val assetResponse = AddAssetsResponse()
        val newAsset = when (asset) {
            is Email -> Email(asset.emailAddress)
            is PhoneNumber -> PhoneNumber(asset.phoneNumber, asset.countryCode)
            is SSN -> SSN(asset.type, asset.value)
            is NationalId ->NationalId(asset.type, asset.value)
            is DriverLicense -> DriverLicense(asset.dlNumber, asset.lastname)
            is CreditCard -> CreditCard(asset.ccType, asset.ccLastFour, asset.emailAddress)
            is Passport -> Passport(asset.type, asset.value)
            is Dob -> Dob(asset.day, asset.month, asset.year, asset.lastname)
            is BankAccount -> BankAccount(asset.accountNumber)
            is HealthId -> HealthId(asset.healthInsID)
            is TaxId -> TaxId(asset.type, asset.value)
            is Username -> Username(asset.userName, asset.emailAddress)
            else -> asset
        }

        // The label comes from the submitted asset, while the enrollment id and date come from the
        // server.
        newAsset.label = asset.label
        newAsset.enrollmentId = response.data.enrollmentID
        newAsset.date = response.data.date

        assetResponse.assets = newAsset
        return assetResponse
    }

    private fun toGetAssetsResponse(response: GetAssetsResponseInternal): GetAssetsResponse {
        val assets = mutableListOf<Asset>()
        // An empty data list gives an empty response, not a failure.
        for (data in response.data) {
            val asset = toAsset(data)
            if (asset != null) {
                assets.add(asset)
            }
        }
        return GetAssetsResponse(assets)
    }
}
