/*
 * Builds a logout event whose data map holds the trigger name, optional extras, a splash-launch
 * flag and whether the ledger has the user_authenticated state. The argument-taking constructors
 * first inject LedgerManager through the application's OauthComponent. The application must
 * therefore implement OauthComponentProvider, or the cast throws.
 */
package com.zenrivio.oauth.event

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.ledger.LedgerManager
import com.zenrivio.oauth.dagger.OauthComponentProvider
import javax.inject.Inject

class LogoutEvent : Event {
    companion object {
        const val LAUNCH_SPLASH = "launch_splash"
        const val TRIGGER = "trigger"
    }

    @Inject
    lateinit var mLedgerManager: LedgerManager

    /**
     * The no-argument constructor injects nothing and adds no data, so reading mLedgerManager
     * afterwards throws UninitializedPropertyAccessException.
     */
    constructor() {

    }

    constructor(
        application: Application,
        trigger: LogoutTrigger,
        eventExtra: Map<String, Any>? = null
    ) : this() {
        (application as OauthComponentProvider).getOauthComponent().inject(this)

        data[TRIGGER] = trigger.name
        // Extras are copied after the trigger, so an extra keyed "trigger" replaces it.
        // LAUNCH_SPLASH and user_authenticated are written later and override extras that use
        // those keys.
        eventExtra?.entries?.forEach {
            val key = it.key
            val value = it.value
            data[key] = value
        }
        data[LAUNCH_SPLASH] = true

        val userAuthenticated = mLedgerManager.isStatePresent("user_authenticated")
        data["user_authenticated"] = userAuthenticated
    }

    constructor(
        application: Application,
        trigger: LogoutTrigger,
        status: Int,
        launchSplash: Boolean = true,
        eventExtra: Map<String, Any>? = null
    ) : this(application, trigger, eventExtra) {
        // These run after the delegated constructor, so they override its values:
        // launchSplash=false replaces the true written there.
        data["status"] = status
        data[LAUNCH_SPLASH] = launchSplash
    }
}
