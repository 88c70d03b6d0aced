/*
 * Wraps a Retrofit profile API so that create, update, delete and get run as asynchronous calls
 * and report back through listeners. For every failure, an error is built from the HTTP status and
 * error body (or from the thrown exception) and posted to analytics along with the screen name and
 * request URL. Concurrent get requests are merged: callers wait in a shared listener list while a
 * single request is in flight, and the list and the in-progress flag are cleared together before
 * anyone is notified. A successful get stores the response as JSON in the module state, which
 * getCachedProfile reads back, and a successful delete resets that state.
 */
package com.zenrivio.pdc.impl.profile

import com.google.gson.Gson
import com.zenrivio.android.concurrent.SnapshotArrayList
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.impl.profile.cloudservice.PDCUserProfileApi
import com.zenrivio.pdc.impl.profile.cloudservice.UserProfileAddressModel
import com.zenrivio.pdc.impl.profile.cloudservice.UserProfileNameModel
import com.zenrivio.pdc.impl.profile.cloudservice.UserProfileRequestModel
import com.zenrivio.pdc.impl.profile.cloudservice.UserProfileResponseModel
import com.zenrivio.pdc.impl.storage.ModuleStateManager
import com.zenrivio.pdc.impl.utils.PDCAnalyticsHelper
import com.zenrivio.pdc.impl.utils.PDCErrorUtils
import com.zenrivio.sdk.pdc.PDCError
import com.zenrivio.sdk.pdc.PDCManager.PDCOtherParams
import com.zenrivio.sdk.pdc.PDCOtherError
import com.zenrivio.sdk.pdc.PDCUserProfileService
import com.zenrivio.sdk.pdc.PDCUserProfileService.*
import com.zenrivio.sdk.pdc.events.EventDeletePDCProfileSuccess
import com.zenrivio.sdk.pdc.events.EventGetPDCProfileSuccess
import com.zenrivio.sdk.pdc.events.EventCreatedProfilePDCProfileSuccess
import com.zenrivio.sdk.pdc.events.EventUpdatedProfilePDCProfileSuccess

import okhttp3.Request

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * All network work goes through the injected API, and the only data persisted is the profile JSON
 * held by the state manager.
 */
internal class PDCUserProfileServiceImpl(private val mUserProfileServiceApi: PDCUserProfileApi,
                                         private val moduleStateMgr: ModuleStateManager) :
    PDCUserProfileService {
    companion object {
        const val TAG = "pdc.UserProfile"
    }

    /**
     * Guarded by the getProfileListeners lock; it is true from the moment a get request is about
     * to be enqueued until drainGetProfileListeners runs.
     */
    private var inProgress = false

    /**
     * Holds the callers waiting on the current get request; its snapshot lets listeners be called
     * outside the lock.
     */
    private val getProfileListeners = SnapshotArrayList<PDCGetProfileListener>()

    override fun createProfile(userProfile: PDCUserProfile,
                               listener: PDCProfileListener,
                               PDCOtherField: PDCOtherParams) {
        // The true flag picks the create validation mode, the create endpoint and the
        // created-profile event.
        createOrUpdateProfileInternal(userProfile, listener, PDCOtherField, true)
    }

    override fun deleteProfile(listener: PDCProfileListener,
                               PDCOtherField: PDCOtherParams) {
        McLog.d(TAG, "Delete called")

        // Only status 204 counts as success here, so a 200 response goes down the error path.
        mUserProfileServiceApi.deleteUserProfile().enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                // Transport failures get an empty error code, while analytics records them as
                // "-1".
                val pdcError = PDCOtherError("", t.message, t)
                McLog.d(TAG, "Delete:onFailed:${pdcError},${t.stackTrace}")

                notifyDeleteResult(listener, pdcError)
                PDCAnalyticsHelper.postErrorAnalytics(
                    PDCOtherField.getScreenName(),
                    "-1",
                    pdcError.message ?: "",
                    null,
                    (call.request() as Request).url.toString()
                )
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                val code = response.code()
                if (204 == code) {
                    McLog.d(TAG, "Delete:Response success:${code}")

                    // The state is reset before the listener and the delete event fire, so
                    // anything they read from the state manager already reflects the reset.
                    moduleStateMgr.reset()

                    notifyDeleteResult(listener, null)
                } else {
                    // A missing error body becomes "", and PDCErrorUtils then builds the error
                    // from the status code and that text.
                    val errStr = response.errorBody()?.string() ?: ""
                    val pdcError = PDCErrorUtils.getPDCError(code, errStr)
                    McLog.d(TAG, "Delete:Failed:$pdcError")

                    notifyDeleteResult(listener, pdcError)
                    PDCAnalyticsHelper.postErrorAnalytics(
                        PDCOtherField.getScreenName(),
                        pdcError.code,
                        pdcError.message ?: "",
                        null,
                        (call.request() as Request).url.toString()
                    )
                }
            }

        })
    }

    override fun getCachedProfile(): PDCGetUserProfile? {
        // An empty string means nothing is cached, so the method returns null; otherwise the JSON
        // written by handleGetProfileSuccess is parsed back into the same model class.
        val json = moduleStateMgr.userProfile
        if (json.isNotEmpty()) {
            val model = Gson().fromJson(json, UserProfileResponseModel::class.java)
            return toGetUserProfile(model)
        }
        return null
    }

    override fun getProfile(listener: PDCGetProfileListener,
                            PDCOtherField: PDCOtherParams) {
        // The listener is added and the flag checked under the same lock that drain uses, so each
        // caller either joins the running request or starts a new one. For example, A calls and
        // enqueues a request; B calls before the response and only gets added; the response then
        // drains and notifies both A and B.
        synchronized(getProfileListeners) {
            getProfileListeners.add(listener)
            if (inProgress) {
                McLog.d(TAG, "Get: In progress so added listener only")
                return
            }
            McLog.d(TAG, "Get called")
            inProgress = true
        }

        // The request is enqueued outside the lock, and its callbacks reach every waiting listener
        // through the drain helpers.
        mUserProfileServiceApi.getUserProfile().enqueue(object : Callback<UserProfileResponseModel> {
            override fun onFailure(call: Call<UserProfileResponseModel>, t: Throwable) {
                val pdcError = PDCOtherError("", t.message, t)
                McLog.d(TAG, "Get:onFailed:${pdcError},${t.stackTrace}")
                notifyGetProfileFailure(pdcError)
                PDCAnalyticsHelper.postErrorAnalytics(
                    PDCOtherField.getScreenName(),
                    "-1",
                    pdcError.message ?: "",
                    null,
                    (call.request() as Request).url.toString()
                )

            }

            override fun onResponse(
                call: Call<UserProfileResponseModel>,
                response: Response<UserProfileResponseModel>
            ) {
                var pdcError: PDCError? = null
                val code = response.code()
                // A 200 with a null body is turned into a "-1" "Empty Body" error and falls
                // through to the shared failure handling below.
                if (200 == code) {
                    McLog.d(TAG, "Get:Response success:${code}")
                    val model = response.body()
                    if (null != model) {
                        handleGetProfileSuccess(model)
                        // Returning here skips the failure logging and analytics that follow.
                        return
                    } else {
                        pdcError = PDCOtherError("-1", "Empty Body")
                    }
                } else {
                    val errStr = response.errorBody()?.string() ?: ""
                    pdcError = PDCErrorUtils.getPDCError(code, errStr)
                }
                McLog.d(TAG, "Get:Failed:$pdcError")
                notifyGetProfileFailure(pdcError)
                PDCAnalyticsHelper.postErrorAnalytics(
                    PDCOtherField.getScreenName(),
                    pdcError.code,
                    pdcError.message ?: "",
                    null,
                    (call.request() as Request).url.toString()
                )

            }

        })

    }

    override fun updateProfile(userProfile: PDCUserProfile,
                               listener: PDCProfileListener,
                               PDCOtherField: PDCOtherParams) {
        createOrUpdateProfileInternal(userProfile, listener, PDCOtherField, false)
    }

    private fun createOrUpdateProfileInternal(userProfile: PDCUserProfile,
                                              listener: PDCProfileListener,
                                              params: PDCOtherParams,
                                              isCreate: Boolean) {
        // The op label is used only in log messages.
        val op = if (isCreate) {
            "Create"
        } else {
            "Update"
        }

        // Invalid input fails at once on the caller's thread with code "400", and no request or
        // analytics post is made.
        if (!userProfile.isValid(isCreate)) {
            val pdcError = PDCOtherError("400", "Invalid params")
            McLog.d(TAG, "$op:InputValidation failed:$pdcError")
            listener.onFailed(pdcError)
            return
        }
        McLog.d(TAG, "$op:$userProfile")

        //<editor-fold desc="Model conversion">
        val dob = userProfile.dob
        // A null middle name becomes "" in the request, while a null name, otherNames or addresses
        // stays null. For example, first "A", middle null, last "B" maps to ("A", "", "B").
        val model = UserProfileRequestModel(
            dob?.toDate(),
            userProfile.name?.run {
                UserProfileNameModel(first, middle ?: "", last)
            },
            userProfile.otherNames?.run {
                map {
                    UserProfileNameModel(it.first, it.middle ?: "", it.last)
                }
            },
            userProfile.addresses?.run {
                map {
                    UserProfileAddressModel(it.city, it.state, it.country, it.current)
                }
            },
            userProfile.emails,
            userProfile.phoneNumbers
        )
        //</editor-fold>

        (if (isCreate) {
            // Both endpoints return a Call<Void>, so one callback serves create and update.
            mUserProfileServiceApi.createUserProfile(model)
        } else {
            mUserProfileServiceApi.updateUserProfile(model)
        }).enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                val pdcError = PDCOtherError("", t.message, t)
                McLog.d(TAG, "$op:onFailed:${pdcError},${t.stackTrace}")

                notifyResult(listener, pdcError)
                // The request model is serialized into the analytics payload so that a failed send
                // can be tied to what was sent.
                PDCAnalyticsHelper.postErrorAnalytics(
                    params.getScreenName(),
                    "-1",
                    pdcError.message ?: "",
                    Gson().toJson(model),
                    (call.request() as Request).url.toString()
                )
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                val code = response.code()
                // Success is again 204 only; the listener is notified first, and then the event
                // matching the operation is published.
                if (204 == code) {
                    McLog.d(TAG, "$op:Response success:${code}")
                    notifyResult(listener, null)
                    if (isCreate) {
                        EventCreatedProfilePDCProfileSuccess().publish()
                    } else {
                        EventUpdatedProfilePDCProfileSuccess().publish()
                    }
                } else {
                    val errStr = response.errorBody()?.string() ?: ""
                    val pdcError = PDCErrorUtils.getPDCError(code, errStr)
                    McLog.d(TAG, "$op:Failed:$pdcError")

                    notifyResult(listener, pdcError)
                    PDCAnalyticsHelper.postErrorAnalytics(
                        params.getScreenName(),
                        pdcError.code,
                        errStr,
                        Gson().toJson(model),
                        (call.request() as Request).url.toString()
                    )
                }
            }

        })
    }

    /**
     * The waiting listeners are taken, the list cleared and the flag reset in one locked step.
     * Callbacks then run outside the lock, so a listener that calls getProfile from its callback
     * starts a fresh request instead of joining the finished one.
     */
    private fun drainGetProfileListeners(): Collection<PDCGetProfileListener> {
        synchronized(getProfileListeners) {
            val listeners = getProfileListeners.snapshot
            getProfileListeners.clear()
            inProgress = false
            return listeners
        }
    }

    /**
     * A missing first or last name becomes "", while middle stays nullable. Empty lists are turned
     * into null, so an empty list and an absent one look the same to callers, and map { it }
     * copies the email and phone lists into new lists.
     */
    private fun toGetUserProfile(model: UserProfileResponseModel): PDCGetUserProfile {
        //<editor-fold desc="Model conversion">
        val name = PDCName(model.name?.first ?: "", model.name?.middle, model.name?.last ?: "")
        val dob = DOBExt.getNewInstance(model.dob)
        val other = model.otherNames?.takeIf { it.isNotEmpty() }?.run {
            map {
                PDCName(it.first, it.middle, it.last)
            }
        }
        val address = model.addresses?.takeIf { it.isNotEmpty() }?.run {
            map {
                PDCAddress(it.city, it.state, it.country, it.current)
            }
        }
        val emails = model.emailAddresses?.takeIf { it.isNotEmpty() }?.run {
            map { it }
        }
        val phones = model.phoneNumbers?.takeIf { it.isNotEmpty() }?.run {
            map { it }
        }

        val profile =
            PDCUserProfile(name, dob, other, address, emails, phones)
        //</editor-fold>
        return PDCGetUserProfile(
            model.lastScanned, model.manualScanCount,
            model.subscriptionType, model.enrollmentType, profile
        )
    }


    /**
     * Create and update share this path: a failure goes through PDCErrorUtils.notifyFailure, and a
     * success just calls onSuccess, since their events are published by the caller.
     */
    private fun notifyResult(listener: PDCProfileListener,
                             pdcError: PDCError?) {
        pdcError?.let {
            PDCErrorUtils.notifyFailure(listener, it)
        } ?: run {
            listener.onSuccess()
        }
    }

    /**
     * Same as notifyResult, except that a success also publishes the delete event right after
     * onSuccess.
     */
    private fun notifyDeleteResult(listener: PDCProfileListener,
                                   pdcError: PDCError?) {
        pdcError?.let {
            PDCErrorUtils.notifyFailure(listener, it)
        } ?: run {
            listener.onSuccess()
            //Only for delete we send th success event
            EventDeletePDCProfileSuccess().publish()
        }
    }

    /**
     * The same error object is sent to every listener that was waiting on the request.
     */
    private fun notifyGetProfileFailure(pdcError: PDCError) {
        val listeners = drainGetProfileListeners()
        listeners.forEach { PDCErrorUtils.notifyFailure(it, pdcError) }
    }

    /**
     * The listeners are drained before the JSON is saved, so a new getProfile call made at that
     * point starts its own request. The saved JSON is the model serialized again, which
     * getCachedProfile parses with the same class, and the success event fires only after all
     * listeners have the profile.
     */
    private fun handleGetProfileSuccess(model: UserProfileResponseModel) {
        val listeners = drainGetProfileListeners()
        val json = Gson().toJson(model)
        moduleStateMgr.saveUserProfile(json)
        val profile = toGetUserProfile(model)
        listeners.forEach { it.onSuccess(profile) }
        EventGetPDCProfileSuccess().publish()

    }
}
