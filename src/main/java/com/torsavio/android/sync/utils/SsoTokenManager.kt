/*
 * Gets an SSO token for a subscription, either an emulated token when one is set or a token read
 * from a VLC content provider. getVlcToken checks for the emulated token, then asks
 * subscriberValidator about the subscription, broadcasts an establish-token request and queries
 * the two provider URIs. If no token comes back, it registers content observers whose onChange
 * sets vlcTokenAvailable, waits on waitObj in WAIT_TIME slices and re-queries after each change
 * notice. The observers are unregistered in a finally block. One instance is created lazily
 * through getInstance, and both getVlcToken overloads are synchronized on it, so only one token
 * fetch runs at a time.
 */
package com.torsavio.android.sync.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.torsavio.android.exceptions.SyncPlatformServiceException
import com.torsavio.android.systeminfo.SubscriptionManager
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.encryption.Encryption
import com.minonia.android.util.Log
import com.minonia.mockable.android.os.Build
import org.bouncycastle.util.encoders.Base64

class SsoTokenManager private constructor(private val context: Context, private val log: Log, private val encryption: Encryption) {

    /**
     * getVlcCursor tries these URIs in this order, and each one gets its own observer.
     */
    private val VLC_SILENT_CONTENT_URIS = arrayOf("content://com.pelvatix.loginclient/token/silent", "content://com.pelvatix.services.loginclient/token/silent")
    private val vlcContentObservers = ArrayList<ContentObserver>(VLC_SILENT_CONTENT_URIS.size)
    /**
     * VLCTokenContentObserver.onChange sets this and the wait loop reads and clears it; it only
     * means a new query is worth making, not that a token exists.
     */
    internal var vlcTokenAvailable = false
    /**
     * Used only for the timed wait. Nothing in this class calls notify on it, so each wait runs
     * the full WAIT_TIME unless the thread is interrupted.
     */
    private val waitObj = java.lang.Object()
    internal var subscriberValidator : SubscriberValidator

    /**
     * The validator's collaborators are built here from the given context, so it reads the
     * device's own TelephonyManager.
     */
    init {
        val preferenceManager = PreferenceManager(log, context, encryption)
        val subscriptionManager = SubscriptionManager(log, context, preferenceManager, Build())
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        subscriberValidator = SubscriberValidator(log, subscriptionManager,
            telephonyManager)
    }

    @Synchronized
    @Throws(SyncPlatformServiceException::class)
    fun getVlcToken(retryCount: Int): String? {
        val sharedPreferences = getSharedPreferences()
        // The default -1 means no subscription was chosen, and the validator then checks the SIM
        // through TelephonyManager instead of by carrier id.
        val subscriptionId = sharedPreferences.getInt("user_selected_subscription_id", -1)
        return getVlcToken(subscriptionId, retryCount)
    }

    /**
     * Returns the SSO token for the given subscription: the emulated token if one is set,
     * otherwise the token provided by VLC, waiting up to [retryCount] times for it to arrive.
     *
     * @param subscriptionId the id of the subscription
     * @param retryCount the number of waits for the VLC token
     * @return the token, or null if the SIM is not a Verizon subscriber or no token arrived
     */

    @Synchronized
    @Throws(SyncPlatformServiceException::class)
    fun getVlcToken(subscriptionId: Int, retryCount: Int): String? {
        // A non-blank emulated token is returned before the subscriber check, the broadcast and
        // any provider query.
        val emulatedToken = SsoHelper.getEmulatedSsoToken(context)
        log.d(LOG_TAG, "sendEstablishToken: emulatedToken= $emulatedToken")
        if (emulatedToken == null || emulatedToken.trim().isEmpty()) {
            if (!subscriberValidator.isVerizonSubscriber(subscriptionId)) {
                log.d(LOG_TAG, "Not a Verizon Sim, returning null")
                return null
            }
        }else {
            return emulatedToken
        }

        log.d(LOG_TAG, "Verizon Sim, getting the token")


        /****************************************************************
         * Communicate to VLC that we are interested in its auth token.
         */
        sendEstablishToken()
        var token: String? = null
        try{
            // If this first query throws, the finally block still runs; since no observers are
            // registered yet, it only clears an empty list.
            token = queryVlcToken(subscriptionId)
            if (token == null) {
                /**
                 * If the token is not there yet:
                 * 1. register the content observers
                 * 2. wait for it to come
                 * 3. try and read the token again
                 * 4. un-register the content observers
                 */
                registerVlcContentObservers()
                var waitRetryCount = 0
                // With retryCount 3 and WAIT_TIME 5000 there are at most three 5-second waits,
                // about 15 s, before null is returned; with retryCount 0 or less, no wait happens
                // and null is returned right after registering.
                while (waitRetryCount < retryCount) {
                    try {
                        synchronized(waitObj) {
                            waitObj.wait(WAIT_TIME.toLong())
                        }
                    } catch (e: InterruptedException) {
                        log.e(LOG_TAG, "InterruptedException: %s", e.message)
                    }
                    // The flag is cleared before the query, so a change that arrives during the
                    // query is seen on the next pass. A notice that still yields a null token
                    // keeps the loop going.
                    if (vlcTokenAvailable) {
                        vlcTokenAvailable = false
                        token = queryVlcToken(subscriptionId)
                        if (token != null) {
                            break
                        }
                    }
                    waitRetryCount++
                    log.d(LOG_TAG, "TokenContentObserver WaitRetryCount: $waitRetryCount")
                }
            }
        }finally {
            unregisterVlcContentObservers()
        }
        return token
    }

    /**
     * The disable check takes priority over emulation. Otherwise the result is true only when the
     * package manager reports at least one of the four telephony features.
     */
    fun checkIfSsoIsEnabled(): Boolean {
        if(SsoHelper.shouldDisableSso(log, context)){
            return false
        }
        else if (SsoHelper.shouldEmulateSso(log, context)){
            return true
        }

        // SSO is available when any of the Verizon telephony features is present
        val packageManager = getPackageManager()

        return packageManager != null && (packageManager.hasSystemFeature("com.pelvatix.hardware.telephony.lte")
                || packageManager.hasSystemFeature("com.pelvatix.hardware.telephony.ehrpd")
                || packageManager.hasSystemFeature("com.cybemex.telephony.lte")
                || packageManager.hasSystemFeature("com.cybemex.telephony.ehrpd"))
    }

    /**
     * The selection asks the provider to delete all tokens. Errors from an unknown URI or a
     * missing permission are caught in deleteVlcToken.
     */
    internal fun contentResolverDelete(uriStr: String) {
        context.contentResolver.delete(parseUri(uriStr), SSO_TOKEN_DELETE_SELECTION,
                arrayOf("true"))
    }

    /**
     * The two arguments fill the placeholders in order, subscription id first and then "true"; a
     * subscriptionId of -1 is sent as the string "-1".
     */
    internal fun contentResolverQuery(uriStr: String, subscriptionId: Int): Cursor? {
        val uri = parseUri(uriStr)
        return context.contentResolver.query(uri, null, SSO_TOKEN_QUERY_SELECTION,
                arrayOf(subscriptionId.toString(), "true"), null)
    }

    fun deleteVlcToken() {
        log.d(LOG_TAG, "Invalidating SSO Token")
        // When an emulated token is in use, the providers are left untouched.
        if (!TextUtils.isEmpty(SsoHelper.getEmulatedSsoToken(context))) {
            return
        }
        for (uriStr in VLC_SILENT_CONTENT_URIS) {
            try {
                contentResolverDelete(uriStr)
            } catch (e: IllegalArgumentException) {
                log.e(LOG_TAG, "IllegalArgumentException due to unknown URI - expected if one of engines is not installed. ignore")
            } catch (e: SecurityException) {
                log.e(LOG_TAG, "Exception when deleting token - App not signed or in system space")
            }

        }
    }

    internal fun getPackageManager(): PackageManager? {
        return context.packageManager
    }

    internal fun getSharedPreferences(): SharedPreferences {
        return context.getSharedPreferences(
                "app_level_preferences",
                Context.MODE_PRIVATE)
    }

    /**
     * Returns the first non-null cursor. If the first URI gives a cursor with no rows, the second
     * URI is not tried; the result is null only when both queries return null.
     */
    internal fun getVlcCursor(subscriptionId: Int): Cursor? {
        var cursor: Cursor? = null
        for (uriStr in VLC_SILENT_CONTENT_URIS) {
            cursor = contentResolverQuery(uriStr, subscriptionId)
            if (cursor != null) {
                log.d(LOG_TAG, "Requested VLC ContentUri: %s", uriStr)
                break
            }
        }
        return cursor
    }

    internal fun parseUri(uriString: String): Uri = Uri.parse(uriString)

    /**
     * Query VLC via the SilentToken Content Provider to find out if they have a token to return.
     *
     * @param subscriptionId the id of the subscription
     * @return The Base64 encoded login token as a String - or null if VLC has no token at this point.
     * @throws SyncPlatformServiceException
     */
    @Throws(SyncPlatformServiceException::class)
    internal fun queryVlcToken(subscriptionId: Int): String? {
        var cursor: Cursor? = null
        try {
            // The code-35 exception is thrown inside the try, so the catch below rethrows it, like
            // every other exception, as code 34.
            cursor = getVlcCursor(subscriptionId)
                    ?: throw SyncPlatformServiceException(35)

            // Only the first row is read. An empty cursor or a null token value falls through to
            // return null, and a missing token column makes getString throw, which ends as code
            // 34.
            if (cursor.moveToFirst()) {
                val tokenString = cursor.getString(cursor.getColumnIndex("token"))
                if (tokenString != null) {
                    // The string's bytes in the platform default charset are Base64-encoded, so
                    // "abc" is returned as "YWJj".
                    val token = tokenString.toByteArray()
                    val encodedToken = Base64.encode(token)
                    return String(encodedToken)
                }
            }
        }catch (e: Exception) {
            log.e(LOG_TAG, "queryVlcToken()->Exception:", e)
            throw SyncPlatformServiceException(34)
        } finally {
            if (cursor != null) {
                cursor.close()
            }
        }
        return null
    }

    internal fun registerContentObserver(uriStr: String, vlcTokenContentObserver: ContentObserver) {
        context.contentResolver.registerContentObserver(parseUri(uriStr), false,
                vlcTokenContentObserver)
    }

    internal fun registerVlcContentObservers() {
        // Observers left from an earlier call are removed first, so the list never holds
        // duplicates; a URI whose registration throws is logged and left out of the list.
        unregisterVlcContentObservers()
        for (uriStr in VLC_SILENT_CONTENT_URIS) {
            try {
                val obs = VLCTokenContentObserver(log, this)
                registerContentObserver(uriStr, obs)
                vlcContentObservers.add(obs)
            } catch (e: Exception) {
                log.e(LOG_TAG, "registerVlcContentObservers()->Exception:", e)
            }
        }
        log.d(LOG_TAG, "VLCTokenContentObserver Registered")
    }

    internal fun sendEstablishToken() {
        val tokenReq = Intent("com.zaltavo.verizon.ssoengine.Establish_Token")
        context.sendBroadcast(tokenReq)
        log.d(LOG_TAG, "sendEstablishToken: send broadcast to vzw")
    }

    internal fun unRegisterContentObserver(vlcTokenContentObserver: ContentObserver) {
        context.contentResolver.unregisterContentObserver(vlcTokenContentObserver)
    }

    /**
     * Unregister failures are ignored and the list is then cleared, so calling this twice, or with
     * nothing registered, is harmless.
     */
    internal fun unregisterVlcContentObservers() {
        for (obs in vlcContentObservers) {
            try {
                unRegisterContentObserver(obs)
            } catch (ex: IllegalStateException) {
                log.e(LOG_TAG, "IllegalArgumentException due to not previously registered. Ignore")
            }
        }
        log.d(LOG_TAG, "VLCTokenContentObserver UnRegistered")
        vlcContentObservers.clear()
    }


    /**
     * With a null Handler, onChange runs on the thread that delivers the notification, not on a
     * looper, while getVlcToken is blocked in its wait.
     */
    class VLCTokenContentObserver(val log: Log, val ssoTokenManager: SsoTokenManager) : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            log.d(LOG_TAG, "VLCTokenContentObserver onChange() called")
            ssoTokenManager.vlcTokenAvailable = true
        }
    }

    companion object {
        private const val LOG_TAG = "SsoTokenManager"
        private const val SSO_TOKEN_QUERY_SELECTION = "subscriptionId = ? AND alwaysReturnSubscriptionId = ?"
        private const val SSO_TOKEN_DELETE_SELECTION = "deleteAll = ?"
        /**
         * The value is in milliseconds, and it is a var so it can be changed at runtime; each wait
         * in getVlcToken reads it again.
         */
        internal var WAIT_TIME = 5 * 1000

        // Singleton Pattern Double-checked locking
        @SuppressLint("StaticFieldLeak")
        @Volatile private var localInstance: SsoTokenManager? = null

        /**
         * Checks localInstance again under the companion lock, so two threads that both saw null
         * create only one instance.
         */
        @Synchronized
        private fun createInstance(context: Context, log: Log, encryption: Encryption) {
            if (localInstance == null) {
                localInstance = SsoTokenManager(context, log, encryption)
                log.d(LOG_TAG, "SsoTokenManager instance created, should be the ONLY one!!!!!")
            }
        }

        /**
         * After the first call, the context, log and encryption passed in are ignored, and the
         * first instance is returned.
         */
        fun getInstance(context: Context,
                        log: Log, encryption: Encryption): SsoTokenManager {
            if (localInstance == null) {
                createInstance(context, log, encryption)
            }

            return localInstance!!
        }
    }
}
