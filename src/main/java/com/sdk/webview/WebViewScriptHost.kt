/*
 * Runs a script runtime inside a WebView that it creates itself, and exposes typed data sections
 * and API modules that all share one WebViewBridge. initialize switches to the main thread,
 * creates the WebView and bridge, and waits for the first page load. Before that wait ends it
 * builds every module and Section around the bridge, then passes the config to
 * window.SPSDK.default.initialize. Most getters call checkInitialized first, which throws a
 * NativeException while bridge is still null. The companion setUp starts Settings and Sdk and is
 * independent of initialize.
 */
package com.sdk.webview

import android.content.Context
import android.webkit.ConsoleMessage
import android.webkit.WebView
import androidx.webkit.WebViewCompat
import com.sdk.core.api.ApiClient
import com.sdk.core.error.NativeException
import com.sdk.core.model.data.Address
import com.sdk.core.model.data.BankAccount
import com.sdk.core.model.data.BasicInfo
import com.sdk.core.model.data.CreditCard
import com.sdk.core.model.data.DriverLicense
import com.sdk.core.model.data.Email
import com.sdk.core.model.data.HealthInsurance
import com.sdk.core.model.data.Identity
import com.sdk.core.model.data.NationalId
import com.sdk.core.model.data.Note
import com.sdk.core.model.data.Passport
import com.sdk.core.model.data.Phone
import com.sdk.core.model.data.SocialSecurityNumber
import com.sdk.core.model.data.Username
import com.sdk.core.runtime.Sdk
import com.sdk.core.settings.Settings
import com.sdk.webview.bridge.SdkConfig
import com.sdk.webview.bridge.WebViewBridge
import com.sdk.webview.host.ScriptHost
import com.sdk.webview.host.api.AccessibilityApi
import com.sdk.webview.host.api.Callback
import com.sdk.webview.host.api.Holder
import com.sdk.webview.host.api.HooksApi
import com.sdk.webview.host.api.LifecycleApi
import com.sdk.webview.host.api.PreferencesApi
import com.sdk.webview.host.api.SessionApi
import com.sdk.webview.modules.Accessibility
import com.sdk.webview.modules.BridgeCallback
import com.sdk.webview.modules.Channel
import com.sdk.webview.modules.Hooks
import com.sdk.webview.modules.Lifecycle
import com.sdk.webview.modules.Preferences
import com.sdk.webview.modules.Section
import com.sdk.webview.modules.Session
import com.sdk.webview.modules.Storage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class WebViewScriptHost(applicationContext: Context) : ScriptHost {

    private val appContext: Context = applicationContext
    /**
     * Assigned only inside initialize, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var webView: WebView
    /**
     * Stays null until initialize runs, and checkInitialized treats its null state as the only
     * readiness marker.
     */
    var bridge: WebViewBridge? = null

    /**
     * Read by the console listener on each message, so the most recent listener set through
     * setMeasureListener gets the messages, whether it was set before or after initialize.
     */
    private var onMeasure: ((String) -> Unit)? = null

    private lateinit var callbackInstance: Callback

    private lateinit var channel: Channel
    private lateinit var apiClient: ApiClient
    /**
     * Built at construction from appContext, which is declared above so it is already assigned;
     * unlike the other modules it does not depend on the bridge.
     */
    private var storage = Storage(appContext)
    private lateinit var identitySection: Section<Identity>
    private lateinit var healthInsuranceSection: Section<HealthInsurance>
    private lateinit var phoneSection: Section<Phone>
    private lateinit var passportSection: Section<Passport>
    private lateinit var creditCardSection: Section<CreditCard>
    private lateinit var addressSection: Section<Address>
    private lateinit var basicInfoSection: Section<BasicInfo>
    private lateinit var driverLicenseSection: Section<DriverLicense>
    private lateinit var bankAccountSection: Section<BankAccount>
    private lateinit var noteSection: Section<Note>
    private lateinit var emailSection: Section<Email>
    private lateinit var usernameSection: Section<Username>
    private lateinit var nationalIdSection: Section<NationalId>
    private lateinit var socialSecurityNumberSection: Section<SocialSecurityNumber>
    private lateinit var sessionInstance: Session
    private lateinit var hooksInstance: Hooks
    private lateinit var accessibilityInstance: Accessibility
    private lateinit var lifecycleInstance: Lifecycle
    private lateinit var preferencesInstance: Preferences

    override fun setMeasureListener(listener: (String) -> Unit) {
        onMeasure = listener
    }

    /**
     * Skips checkInitialized, so reading it before initialize throws
     * UninitializedPropertyAccessException instead of the NativeException that the other getters
     * throw.
     */
    override val identity: Holder<Identity>
        get()  {
            return identitySection
        }

    override val healthInsurance: Holder<HealthInsurance>
        get()  {
            // The check runs before the lateinit read, so a caller sees a NativeException with
            // code "not_initialized" rather than an uninitialized-property error.
            checkInitialized()
            return healthInsuranceSection
        }

    override val phone: Holder<Phone>
        get()  {
            checkInitialized()
            return phoneSection
        }

    override val driverLicense: Holder<DriverLicense>
        get()  {
            checkInitialized()
            return driverLicenseSection
        }

    override val creditCard: Holder<CreditCard>
        get()  {
            checkInitialized()
            return creditCardSection
        }

    override val socialSecurityNumber: Holder<SocialSecurityNumber>
        get()  {
            checkInitialized()
            return socialSecurityNumberSection
        }

    override val username: Holder<Username>
        get()  {
            checkInitialized()
            return usernameSection
        }

    override val nationalId: Holder<NationalId>
        get()  {
            checkInitialized()
            return nationalIdSection
        }

    override val email: Holder<Email>
        get()  {
            checkInitialized()
            return emailSection
        }
    override val passport: Holder<Passport>
        get()  {
            checkInitialized()
            return passportSection
        }

    override val bankAccount: Holder<BankAccount>
        get()  {
            checkInitialized()
            return bankAccountSection
        }

    override val session: SessionApi
        get()  {
            checkInitialized()
            return sessionInstance
        }

    override val hooks: HooksApi
        get()  {
            checkInitialized()
            return hooksInstance
        }

    override val accessibility: AccessibilityApi
        get()  {
            checkInitialized()
            return accessibilityInstance
        }

    override val lifecycle: LifecycleApi
        get()  {
            checkInitialized()
            return lifecycleInstance
        }

    override val preferences: PreferencesApi
        get()  {
            checkInitialized()
            return preferencesInstance
        }

    companion object {
        /**
         * Starts Settings and then Sdk with the given context; nothing in this class calls it.
         */
        fun setUp(context: Context) {
            Settings.start(context)
            Sdk.start(context)
        }
    }
   
    /**
     * Set only by close(); initialize reads it before creating anything.
     */
    private var closed: Boolean = false
    override fun isClosed(): Boolean {
        return closed
    }

     private fun checkInitialized() {
        if (bridge == null) {
            throw NativeException("NativeException", "Webview not initalized", "NATIVE", "not_initialized")
        }
    }

     /**
      * Reads the installed WebView package on the main thread and takes the part of versionName
      * before the first dot as the major version. For example "96.0.4664.45" gives 96, which
      * returns true, and "94.0.1" returns false. No package also returns false. A first part that
      * is not numeric makes toInt throw NumberFormatException.
      */
     override suspend fun isWebViewSupported(): Boolean {
        return withContext(Dispatchers.Main) {
            val webviewPackage = WebViewCompat.getCurrentWebViewPackage(appContext)
                ?: return@withContext false
            val version = webviewPackage.versionName
            val major = version.split(".")[0].toInt()
            return@withContext major >= 95
        }
    }

    override suspend fun setConfig(config: SdkConfig) {
         // encodeDefaults = true writes fields left at their default values into the JSON too.
         // bridge!! throws NullPointerException if this is called before initialize. Here evaluate
         // gets true as its second argument, while initialize passes false.
         bridge!!.evaluator().evaluate("window.SPSDK.default.setConfig(${Json {
              encodeDefaults = true
          }.encodeToString(config)})", true)
     }

    override suspend fun initialize(config: SdkConfig) {
        withContext(Dispatchers.Main) {
            if (isClosed()) return@withContext
            // The block runs synchronously and builds every module, but the coroutine only resumes
            // once onPageFinished fires, so all sections exist by the time execution continues.
            suspendCoroutine<Unit> { continuation ->
                webView = WebView(appContext)
                bridge = WebViewBridge(webView)
                // resume only once, on the first page load
                var resumed = false
                bridge!!.onPageFinished = {
                    if (!resumed) {
                        resumed = true
                        continuation.resume(Unit)
                    }
                }
                // The onPageFinished handler is assigned first, so it is already in place for any
                // load that start() begins.
                bridge!!.start()
                sessionInstance = Session(bridge!!)
                hooksInstance = Hooks(bridge!!)
                // The config must have a "default" entry or !! throws NullPointerException. For
                // example, a map holding only a "staging" key fails here after the bridge has
                // already started.
                val api = config.apiUrlConfig["default"]!!
                apiClient = ApiClient(appContext, api)
                channel = Channel(bridge!!)
                accessibilityInstance = Accessibility(bridge!!)
                lifecycleInstance = Lifecycle(bridge!!)
                callbackInstance = BridgeCallback(bridge!!)
                // Only messages at TIP level are checked, and the whole text including the prefix
                // is passed on. For example, TIP "[MEASURE] load 120ms" reaches onMeasure
                // unchanged, while the same text at LOG level is dropped.
                bridge!!.setConsoleListener {
                    val level = it.messageLevel()
                    val message = it.message()
                    if (level == ConsoleMessage.MessageLevel.TIP) {
                        // forward [MEASURE] console messages to the listener
                        if (message.startsWith("[MEASURE]"))
                            onMeasure?.invoke(message)
                    }
                }
                preferencesInstance = Preferences(bridge!!)
                // Each Section receives the shared bridge, its model's serializer and the type
                // name as a string.
                addressSection = Section(bridge!!, Address.serializer(), "Address")
                bankAccountSection = Section(
                    bridge!!,
                    BankAccount.serializer(),
                    "BankAccount"
                )
                basicInfoSection =
                    Section(bridge!!, BasicInfo.serializer(), "BasicInfo")
                creditCardSection =
                    Section(bridge!!, CreditCard.serializer(), "CreditCard")
                driverLicenseSection =
                    Section(bridge!!, DriverLicense.serializer(), "DriverLicense")
                emailSection = Section(bridge!!, Email.serializer(), "Email")
                healthInsuranceSection =
                    Section(bridge!!, HealthInsurance.serializer(), "HealthInsurance")
                passportSection = Section(bridge!!, Passport.serializer(), "Passport")
                phoneSection = Section(bridge!!, Phone.serializer(), "Phone")
                socialSecurityNumberSection = Section(
                    bridge!!,
                    SocialSecurityNumber.serializer(),
                    "SocialSecurityNumber"
                )
                usernameSection = Section(bridge!!, Username.serializer(), "Username")
                nationalIdSection =
                    Section(bridge!!, NationalId.serializer(), "NationalId")
                identitySection = Section(bridge!!, Identity.serializer(), "Identity")
                noteSection = Section(bridge!!, Note.serializer(), "Note")
            }
            // Runs only after the first page load has resumed the coroutine, still on the main
            // dispatcher.
            bridge!!.evaluator().evaluate("window.SPSDK.default.initialize(${Json {
                encodeDefaults = true
            }.encodeToString(config)})", false)
            // Sets closed to true, so any later initialize call returns at the isClosed check
            // without creating a second WebView.
            close()

        }
    }

    /**
     * Only flips the flag; webView and bridge stay assigned, and the getters keep working.
     */
    fun close() {
        closed = true
    }

}
