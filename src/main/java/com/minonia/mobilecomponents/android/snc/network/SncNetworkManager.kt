/*
 * Downloads the SNC master config, the signature info with one public key per configuration file,
 * and each client configuration file through the Retrofit SncConfigApi, then keeps the verified
 * file contents in SncConfigStore. downloadSNCConfigFile yields the SncConfig. fetchSignatureData
 * fills a SignatureResponseHolder, calling loadCertificate for the keys. fetchConfigurationFiles
 * uses that config's URL map and that holder to download, verify, cache and version each outdated
 * file. Failures are turned into SncException by handleIOException or handleException, both of
 * which throw on every path, so a failing step ends the whole operation.
 */
package com.minonia.mobilecomponents.android.snc.network

import android.content.Context

import com.minonia.android.network.NetworkManager
import com.minonia.android.network.exceptions.OperationException
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.interfaces.SncConfigurable
import com.minonia.mobilecomponents.android.snc.model.SignatureResponseHolder
import com.minonia.mobilecomponents.android.snc.model.SncConfig
import com.minonia.mobilecomponents.android.snc.pinning.ConfigVerifier
import com.minonia.mobilecomponents.android.snc.store.SncConfigStore
import com.minonia.mobilecomponents.android.snc.utils.SncConfigUtils
import com.minonia.mockable.android.os.LooperUtils
import com.minonia.mockable.android.text.TextUtils

import java.io.IOException

import javax.inject.Inject
import javax.inject.Provider

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response

/**
 * This class is responsible to provide network adapter for the SNC lib.
 * It uses retrofit API
 */
class SncNetworkManager @Inject constructor(
    val context: Context,
    private val log: Log,
    private val textUtils: TextUtils,
    private val looperUtils: LooperUtils,
    private val sncConfigApiProvider: Provider<SncConfigApi>,
    private val sncConfigStore: SncConfigStore,
    private val configVerifier: ConfigVerifier,
    private val sncRequestHeaderBuilder: SncRequestHeaderBuilder,
    private val sncConfigUtils: SncConfigUtils,
    private val networkManagerProvider: Provider<NetworkManager>
) {

    /**
     * Executes synchronously and returns whatever parseSncConfig yields from the body, which may
     * be null. It throws SncException for an empty base URL, for any transport error (mapped by
     * handleIOException) and for a non-2xx status.
     */
    @Throws(SncException::class)
    fun downloadSNCConfigFile(sncConfigurable: SncConfigurable, currentVersion: Int): SncConfig? {
        log.d("SncNetworkManager", "> downloadSNCConfigFile (meaning SncConfig)")
        val url = sncConfigurable.baseUrl
        // Checked before any NetworkManager or API object is requested, so an unconfigured client
        // fails without touching the network.
        if (textUtils.isEmpty(url)) {
            throw SncException("err_url", "Can not download local SNC config: base url is empty")
        }

        // The request carries the opCo and the caller's current version, and supplies the URL,
        // headers and query parameters used for the call below.
        val networkRequest = networkManagerProvider.get().buildNetworkRequest(
            NSID_RETROFIT_SNC_CUSTOM,
            url,
            sncConfigurable.opCo,
            currentVersion
        )
        log.d("SncNetworkManager", "downloadSNCConfigFile: url: %s", networkRequest.url())

        // Reading sncConfigApi can itself throw SncException when the provider yields null.
        val fileCall: Call<ResponseBody> =
            sncConfigApi.getFile(networkRequest.url(), networkRequest.headerMap(), networkRequest.queryMap())

        log.d("SncNetworkManager", "------- requesting sncconfig using GET -------")
        // handleIOException returns Unit although it always throws, so Kotlin still sees response
        // as nullable, and the null test below is required for the smart cast.
        var response: Response<ResponseBody>? = null
        try {
            response = fileCall.execute()
        } catch (e: IOException) {
            log.e("SncNetworkManager", "IOException caught when fileCall.execute(), throwing SncException", e)
            handleIOException(e)
        }

        // Only the HTTP status is judged here; the body is passed straight to getInputStream.
        if (null == response || !response.isSuccessful) {
            throw SncException("err_generic", "downloadSNCConfigFile Response is unsuccessful")
        } else {
            log.d("SncNetworkManager", "------- response with sncconfig returned - HTTP_CODE_OK -------")
        }
        return sncConfigStore.parseSncConfig(sncConfigUtils.getInputStream(response))
    }

    /**
     * Walks configurationFiles in their declared order. The first failure throws through
     * handleException, so files before it stay cached with updated versions and files after it are
     * not tried. Example: files [a, b, c] where b fails gives a cached, then err_partial_config
     * with failedFileKeys [b, c].
     */
    internal fun fetchConfigurationFiles(
        sncConfig: SncConfig,
        signatureResponseHolder: SignatureResponseHolder,
        sncConfigurable: SncConfigurable
    ) {
        val configUrlMap = sncConfig.configUrlMap
        val sncConfigVersion = sncConfig.version

        for (fileKey: String in sncConfigurable.configurationFiles) {
            if (configUrlMap.containsKey(fileKey)) {
                // The stored version is per base URL and file key, so different SNC endpoints keep
                // separate versions.
                val clientConfVersion = sncConfigStore.getSncConfigFileVersion(sncConfigurable.baseUrl, fileKey)
                // Example: SncConfig version 5 with stored version 4 downloads; stored version 5
                // skips the file.
                if (isDownloadRequired(sncConfigVersion, clientConfVersion)) {
                    try {
                        val fileUrl: String? = configUrlMap[fileKey]
                        val networkRequest = networkManagerProvider.get().buildNetworkRequest(
                            NRID_SNC_GET_CLIENT_CONFIG_FILE,
                            fileUrl,
                            sncConfigurable
                        )
                        log.d("SncNetworkManager", "fetchConfigurationFiles: url: %s", networkRequest.url())
                        val call: Call<ResponseBody> =
                            sncConfigApi.getFile(networkRequest.url(), networkRequest.headerMap(), networkRequest.queryMap())

                        log.d("SncNetworkManager", "------ requesting: %s : %s", fileKey, fileUrl)
                        val response = call.execute()
                        log.d("SncNetworkManager", " SNC_Conf JSON : $fileKey : $fileUrl")
                        // A 2xx reply with no body also counts as a failure; the exception carries
                        // the HTTP code and message.
                        if (response == null || !response.isSuccessful || response.body() == null) {
                            handleException(fileKey, sncConfigurable, SncException(response.code(), response.message()))
                        } else {
                            // The returned bytes, not the raw body, are what get cached, so only
                            // output from the verifier reaches the store.
                            val decodedConfig: ByteArray =
                                configVerifier.verifyConfigData(
                                    signatureResponseHolder,
                                    sncConfigUtils.getInputStream(response),
                                    fileKey
                                )
                            // Kotlin's String(ByteArray) decodes as UTF-8.
                            val configString: String = String(decodedConfig)
                            log.d("SncNetworkManager", " SNC_Conf : Stored : $configString")
                            // The content is cached before the version is saved, so a failure
                            // while caching leaves the old version and the file is fetched again
                            // next time.
                            sncConfigStore.cacheConfig(sncConfigurable.baseUrl, fileKey, configString)
                            sncConfigStore.saveConfigVersion(sncConfigurable.baseUrl, fileKey, sncConfigVersion)
                        }
                    } catch (ioe: IOException) {
                        // The error code embeds the file key, e.g. err_io_settings for a key named
                        // settings; other exceptions below use err_<key>.
                        handleException(
                            fileKey,
                            sncConfigurable,
                            SncException(
                                String.format("err_io_%s", fileKey),
                                ioe.message,
                                ioe
                            )
                        )
                    } catch (e: Exception) {
                        handleException(
                            fileKey,
                            sncConfigurable,
                            SncException(
                                String.format("err_%s", fileKey),
                                e.message,
                                e
                            )
                        )
                    }
                }
            } else {
                // A key the client asks for but the server map lacks is a failure just like a
                // failed download.
                handleException(
                    fileKey,
                    sncConfigurable,
                    SncException("err_url", "Can not download $fileKey: url is empty")
                )
            }
        }
    }

    /**
     * Records whether signature checking is needed and the URL, downloads the signature list, then
     * loads one certificate per configuration file into the same holder. Request failures, an
     * empty body and runtime errors all surface as code 55 with the same message.
     */
    @Throws(SncException::class)
    internal fun fetchSignatureData(signatureUrl: String, sncConfigurable: SncConfigurable):
        SignatureResponseHolder {
        val signatureResponseHolder = SignatureResponseHolder()
        signatureResponseHolder.isSignatureVerificationRequired = sncConfigurable.isSignatureCheckRequired
        signatureResponseHolder.signatureUrl = signatureUrl
        if (signatureResponseHolder.signatureUrl == null) {
            throw SncException(55, "[signatureinfo] signature info url not present")
        }
        val call = sncConfigApi.getSignatureInfo(signatureResponseHolder.signatureUrl!!)
        log.d("SncNetworkManager", "Download signature started")
        try {
            val response = call.execute()
            val signatures = response.body()
            if (!response.isSuccessful || signatures == null) {
                throw SncException(55, "[signatureinfo] signature request failed")
            } else {
                signatureResponseHolder.signatures = signatures
                log.d("SncNetworkManager", "Download signature success %s", signatureResponseHolder.signatures.toString())
                return loadCertificate(signatureResponseHolder, sncConfigurable)
            }
        } catch (e: IOException) {
            throw SncException(55, "[signatureinfo] signature request failed")
        } catch (e: RuntimeException) {
            throw SncException(55, "[signatureinfo] signature request failed")
        }
    }

    /**
     * The provider is asked on every access, and a null result becomes SncException instead of a
     * later NullPointerException.
     */
    @get:Throws(SncException::class)
    val sncConfigApi: SncConfigApi
        get() = sncConfigApiProvider.get() ?: throw SncException("err_generic", "SncConfigApi object not initialized")

    /**
     * Classifies a per-file failure and always throws. A failed file after position 0 means
     * earlier files succeeded, giving err_partial_config. At position 0, or when not listed,
     * err_config_outdated applies when the store still has the configs; otherwise the original
     * code stays. Example: [a, b, c] failing on a with cached configs gives err_config_outdated,
     * keys [a, b, c].
     */
    internal fun handleException(fileName: String, sncConfigurable: SncConfigurable, sncException: SncException) {
        val configFileSet: ArrayList<String> = ArrayList()
        configFileSet.addAll(sncConfigurable.configurationFiles)
        val index = configFileSet.indexOf(fileName)
        if (index > 0) {
            sncException.code = "err_partial_config"
        } else if (sncConfigStore.isConfigAvailable(configFileSet, sncConfigurable.baseUrl)) {
            sncException.code = "err_config_outdated"
        }
        // The failed file plus every later one is reported, matching the files the aborted loop
        // never reached; an unlisted name reports only itself.
        sncException.failedFileKeys = if (configFileSet.isNotEmpty() && index >= 0) {
            configFileSet.subList(index, configFileSet.size)
        } else {
            listOf(fileName)
        }
        throw sncException
    }

    @Throws(SncException::class)
    fun handleIOException(ioException: IOException) {
        val cause = ioException.cause
        if (cause is OperationException) {
            val e = cause
            when (e.code) {
                54,
                56
                -> throw SncException("err_io_snc_pin", e.message, ioException)
                57 ->
                    throw SncException(57, e.message)
            }
        }
        throw SncException("err_io", ioException.message, ioException)
    }

    /**
     * Strictly greater, so equal versions skip the download and a lower server version never
     * replaces a cached file.
     */
    internal fun isDownloadRequired(sncConfigVersion: Int, configFileVersion: Int): Boolean {
        return sncConfigVersion > configFileVersion
    }

    /**
     * Each configuration file needs its own public key URL in the holder, otherwise code 55. The
     * first failure stops the loop, leaving keys already loaded in the holder. A network read
     * error becomes code 552.
     */
    @Throws(SncException::class)
    internal fun loadCertificate(
        signatureResponseHolder: SignatureResponseHolder,
        sncConfigurable: SncConfigurable
    ): SignatureResponseHolder {
        for (fileKey: String in sncConfigurable.configurationFiles) {
            val publicKeyUrl = signatureResponseHolder.getPublicKeyUrl(fileKey) ?: throw SncException(
                55,
                "[Certificate] loadCertificate url is null"
            )
            log.d("SncNetworkManager", "Public key url :: %s", publicKeyUrl)

            val call = sncConfigApi.getPublicCertificate(publicKeyUrl)
            try {
                val body = call.execute()
                val byteBody = body.body()
                if (!body.isSuccessful || byteBody == null) {
                    throw SncException(55, "[Certificate] loadCertificate is null")
                }
                // bytes() reads the whole certificate body into memory before storing it under the
                // file key.
                signatureResponseHolder.setPublicKey(fileKey, byteBody.bytes())
                log.d("SncNetworkManager", "Download Certificate   success %s", fileKey)
            } catch (e: IOException) {
                throw SncException(552, "Error reading from network")
            }
        }
        return signatureResponseHolder
    }

    /**
     * The four NSID constants and NRID_SNC_GET_SNC_CONFIG_FILE share one value; only
     * NRID_SNC_GET_CLIENT_CONFIG_FILE differs, by one.
     */
    companion object {
        const val NSID_OKHTTP_SNC = 0x10000000
        const val NSID_RETROFITAPI_SNC = 0x10000000
        const val NSID_BUILDSERVICE_SNC = 0x10000000
        const val NSID_RETROFIT_SNC_CUSTOM = 0x10000000

        const val NRID_SNC_GET_SNC_CONFIG_FILE = 0x10000000
        const val NRID_SNC_GET_CLIENT_CONFIG_FILE = 0x10000001

        private const val LOG_TAG = "SncNetworkManager"
        private const val searchVersion = "version"
    }
}
