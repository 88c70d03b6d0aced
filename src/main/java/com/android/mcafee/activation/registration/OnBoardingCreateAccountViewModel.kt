/*
 * Runs the create-account and sign-in onboarding screen. It asks for registration page urls and
 * checks the JSON the web page returns by publishing events on the command bus. Each event carries
 * a MutableLiveData source, and the sources wired in init turn the bundles posted there into a url
 * string or a SyncStateDetails on MediatorLiveData that the screen observes. It also reads
 * AppStateManager for the user's email, phone and progress flags, and publishes affiliate and
 * migration analytics.
 */
package com.android.mcafee.activation.registration

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.activation.analytics.MigrationActionAnalytics
import com.android.mcafee.activation.registration.webregistration.EventGetRegistrationUrl
import com.android.mcafee.activation.registration.webregistration.EventValidateRegistrationResponse
import com.android.mcafee.common.event.EventAddToLedger
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.Subscription
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

/**
 * mStateManager supplies the account, migration and affiliate state that most queries below read,
 * so it must be ready before any of them are called.
 */
class OnBoardingCreateAccountViewModel @Inject constructor(
    application: Application,
    var mStateManager: AppStateManager,
    var featureManager: FeatureManager,
    var subscription: Subscription
) : AndroidViewModel(application) {

    companion object {
        const val SCREEN_NAME_CREATE_ACCOUNT = "create_account"
        const val SCREEN_NAME_SIGN_IN = "sign_in"
        const val EVENT_VALUE_DONE = "done"
        const val EVENT_VALUE_IDLE = "idle"
        const val EVENT_VALUE_PROGRESS = "progress"
        const val EVENT_VALUE_SUCCESS = "success"
        const val EVENT_VALUE_FAILED = "failed"
        const val ERROR_CODE = "error_code"
        const val ERROR_MSG = "error_msg"
        const val EVENT_TYPE = "event_type"
        const val EVENT_ID_PPS_MIGRATE_COMPLETE = "pps_migrate_complete"

        const val BROADCAST_ACTION_TOKEN_SYNC = "com.zenrivio.pps.tokensync"
        const val BROADCAST_ACTION_REMOTE_CONFIG_SYNC = "com.zenrivio.pps.remoteconfigsync"
        const val BROADCAST_ACTION_PF_SYNC = "com.zenrivio.pps.pdsync"
        const val BROADCAST_ACTION_CLAIMS_SYNC = "com.zenrivio.pps.claimssync"
        const val BROADCAST_ACTION_SUBSCRIPTION_INFO_SYNC = "com.zenrivio.pps.subscriptioninfosync"
        const val BROADCAST_ACTION_IDENTITY_DASHBOARD_SYNC =
            "com.zenrivio.pps.identity.dashboard.sync"
    }

    /**
     * Within this class only DONE and ERROR are ever posted.
     */
    enum class SyncState {
        IDLE,
        PROGRESS,
        DONE,
        ERROR
    }

    /**
     * Outcome of one registration check sent to observers. code and message are never null,
     * because missing bundle values become empty strings.
     */
    data class SyncStateDetails(
        val state: SyncState,
        val code: String,
        val message: String
    )

    /**
     * The 'act' value from the latest validation result. It stays null until the first result
     * arrives and is read by isActionRegistration.
     */
    private var action: String? = null

    /**
     * All three url requests share this one LiveData, so an observer sees whichever url was posted
     * last, whatever type was asked for.
     */
    private val registrationUrl = MediatorLiveData<String>()

    private val syncStateDetails = MediatorLiveData<SyncStateDetails>()

    /**
     * Handed to each EventGetRegistrationUrl, and every Bundle posted here is mapped to a url by
     * the source added in init.
     */
    private val urlBundleSource = MutableLiveData<Bundle>()

    /**
     * Handed to each EventValidateRegistrationResponse, and its bundles become SyncStateDetails in
     * init.
     */
    private val registrationResultSource = MutableLiveData<Bundle>()

    init {
        /*
         * These are the sources which tie live data to
         * the source from data is obtained
         */
        registrationUrl.addSource(urlBundleSource) { bundle ->
            bundle?.apply {
                val url = getString("url")
                registrationUrl.postValue(url!!)
            }
        }

        syncStateDetails.addSource(registrationResultSource) {
            it?.apply {
                // Bundle.getBoolean returns false when the key is missing, so a bundle without
                // 'result' is treated as a failure.
                val result = getBoolean("result")
                // Stored before the branch, so isActionRegistration reflects this result on
                // failure as well as on success.
                action = getString("act")

                val code = getString("code") ?: ""
                val message = getString("message") ?: ""

                // Both ledger events are published before DONE is posted, so they are already
                // queued when observers react.
                if (result) {
                    /* Registration succeeded add registration succeeded to ledger for analytics */
                    Command.publish(EventAddToLedger("registration_succeeded"))

                    /* Add user authenticated to ledger for analytics */
                    Command.publish(EventAddToLedger("user_authenticated"))

                    /* Broadcast we are done */
                    syncStateDetails.postValue(
                        SyncStateDetails(SyncState.DONE, code, message)
                    )
                } else {
                    syncStateDetails.postValue(
                        SyncStateDetails(SyncState.ERROR, code, message)
                    )
                }
            }
        }
    }

    /**
     * Each call publishes a new request event with the type in its data map and returns the shared
     * LiveData at once. The url arrives later, when a bundle lands in urlBundleSource.
     */
    private fun requestRegistrationUrl(type: String): LiveData<String> {
        EventGetRegistrationUrl(urlBundleSource).run {
            this.data["type"] = type
            Command.publish(this)
        }
        return registrationUrl
    }

    /**
     * Gets the activation code url
     */
    fun getActivationCodeUrl(): LiveData<String> {
        return requestRegistrationUrl("code")
    }

    /**
     * Gets the sign in url
     */
    fun getLoginUrl(): LiveData<String> {
        return requestRegistrationUrl("login")
    }

    /**
     * Gets the account type for registration
     */
    fun getRegistrationType(bundle: Bundle?): String {
        /* 'login' flow if account has been migrated */
        if(mStateManager.getMigratedAccountId().isNotEmpty())
            // A non-empty migrated account id forces the login flow, whatever the bundle says.
            return "login"

        // A null bundle or a missing 'type' key both fall back to 'registration'.
        return bundle?.getString("type") ?: "registration"
    }

    /**
     * Returns live data that emits the registration page url. For instance, some
     * requests can launch the live data before the actual url has been received.
     * The caller can wait on it.
     *
     */
    fun getRegstrationUrl(): LiveData<String> {
        return requestRegistrationUrl("registration")
    }

    /**
     * Any exception from the state manager gives an empty string instead of propagating.
     */
    fun getUserEmail(): String {
        return try {
            mStateManager.getEmail()
        } catch (ex: Exception) {
            ""
        }
    }

    /**
     * Like getUserEmail, this turns a failure into an empty string.
     */
    fun getUserPhone(): String {
        return try {
            mStateManager.getOtpPhoneNumber()
        } catch (ex: Exception) {
            ""
        }
    }

    /**
     * A null action counts as registration, because null.equals("si") is false. So before any
     * result, or with no 'act' key, this returns true, and only an 'act' of "si" returns false.
     */
    fun isActionRegistration(): Boolean {
        return !action.equals("si")
    }

    fun isFirstTimeVSMScanDone(): Boolean {
        return mStateManager.isFirstTimeVSMScanDone()
    }

    fun isPrimaryEmailAdded(): Boolean {
        return mStateManager.isPrimaryEmailOTPVerifiedDone()
    }

    /**
     * With a null resultJson nothing is published and no analytics are sent, and the returned
     * LiveData holds only an earlier result, if there is one. Otherwise the JSON goes out under
     * the 'url' key, and affiliate analytics are sent once per call.
     */
    fun isRegistrationSuccess(resultJson: String?): LiveData<SyncStateDetails> {
        resultJson?.apply {
            McLog.d("registration", "JSON from UI = $this")
            EventValidateRegistrationResponse(registrationResultSource).also {
                it.data["url"] = resultJson
                Command.publish(it)
            }
            sendAffiliateAnalytics()
        }

        return syncStateDetails
    }

    fun isSubscriptionExpired(): Boolean{
        return subscription.isSubscriptionExpired()
    }

    /**
     * The affiliate id is read fresh from the state manager on each call.
     */
    private fun sendAffiliateAnalytics() {
        val map = HashMap<String, Any>().apply {
            put("userAttribute", "")
            put("product_affiliate_id", mStateManager.getAffId())
        }
        Command.publish(SendAnalyticsEvent(map))
    }

    /**
     * Acts only in the data migration flow. An empty migrated account id maps to the
     * create_account screen name and any other id maps to sign_in, and then pps_migrate_complete
     * is published with migratedUserSubscription and userType.
     */
    fun sendMigrationEventIfRequired(){
        if(mStateManager.isDataMigrationFlow()){
            val screenName: String?
            if(mStateManager.getMigratedAccountId().isEmpty()) {
                screenName = SCREEN_NAME_CREATE_ACCOUNT
            }else{
                screenName = SCREEN_NAME_SIGN_IN
            }

            MigrationActionAnalytics(
                actions = EVENT_ID_PPS_MIGRATE_COMPLETE,
                screen_name = screenName,
                from_user_subscription = mStateManager.migratedUserSubscription,
                subscription = mStateManager.userType
            ).publish()
        }
    }
}
