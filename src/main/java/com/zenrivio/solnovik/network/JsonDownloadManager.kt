/*
 * Keeps the app's downloaded JSON configuration current. It fetches an update descriptor, picks
 * the zip that matches the current JSON version, downloads it and checks its checksum,
 * trial-extracts and validates it in a cache folder, then extracts it into the download folder and
 * records the checksum. initialize() reads the saved update.json and calls startInit only when
 * that file is missing or expired; startInit reinitializes on a background coroutine and
 * reschedules UpdateJsonDownloadWorker. initializeFromBG runs the same download path without
 * checking the worker. Each path calls initCoreDataStorage before it touches the shared storage.
 */
package com.zenrivio.solnovik.network

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.work.WorkInfo
import com.google.gson.Gson
import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.SolnoVikInitializer
import com.zenrivio.solnovik.api.store.CoreDataStorage
import com.zenrivio.solnovik.data.AttributeConfig
import com.zenrivio.solnovik.data.DataParsingException
import com.zenrivio.solnovik.data.update.Checksum
import com.zenrivio.solnovik.data.update.Config
import com.zenrivio.solnovik.data.update.UpdateConfig
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.jsonconfig.JsonConfiguration
import com.zenrivio.solnovik.jsonconfig.JsonFileValidator
import com.zenrivio.solnovik.utils.FileUtil
import com.zenrivio.solnovik.utils.SingletonHolder
import com.zenrivio.solnovik.worker.UpdateJsonDownloadWorker
import com.zenrivio.solnovik.worker.core.WorkerBuilder
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult

class JsonDownloadManager private constructor(private val context: Context) {
    /**
     * Only initCoreDataStorage assigns this; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var coreDataStorage: CoreDataStorage

    /**
     * The companion is a SingletonHolder built from the private constructor reference, so
     * instances come from the holder and cannot be constructed directly.
     */
    companion object : SingletonHolder<JsonDownloadManager,
            Context>(::JsonDownloadManager)

    private val TAG: String = "JsonDownloadManager"

    /**
     * Returns null both when the stored config is still valid and when download or saving fails,
     * so callers cannot tell "not needed" from "failed"; a non-null result means a fresh config
     * was downloaded and persisted.
     */
    private suspend fun downloadAndSaveUpdateConfig(): UpdateConfig? {
        AnalyticsLogging.d(TAG, "Started Downloading Update.json")
        initCoreDataStorage(context)
        val updateConfig = coreDataStorage.updateConfigExpiry
        // When a stored, unexpired config is reported, the network is skipped entirely.
        if (UpdateConfig.updateConfigExistNotExpired(context, updateConfig)) {
            // local update config haven't expired
            return null
        }
        /**
         * Download UpdateConfig from server and parse it to a data object.
         * If the download fails, return null.
         */
        val downloadedUpdateConfig: UpdateConfig = downloadUpdateConfig() ?: run {
            AnalyticsLogging.d(TAG, "Unable to download update.json")
            return null
        }
        AnalyticsLogging.d(TAG, "Downloading update.json completed.")
        /**
         * Write downloaded UpdateConfig data object to Json.
         * If the write fails, return null.
         */
        val strUpdateConfig = Gson().toJson(downloadedUpdateConfig)
        // The parsed object is serialized again with Gson, so the saved file holds what this
        // object serializes to, not the raw server response.
        val inputStream: InputStream = ByteArrayInputStream(strUpdateConfig.toByteArray())
        AnalyticsLogging.d(TAG, "Saving update.json to Files folder")
        val persisted = downloadedUpdateConfig.persistUpdateConfig(context, inputStream)
        inputStream.close()
        if (!persisted) {
            AnalyticsLogging.d(
                TAG,
                "Unable to write update.json to Files folder"
            )
            // failure
            return null
        }
        AnalyticsLogging.d(TAG, "saving update.json completed.")
        AnalyticsLogging.d(
            TAG,
            "Saving ttl to sharedPref. ttl value " + downloadedUpdateConfig.ttl
        )
        // The expiry is stored only after the file is persisted, as an absolute time with ttl
        // treated as milliseconds; for example, now = 1,000,000 and ttl = 3,600,000 store
        // 4,600,000.
        coreDataStorage.updateConfigExpiry =
            System.currentTimeMillis() + downloadedUpdateConfig.ttl
        return downloadedUpdateConfig
    }

    /**
     * Returns true only after download, checksum match, trial extraction and validation have all
     * passed; the checksum is written to storage only on that path.
     */
    private suspend fun downloadAndValidateZip(currentConfig: Config): Boolean {
        /**
         * Download JsonZip from the location specified in the UpdateConfig.
         * If the download fails, return false.
         */
        AnalyticsLogging.d(TAG, "Started Downloading and validating data_config.zip")
        val responseBody: ResponseBody = downloadJsonZip(currentConfig.location) ?: return false
        // The whole body is buffered in memory so the same bytes can be read three times:
        // checksum, trial extraction and final extraction.
        val byteArrayOutputStream = responseBody.byteStream().use { input ->
            val output = ByteArrayOutputStream()
            input.copyTo(output)
            output
        }
        val byteArrayInputStream: InputStream =
            ByteArrayInputStream(byteArrayOutputStream.toByteArray())
        /**
         * Starting checksum validation of the downloaded jsonZip.
         * If the checksum doesn't match, reject the download.
         */

        if (!currentConfig.checksum.value.equals(
                FileUtil.getChecksum(
                    byteArrayInputStream,
                    currentConfig.checksum.type
                ), ignoreCase = true
            )
        ) {
            AnalyticsLogging.e(
                TAG,
                "Rejecting downloaded data_config.zip - Checksum mismatch"
            )
            return false
        }
        // Computing the checksum consumed the stream; reset() on a ByteArrayInputStream rewinds to
        // the start, because its default mark is position 0.
        byteArrayInputStream.reset()
        /**
         * Starting Extraction to cache Dir to test the extraction process
         */
        AnalyticsLogging.d(TAG, "Extract data_config Jsons to cache Dir")
        // Extracting to a temporary cache first means a corrupt archive is rejected before the
        // existing download folder is deleted.
        if (!FileUtil.unZipFolderAndSaveFiles(
                FileUtil.getTempCacheFilePath(context),
                byteArrayInputStream
            )
        ) {
            AnalyticsLogging.e(TAG, "Failed to extract in cache dir")
            return false
        }
        /**
         * Validating the Extracted Jsons.
         * If the validation fails, return false.
         */
        AnalyticsLogging.d(TAG, "Validating Extracted Jsons")
        // A DataParsingException from validation is treated the same as a false result, and the
        // download is rejected.
        try {
            if(!JsonFileValidator(context).readFrom(FileUtil.getTempCacheFilePath(context)))
             {
                AnalyticsLogging.e(TAG, "Failed to initialize data models from downloaded zip")
                return false
            }
        }catch (e: DataParsingException){
            AnalyticsLogging.e(TAG, e.exceptionMsg)
            return false
        }
        AnalyticsLogging.d(TAG, "Deleting data_Config from cache")
        // The temporary copy and the current download folder are both cleared before the real
        // extraction, so no stale files from the previous config remain.
        FileUtil.deleteFolderAndFiles(FileUtil.getTempCacheFilePath(context))
        FileUtil.deleteFolderAndFiles(FileUtil.getDownLoadFolderPath(context))
        // Rewinds again because the trial extraction read the stream to its end.
        byteArrayInputStream.reset()
        AnalyticsLogging.d(
            TAG,
            "Saving Extracted json to file dir"
        )

        initCoreDataStorage(context)
        val jsonVersion = getJsonVersionFromUrl(currentConfig.location)
        AnalyticsLogging.d(
            TAG,
            "jsonVersion : $jsonVersion"
        )
        FileUtil.unZipFolderAndSaveFiles(
            FileUtil.getDownLoadJsonFilesPath(context),
            byteArrayInputStream
        )
        AnalyticsLogging.d(
            TAG,
            "download of Zip ,checksum validation and saving completed successfully."
        )

        AnalyticsLogging.d(
            TAG,
            "Saving checksum value to sharedPref"
        )
        // This equals the computed digest up to case, since the comparison above passed.
        coreDataStorage.checksum =
            currentConfig.checksum.value
        return true
    }

    /**
     * Every non-Ok result collapses to null, so callers see only success or failure.
     */
    private suspend fun downloadJsonZip(location: String): ResponseBody? {
        AnalyticsLogging.d(TAG,
            "Started Downloading data_config.zip")
        return when (val apiResponse = AnalyticsContext.getInstance().apiService.downloadJsonZip(
                location
            ).awaitResult()) {
            is Result.Ok -> {
                AnalyticsLogging.d("TAG", "Download of  data_config.zip is successful.")
                apiResponse.value
            }
            is Result.Error, is Result.Exception -> {
                AnalyticsLogging.e("TAG", "Download of  data_config.zip is failed with error")
                null
            }
        }
    }

    /**
     * Downloads UpdateConfig from the server.
     */
    private suspend fun downloadUpdateConfig(): UpdateConfig? {
        // The descriptor request is keyed by the product name from the loaded global
        // configuration.
        return when (val apiResponse = AnalyticsContext.getInstance().
            apiService.downloadUpdateJsonFile(AnalyticsContext.getInstance().jsonConfiguration.globalConfig.data.productName).awaitResult()) {
            is Result.Ok -> {
                AnalyticsLogging.d(TAG, "Success. Downloaded Update.json")
                apiResponse.value
            }
            is Result.Error -> {
                AnalyticsLogging.e(
                    TAG,
                    "Failed to download Update.json : ${apiResponse.response.code}   - ${apiResponse.response.message}"
                )
                null
            }
            is Result.Exception -> {
                AnalyticsLogging.e(TAG, "Failed to download Update.json", apiResponse.exception)
                null
            }
        }
    }

    /**
     * Chooses the download location and checksum for the given JSON version, preferring an exact
     * match in the descriptor over its default entry.
     */
    private fun getCurrentConfig(updateConfig: UpdateConfig, currentJsonVersion: String): Config {
        val version = currentJsonVersion
        val checksum: Checksum
        var location = ""
        AnalyticsLogging.d(TAG, "getting current config")
        initCoreDataStorage(context)
        AnalyticsLogging.d(TAG, "JSON Version: $version")
        val config: Config? = updateConfig.getConfigForVersion(version)


        if (config ==null) {
            checksum = updateConfig.default.checksum

            // This is a String comparison, character by character; for example, "1.2" < "1.3"
            // selects the default location. If the default is not newer, the location stays empty.
            if (currentJsonVersion < updateConfig.default.version) {
                AnalyticsLogging.d(
                    TAG,
                    "App version matching config not found. Using Fallback location ${updateConfig.default.location}"
                )
                location = updateConfig.default.location
            }
            else{
                AnalyticsLogging.d(
                    TAG,
                    "Default version is less than current json version"
                )
            }
        } else {
            AnalyticsLogging.d(
                TAG,
                "App version matching config  found. location ${config.location}"
            )
            location = config.location
            checksum = config.checksum
        }
        // An empty location is the signal that startReInitialization reads as nothing to download.
        return Config(location, checksum, AttributeConfig(), null)
    }

    private fun getJsonVersionFromUrl(url: String): String {
        // For a location ending in app/2/1/0/dataConfig.zip with product name "app", this yields
        // "2/1/0" and then "2.1.0"; if the product segment is absent, substringAfter keeps the
        // whole URL.
        return (url.substringAfter(AnalyticsContext.getInstance().
        jsonConfiguration.globalConfig.data.productName+"/").substringBefore("/dataConfig.zip")).split("/").joinToString(".")
    }

    private fun initCoreDataStorage(context: Context) {
        // This check makes repeated calls harmless; only the first call creates the storage.
        if (!this::coreDataStorage.isInitialized) {
            coreDataStorage = CoreDataStorage(context)
        }
    }

    private fun startInit() {
        // Runs in GlobalScope on the IO dispatcher, so initialize() returns before any download
        // happens.
        GlobalScope.launch(Dispatchers.IO) {
            AnalyticsLogging.d(TAG, "Inside startInit")
            val scheduleManager = AnalyticsContext.getInstance().scheduleManager
            val tag: String = UpdateJsonDownloadWorker.TAG
            val state = scheduleManager.getWorkerInfo(tag)
            // Work proceeds only when there is no worker info or the worker is running; any other
            // state skips both reinitialization and rescheduling.
            if (state == null || state == WorkInfo.State.RUNNING) {
                if (startReInitialization()) {
                    SolnoVikInitializer().reinitialize(context, emptyMap())
                }
                initCoreDataStorage(context)

                // Read after reinitialization, so it reflects an expiry just saved by
                // downloadAndSaveUpdateConfig.
                val ttl = coreDataStorage.updateConfigExpiry
                AnalyticsLogging.d(TAG, "TTL for update.json $ttl")
                scheduleManager.resetWorker(
                    WorkerBuilder(
                        tag, UpdateJsonDownloadWorker::class.java,
                        true,
                        ttl
                    )
                )
            }
        }
    }

    @VisibleForTesting
    private suspend fun startReInitialization(): Boolean {
        val updateConfig = downloadAndSaveUpdateConfig() ?: return false
        val jsonVersion =
            JsonConfiguration.getInstance(context).globalConfig.version
        val currentConfig = getCurrentConfig(updateConfig, jsonVersion)

        // The || short-circuits, so an empty location skips file validation.
        if (currentConfig.location.isEmpty() || validateJson(
                currentConfig,
                FileUtil.getDownLoadJsonFilesPath(context)
            )
        ) {
            return false
        }
        return downloadAndValidateZip(currentConfig)
    }

    /**
     * Valid only if the loaded configuration's checksum equals the expected one, ignoring case,
     * and the files at path s parse; a parse exception counts as invalid.
     */
    private fun validateJson(config: Config, s: String): Boolean {
        AnalyticsLogging.d(TAG, "validating Json based on checksum")
        try {
            return (JsonConfiguration.getInstance(context).checksum.equals(config.checksum.value,true)
                    && JsonFileValidator(context).readFrom((s)))
        }catch (e: DataParsingException){
            AnalyticsLogging.e(TAG, "Failed to validate json")
            return false
        }
    }

    /**
     * Returns true when background initialization was started, and false when the saved
     * update.json has not yet expired.
     */
    fun initialize(): Boolean {
        AnalyticsLogging.d(TAG, "initialize()")
        initCoreDataStorage(context)
        val updateConfig =
            FileUtil.getDataFromFile("update.json", UpdateConfig::class.java)
        // A missing or unreadable update.json yields 0, which counts as expired and triggers
        // startInit.
        val willExpireIn: Long = updateConfig?.willExpireIn() ?: 0L

        if (updateConfig != null && willExpireIn > 0) {
            // hasn't expired yet, don't initialize from BG.
            AnalyticsLogging.d(TAG, "Update config hasn't expired yet")
            return false
        }
        startInit()
        return true
    }

    fun initializeFromBG() {
        // Unlike startInit, this does not consult the worker state and does not reschedule the
        // worker; it runs the download and reinitializes only on success.
        GlobalScope.launch(Dispatchers.IO) {
            AnalyticsLogging.d(TAG, "initializeFromBG()")
            val isOk: Boolean = startReInitialization()
            if (isOk) {
                SolnoVikInitializer().reinitialize(context,emptyMap())
            }
            AnalyticsLogging.d(
                TAG,
                "Complted ReInit download - initializeFromBG $isOk"
            )
        }
    }
}
