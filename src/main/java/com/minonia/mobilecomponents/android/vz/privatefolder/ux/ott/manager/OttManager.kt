/*
 * Starts the OTT profile registration screen and passes its result back to the code that asked for
 * it. launchOttProfileRegistration stores the caller's callback in ottCallBack and starts
 * OttRegistrationActivity. Later, notify invokes that stored callback and tags analytics when
 * registration succeeded. Profile completeness depends only on whether the
 * "cloud_for_life_user_id" key exists in the NAB preferences, which updateOttUserId writes.
 * Because the class is a singleton, ottCallBack is shared, so a second launch before notify
 * replaces the first caller's callback.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.manager

import android.content.Context
import android.content.Intent

import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.privatefolder.sdk.analytics.PrivateFolderDropOffRateAnalytics
import com.minonia.mobilecomponents.android.privatefolder.ux.integration.PrivateFolderIntegrationConfig
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.analytics.LockFolderAnalytics
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.view.OttRegistrationActivity

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Used for:
 * 1. Launching OTT Profile Registration process.
 * 2. Registration result callback in the [notify] method.
 */
@Singleton
class OttManager @Inject constructor(
    private val log: Log,
    private val context: Context,
    private val preferenceManager: PreferenceManager,
    private val lockFolderAnalytics: LockFolderAnalytics,
    private val pfDropOffRateAnalytics: PrivateFolderDropOffRateAnalytics,
    private val integrationConfig: PrivateFolderIntegrationConfig,
) : OttManageable {
    /**
     * Holds the callback from the latest launch; the no-op default means a notify with no prior
     * launch still tags analytics but informs nobody.
     */
    var ottCallBack: (Boolean, Boolean) -> Unit = { _, _ -> }

    /**
     * With OTT disabled the profile always counts as complete; otherwise only the key's presence
     * is checked, so even an empty stored value counts.
     */
    override fun isOttProfileComplete(): Boolean = if (integrationConfig.isOttEnabled()) {
        preferenceManager.getNABPreference().contains("cloud_for_life_user_id")
    } else {
        true
    }

    override fun launchOttProfileRegistration(ottCallBack: (Boolean, Boolean) -> Unit) {
        log.d(LOG_TAG, "Launch OTT registration")
        lockFolderAnalytics.tagOttProfileRegistrationScreenPresented()
        this.ottCallBack = ottCallBack
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a non-Activity context such as the
        // injected one, which Android otherwise rejects.
        context.startActivity(Intent(context, OttRegistrationActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun notify(isSuccess: Boolean, isCancelled: Boolean) {
        log.d(LOG_TAG, "OttManager notify")
        // The callback runs before the analytics check, so (false, true) for a cancel reaches the
        // caller but adds no tag.
        ottCallBack.invoke(isSuccess, isCancelled)

        // we need to only report successfully created OTT profiles
        // we don't report canceled or otherwise not created profiles in this method
        if (isSuccess) {
            pfDropOffRateAnalytics.addOttProfileCreatedUponRequestTag()
        }
    }

    /**
     * apply() writes to disk in the background but updates the in-memory preferences at once, so
     * isOttProfileComplete sees the key right after.
     */
    override fun updateOttUserId(ottGuid: String) {
        preferenceManager.getNABPreference().edit()
            .putString("cloud_for_life_user_id", ottGuid)
            .apply()
    }

    companion object {
        private const val LOG_TAG = "OttManager"
    }
}
