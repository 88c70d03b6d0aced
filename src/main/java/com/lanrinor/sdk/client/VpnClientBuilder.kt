package com.lanrinor.sdk.client

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.work.WorkManager
import com.lanrinor.sdk.api.ApiServicePriorityQueue
import com.lanrinor.sdk.api.ssocks.SSocks
import com.lanrinor.sdk.auth.Credential
import com.lanrinor.sdk.model.VpnConnectionSpec
import com.lanrinor.sdk.model.VpnProtocol
import com.lanrinor.sdk.security.PinnedHostCertificateSet
import com.lanrinor.sdk.vpnservice.VpnConnection
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.io.SequenceInputStream
import java.security.cert.CertificateFactory
import java.util.Vector
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner

/**
 * A builder class to help facilitate client initialization. See [build] for more information
 */
@Suppress("TooManyFunctions")
public class VpnClientBuilder (context: Context) {
    private lateinit var apiServicePriorityQueue: ApiServicePriorityQueue
    private var certificateInputStream: InputStream? = null
    /**
     * Only the application context is kept, so the builder never holds on to an Activity passed to
     * the constructor.
     */
    private val context: Context = context.applicationContext
    private val connectionSpec =
        VpnConnectionSpec()
    private val hostCertificateBuilder =
        PinnedHostCertificateSet()

    private var client: VpnClient? = null
    private var clientCredential: Credential? = null
    private var enableOkHttpRequestLogging = false
    private var hostName: String? = null
    private var manager: VpnConnection? = null
    private var partnerName: String? = null
    private lateinit var socks: SSocks
    private var token: Credential? = null
    private var enableAnalytics = true
    private  var clientValuesAnalytics : Map<String,Any?> = emptyMap()
    /**
     * OPENVPN is used unless setVpnProtocol is called; the value is read only inside build.
     */
    private var vpnProtocol = VpnProtocol.OPENVPN

    init {
        // An Activity passed to the constructor doubles as the config activity
        if (context is Activity) {
            // An Activity given to the constructor is registered by its class name, so callers
            // need not also call setConfigActivity.
            setConfigActivity(context)
        }
    }

    public fun <T : Activity?> setConfigActivity(activityClass: T): VpnClientBuilder {
        // T is nullable, so null has to be rejected at runtime before its class name is read.
        require(!(activityClass == null)) { "Config activity class must not be null" }
        this.connectionSpec.configActivity = activityClass.javaClass.name
        return this
    }

    public fun setConfigActivity(activityClass: Class<out Activity?>): VpnClientBuilder {
        this.connectionSpec.configActivity = activityClass.name
        return this
    }

    public fun alwaysShowDefaultNotification(): VpnClientBuilder {
        this.connectionSpec.setAlwaysShowDefaultNotification()
        return this
    }

    /**
     * Construct the [VpnClient] using the parameters given to this
     * [VpnClientBuilder].
     *
     * @return [VpnClient]
     */
    public fun build(): VpnClient {
        if (this.hostName.isNullOrEmpty()) {
            require(this.hostCertificateBuilder.getPinCount(this.hostName!!) < 2) {
                "Please provide a hostname and implement certificate pinning using " +
                    "VpnClientBuilder#setHostname. At least one backup pin is required."
            }
        }

        // Partner name and config activity are checked before any assets are opened or services
        // are configured, so a bad setup fails early with a clear message.
        require(!this.partnerName.isNullOrEmpty()) { "Please provide a valid partner name." }
        require(!(this.connectionSpec.configActivity == null)) {
            "Please specify a Launch Activity " +
                "by using PolarbearClient.Builder#setConfigActivity, or by supplying an Activity in " +
                "the Builder's constructor."
        }

        // The bundled root certificates are used only when the fallback api is on. A missing asset
        // becomes a RuntimeException, which aborts build.
        if (this.connectionSpec.useFallbackApi) {
            try {
                val certificateStreams = Vector<InputStream>()
                certificateStreams.add(BufferedInputStream(context.assets.open("certificates/AmazonRootCA1.pem")))
                certificateStreams.add(BufferedInputStream(context.assets.open("certificates/AmazonRootCA2.pem")))
                certificateStreams.add(BufferedInputStream(context.assets.open("certificates/AmazonRootCA3.pem")))
                certificateStreams.add(BufferedInputStream(context.assets.open("certificates/AmazonRootCA4.pem")))
                certificateStreams.add(BufferedInputStream(context.assets.open("certificates/BaltimoreCyberTrustCA.pem")))
                certificateStreams.add(BufferedInputStream(context.assets.open("certificates/SFSRootCAClass2.pem")))
                certificateStreams.add(BufferedInputStream(context.assets.open("certificates/SFSRootCAG2.pem")))

                // Create a single InputStream from all the certificate InputStreams
                val certificateInputStream = SequenceInputStream(certificateStreams.elements())

                try {
                    val certificateFactory = CertificateFactory.getInstance("X.509")
                    val certificates = certificateFactory.generateCertificates(certificateInputStream)

                    for (certificate in certificates) {
                        // Each bundled certificate is pinned for both fallback hosts, so either
                        // host accepts a chain through any of these roots.
                        hostCertificateBuilder.add("fallback-api-1.example", CertificatePinner.pin(certificate))
                        hostCertificateBuilder.add("fallback-api-2.example", CertificatePinner.pin(certificate))
                    }
                } catch (e: Exception) {
                    // A parse failure is only logged, and build goes on with whatever pins were
                    // added before it.
                    TBLog.e(TAG, e.localizedMessage)
                }
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }

        this.token = Provider.credential(context)
        // Records whether the caller supplied a credential. Otherwise an in-memory credential is
        // used, and the client is told which case applies.
        val isExternallyProvidedCredential = this.clientCredential != null
        val clientCredential = this.clientCredential ?: Provider.inMemoryCredential()
        // The base service is configured first. The optional services (fallback, ECH, SSocks,
        // QUIC) are then enabled only if their flag is set in the connection spec.
        apiServicePriorityQueue = ApiServicePriorityQueue().apply {
            configureBaseApiService(
                baseApiUrl = hostName!!,
                credential = clientCredential,
                pinnedHostCertificateSet = hostCertificateBuilder,
                certificateInputStream = certificateInputStream,
                context = this@VpnClientBuilder.context,
                enableOkHttpRequestLogging = enableOkHttpRequestLogging
            )

            if (connectionSpec.useFallbackApi) {
                enableBlueBear(
                    credential = clientCredential,
                    pinnedHostCertificateSet = hostCertificateBuilder,
                    certificateInputStream = certificateInputStream,
                    context = this@VpnClientBuilder.context,
                    enableOkHttpRequestLogging = enableOkHttpRequestLogging
                )
            }

            if (connectionSpec.useEch) {
                enableEch(
                    baseApiUrl = hostName!!,
                    credential = clientCredential,
                    pinnedHostCertificateSet = hostCertificateBuilder,
                    certificateInputStream = certificateInputStream,
                    context = this@VpnClientBuilder.context,
                    enableOkHttpRequestLogging = enableOkHttpRequestLogging
                )
            }
        }
        val workManager = WorkManager.getInstance(context)
        // SSocks is created on every build, even when useSsocks is off, because it is always
        // passed to the client.
        socks = SSocks(context, workManager)

        if (connectionSpec.useSsocks) {
            apiServicePriorityQueue.enableSsocks(
                baseApiUrl = hostName!!,
                credential = clientCredential,
                pinnedHostCertificateSet = hostCertificateBuilder,
                certificateInputStream = certificateInputStream,
                context = this@VpnClientBuilder.context,
                enableOkHttpRequestLogging = enableOkHttpRequestLogging,
                sSocks = socks
            )
        }

        if (connectionSpec.useQuic) {
            apiServicePriorityQueue.enableQuic(
                baseApiUrl = hostName!!,
                credential = clientCredential,
                pinnedHostCertificateSet = hostCertificateBuilder,
                certificateInputStream = certificateInputStream,
                context = this@VpnClientBuilder.context,
                enableOkHttpRequestLogging = enableOkHttpRequestLogging
            )
        }

        // Ensure the VpnConnection is never null.
        if (this.manager == null) {
            // The VPN connection type follows the protocol from setVpnProtocol. The when covers
            // both enum values, so manager is non-null afterwards.
            this.manager = when (vpnProtocol) {
                VpnProtocol.OPENVPN -> {
                    Provider.vpnConnection(context)
                }
                VpnProtocol.WIREGUARD -> {
                    Provider.wgvpnConnection(context)
                }
            }
        }
        // A previously set client is reused as is; otherwise a new one is built from the manager,
        // stored token, spec, partner name and api queue.
        val vpnClient = this.client ?: Provider.client(context, this.manager!!, this.token!!,
            this.connectionSpec, this.partnerName!!, isExternallyProvidedCredential,
            apiServicePriorityQueue, socks)

        // Analytics settings are applied to the client every time build runs, including when an
        // existing client is returned.
        vpnClient.enableAnalytics(enableAnalytics, clientValuesAnalytics)
        return vpnClient
    }

    /**
     * Configures if an application should send analytics data, and analytics data for the app
     *
     * @param enableAnalytics value enable or disable analytics sending
     * @param clientValuesAnalytics a map with the keys as strings and values should be of any type
     * @return VpnClient.Builder
     */
    public fun enableAnalytics(
        enableAnalytics: Boolean,
        clientValuesAnalytics: Map<String, Any?>
    ): VpnClientBuilder {
        this.enableAnalytics = enableAnalytics
        // The map is stored as given and used only when build calls enableAnalytics on the client.
        this.clientValuesAnalytics = clientValuesAnalytics
        return this
    }

    /**
     * Configures if an application should support the kill switch.
     *
     * @param enableKillSwitch kill switch value
     * @return VpnClient.Builder
     */
    public fun enableKillSwitch(enableKillSwitch: Boolean): VpnClientBuilder {
        this.connectionSpec.enableKillSwitch = enableKillSwitch
        return this
    }

    /**
     * Configures if an application should be using the StealthBear feature.
     *
     * @param enableObfuscation obfuscation enabled/disabled flag
     * @return VpnClient.Builder
     */
    public fun enableObfuscation(enableObfuscation: Boolean): VpnClientBuilder {
        this.connectionSpec.enableObfuscation = enableObfuscation
        return this
    }

    /**
     * Configures the api services to log requests and responses from the server.
     * This is a development feature to aid in testing requests in a controlled environment.
     *
     * @param enableOkHttpRequestLogging http request/response logging flag
     * @return VpnClient.Builder
     */
    public fun enableOkHttpRequestLogging(enableOkHttpRequestLogging: Boolean): VpnClientBuilder {
        this.enableOkHttpRequestLogging = enableOkHttpRequestLogging
        return this
    }

    /**
     * Set the Broadcast Receiver class.
     *
     * @param broadcastReceiver The `.class` that will handle the user interactions outside the
     * the app.
     * @return VpnClient.Builder
     */
    public fun setBundleBroadcastReceiver(broadcastReceiver: Class<out BroadcastReceiver?>): VpnClientBuilder {
        this.connectionSpec.setBroadcast(broadcastReceiver.name)
        return this
    }

    /**
     * Set the credential to be used for caching
     *
     * @param clientCredential The [com.lanrinor.sdk.auth.Credential]
     * @return VpnClient.Builder
     */
    public fun setClientCredential(clientCredential: Credential?): VpnClientBuilder {
        this.clientCredential = clientCredential
        return this
    }

    /**
     * Set the host name of the partner's Polarbear.
     *
     * @param hostname A polarbear partner's hostname
     * @param spkiPins SPKI pins (MUST SUPPLY MORE THAN 1)
     *
     *
     * Note: Though the vararg is being used, at its bare minimum two certificates
     * must be enforced in production environments.
     *
     * @return VpnClient.Builder
     */
    public fun setHostname(hostname: String, vararg spkiPins: String): VpnClientBuilder {
        var hostname = hostname
        // Ensures a trailing slash so the stored base hostname always ends in "/".
        if (!hostname.endsWith("/")) {
            hostname = "$hostname/"
        }

        this.hostName = hostname
        // Strip the scheme and the trailing slash to get the pinned host
        val url = hostname.replaceFirst("^https?://".toRegex(), "").replace("/$".toRegex(), "")

        // Pins are added on top of any earlier ones, so calling this more than once adds more pins
        // rather than replacing them.
        hostCertificateBuilder.add(url, *spkiPins)
        return this
    }

    /**
     * Set whether the sdk should log or not
     *
     * @param loggingEnabled flag
     * @return VpnClient.Builder
     */
    public fun setLoggingEnabled(loggingEnabled: Boolean): VpnClientBuilder {
        this.connectionSpec.loggingEnabled = loggingEnabled
        return this
    }

    /**
     * Set how many times the SDK should attempt to connect.
     *
     * @param maximumConnectionAttempts VPN connection attempts
     * @return VpnClient.Builder
     */
    public fun setMaximumConnectionAttempts(maximumConnectionAttempts: Int): VpnClientBuilder {
        this.connectionSpec.maxConnectionAttempts = maximumConnectionAttempts
        return this
    }

    /**
     * Set the duration after which to disconnect the VPN connection after the network goes idle.
     * The duration must be at least 30 seconds.
     **/
    public fun setNetworkInactivityTimeout(networkInactivityTimeout: Long, timeUnit: TimeUnit): VpnClientBuilder {
        // The timeout is converted to whole seconds before the check. For example, 29999 ms
        // truncates to 29 s and is rejected, while 30 s or 1 minute is accepted.
        val timeoutInSeconds = timeUnit.toSeconds(networkInactivityTimeout.toLong());
        require(timeoutInSeconds >= 30L) {
            "Timeout must be greater than 30 seconds."
        }
        this.connectionSpec.networkInactivityTimeout = timeoutInSeconds
        return this
    }

    /**
     * Set the partner that is referencing the SDK.
     *
     * @param partnerName The name of the partner referencing the SDK
     * @return VpnClient.Builder
     */
    public fun setPartnerName(partnerName: String): VpnClientBuilder {
        this.partnerName = partnerName
        return this
    }

    /**
     * Set the VpnProtocol and cache dns ips, only takes the value when doing build.
     *
     * @param vpnProtocol Either openVpn or WireGuard
     * @param dnsIps ip list provided to cache
     * @return VpnClient.Builder
     */
    public fun setVpnProtocol(vpnProtocol: VpnProtocol, dnsIps: Array<String>): VpnClientBuilder {
        this.vpnProtocol = vpnProtocol
        // The DNS IPs go into the spec right away, but the protocol takes effect only when build
        // creates the connection.
        this.connectionSpec.dnsIps = dnsIps
        return this
    }

    /**
     * Configures the sdk to use Encrypted Client Hello, or, ECH
     *
     * @param useEch value flag
     * @return VpnClient.Builder
     */
    public fun useEch(useEch: Boolean): VpnClientBuilder {
        this.connectionSpec.useEch = useEch
        return this
    }

    /**
     * Configures the sdk to also use the fallback api urls, pinned to the bundled
     * root certificates.
     *
     * Note: These urls are to be used strictly as a backup to primary Polar api connections.
     *
     * @param useFallbackApi value flag
     * @return VpnClient.Builder
     */
    public fun useFallbackApi(useFallbackApi: Boolean): VpnClientBuilder {
        this.connectionSpec.useFallbackApi = useFallbackApi
        return this
    }

    /**
     * Use QUIC as an api service
     *
     * @param useQuic flag
     * @return VpnClient.Builder
     */
    public fun useQuic(useQuic: Boolean): VpnClientBuilder {
        this.connectionSpec.useQuic = useQuic
        return this
    }

    /**
     * Use SSocks to force requests over proxied network
     *
     * @param useSsocks flag
     * @return VpnClient.Builder
     */
    public fun useSsocks(useSsocks: Boolean): VpnClientBuilder {
        this.connectionSpec.useSsocks = useSsocks
        return this
    }

    /**
     * Set the Notification Id to add a service notification.
     *
     * @param notificationId The notification id
     * @return VpnClient.Builder
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public fun withCustomNotification(notificationId: Int): VpnClientBuilder {
        this.connectionSpec.notificationId = notificationId
        return this
    }

    /**
     * Sets the custom notification action texts.
     */
    public fun withNotificationAction(actions: VpnConnectionSpec.NotificationAction?): VpnClientBuilder {
        this.connectionSpec.setNotificationAction(actions)
        return this
    }

    /**
     * Sets the custom notification status texts
     */
    public fun withNotificationStatus(messages: VpnConnectionSpec.NotificationStatus?): VpnClientBuilder {
        // A null argument throws NullPointerException here, even though the parameter type accepts
        // null.
        this.connectionSpec.setNotificationStatuses(messages!!)
        return this
    }

    /**
     * Add a list of package names to be added to this application's whitelist. An empty
     * set is ignored.
     *
     * @param whitelistPackageNames A list of package names in string form.
     * Note: Use application.getPackageName() to aquire the package name of an application.
     * @return VpnClient.Builder
     */
    public fun withWhitelistEnabled(whitelistPackageNames: Set<String>): VpnClientBuilder {
        // An empty set leaves any earlier whitelist in the spec unchanged instead of clearing it.
        if (whitelistPackageNames.isEmpty()) {
            TBLog.w(TAG, "Supplied application whitelist of size " + whitelistPackageNames.size + ", " +
                "ignoring")
            return this
        }

        this.connectionSpec.whiteListPackages = whitelistPackageNames
        return this
    }

    public companion object {
        private const val TAG = "VpnClientBuilder"
    }
}
