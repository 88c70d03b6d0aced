package com.zenrivio.sdk.dwm.breach

import com.zenrivio.sdk.dwm.breach.model.Breach
import com.zenrivio.sdk.dwm.breach.model.BreachesInfo
import com.zenrivio.sdk.dwm.breach.model.Filter
import com.zenrivio.sdk.dwm.breach.model.PageInfo
import com.zenrivio.sdk.dwm.breach.model.RemediationStatus
import com.zenrivio.sdk.dwm.model.Callback
import com.zenrivio.sdk.dwm.model.Otp

/**
 * This class provides APIs to access breach related information.
 *
 * The APIs in this class will retrieve breach information from the server and report them in
 * the completion callback. It doesn't keep any local copies. Application needs to deal with
 * persistence of the breach information.
 */
interface BreachManager {

    /**
     * Get number of breaches associated with an asset
     * @param token authentication token
     * @param assetType asset type.
     * @param assetValue asset value.
     * @param callback To pass back the number of breaches for the asset
     */
    fun getBreachCount(token: String, assetType: String, assetValue: String, callback: Callback<Int>)

    /**
     * Get breaches that were confirmed to be associated to an asset and enrolled
     *
     * @param token authentication token
     * @param userRefId unique id for user
     * @param subRefId sub ref id; This can be null
     * @param filter filter criteria; This can be null
     * @param pageInfo pagination info; This can be null
     * @param callback To pass back list of breaches and total available records
     */
    fun getBreachList(token: String, userRefId: String, subRefId: String?,
                      filter: Filter?, pageInfo: PageInfo?, callback: Callback<BreachesInfo>)

    /**
     * Get number of monitored breaches(enrolled) associated with a user
     * @param token authentication token
     * @param userRefId unique id for user
     * @param subRefId sub ref id
     * @param filter filter criteria; This can be null
     * @param callback To pass back total number of breaches
     */
    fun getMonitoredBreachCount(token: String, userRefId: String, subRefId: String?,
                                filter: Filter?, callback: Callback<Int>)

    /**
     * Re-hydrate a breach with details which are publicly available.
     *
     * @param token authentication token
     * @param breach To be re-hydrated. The reference ID and enrollment ID in the object are required.
     * @param callback To return the breach that contains details
     */
    fun getBreach(token: String, breach: Breach, callback: Callback<Breach>)

    /**
     * Re-hydrate a breach with details which are publicly available.
     *
     * @param token authentication token
     * @param breachRefId reference ID of the breach
     * @param enrollmentId enrollment ID of the enrolled asset
     * @param callback To return the breach that contains details
     */
    fun getBreach(token: String, breachRefId: String, enrollmentId: String, callback: Callback<Breach>)

    /**
     * Re-hydrate a breach with details including both public and private details.
     *
     * @param token authentication token
     * @param breach To be re-hydrated. The reference ID and enrollment ID in the object are required.
     * @param otp The [Otp] response that contains information to access the private details.
     * @param callback To return the breach that contains details
     */
    fun getPrivateBreach(token: String, breach: Breach, otp: Otp, callback: Callback<Breach>)

    /**
     * Re-hydrate a breach with details including both public and private details.
     *
     * @param token authentication token
     * @param breachRefId reference ID of the breach
     * @param enrollmentId enrollment ID of the enrolled asset
     * @param otp The [Otp] response that contains information to access the private details.
     * @param callback To return the breach that contains details
     */
    fun getPrivateBreach(token: String, breachRefId: String, enrollmentId: String,
                         otp: Otp, callback: Callback<Breach>)

    /**
     * Change the status of a breach.
     *
     * @param token authentication token
     * @param breachRefId Breach reference ID, unique to each breach
     * @param breachStatus New state of the breach
     * @param callback To return whether or not the update is successful
     */
    fun updateBreachStatus(token: String, breachRefId: String,
                           breachStatus: RemediationStatus, callback: Callback<Boolean>)
}
