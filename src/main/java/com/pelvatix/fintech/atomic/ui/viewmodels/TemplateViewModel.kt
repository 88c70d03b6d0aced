/*
 * Loads server-driven UI templates from app assets or from a server endpoint, stores them through
 * a Room-backed TemplateRepository, and then turns the non-layout templates into in-memory
 * lookups. initializeSdui is the entry point. In local mode it runs insertTemplatesFromAssets,
 * which uses processTemplateAndInsert to read each file's embedded header, check its selectors and
 * upsert it, and then processNonTemplateComponents, which sends every stored template by type to
 * the handlebar, error and register methods that fill actionsMap, stringsMap and smartLinksMap. In
 * remote mode it checks for a language change and sends a request whose ApiCallback handles the
 * response. sduiConfig is mutable state shared by all these paths and decides which one runs, and
 * templatesProcessedStateFlow reports LOADING or INITIALIZED to observers.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Looper
import androidx.annotation.MainThread
import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.data.TemplateEvent
import com.pelvatix.fintech.atomic.data.repository.api.ApiCallback
import com.pelvatix.fintech.atomic.data.repository.api.ApiRequest
import com.pelvatix.fintech.atomic.data.repository.file.FileRepository
import com.pelvatix.fintech.atomic.data.repository.room.TemplateRepository
import com.pelvatix.fintech.atomic.data.room.SduiJsonResponse
import com.pelvatix.fintech.atomic.data.room.TemplateDatabaseProvider
import com.pelvatix.fintech.atomic.data.room.TemplateEntity
import com.pelvatix.fintech.atomic.data.room.TemplateVersion
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.errors.AtomicErrorHandler
import com.pelvatix.fintech.atomic.errors.AtomicErrorResolution
import com.pelvatix.fintech.atomic.errors.AtomicErrorResolutionConverter
import com.pelvatix.fintech.atomic.errors.WrongTemplateException
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.fintech.atomic.utils.AtomicHandlebar
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ListOfActionsDeserializer
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Extends ApiViewModel, which supplies apiService and defaultHeaders; both are used here through
 * safe calls, so a null apiService means the download request is simply not sent.
 */
@SuppressLint("RestrictedApi")
open class TemplateViewModel(application: Application) : ApiViewModel(application) {

    /**
     * isLocal selects assets over the server, reset forces a database clear before the next
     * download, deleteAllBeforeInsertion is the default for insertTemplatesFromAssets, and
     * appVersionSemantic is compared against a template's clientVersion selector. A non-empty
     * missingTemplateFailureTemplateName makes remote initialization also launch
     * initializeSduiMissingTemplate.
     */
    data class SduiConfig constructor(
        var isLocal: Boolean = false,
        var localDirectory: String? = "",
        var reset: Boolean = false,
        var sduiEndpoint: String = "sdui/all",
        var sduiHeaders: HashMap<String, String>? = null,
        var missingTemplateFailureTemplateName: String? = null,
        var deleteAllBeforeInsertion: Boolean = true,
        var appVersionSemantic: String? = null,
    )
    /**
     * One mutable instance is read by every method, so changes stick for the life of this view
     * model; for example, after checkAndAddLocalTemplate switches to local mode, later
     * initializeSdui calls stay local.
     */
    var sduiConfig = SduiConfig()

    /**
     * Header JSON embedded in each asset template between the startSduiHeader and endSduiHeader
     * markers; processTemplateAndInsert rejects a file unless templateName and templateVersion are
     * both non-empty.
     */
    data class SduiHeader constructor(
        @SerializedName("templateName")
        val templateName: String? = null,
        @SerializedName("templateVersion")
        val templateVersion: String? = null,
        @SerializedName("templateType")
        val templateType: String? = null,
        @SerializedName("selectors")
        val selectors: Selector? = null,
    )
    /**
     * platform must be empty or equal to "android", ignoring case, and clientVersion is the lowest
     * app version allowed to store the template; see shouldTemplateBeInserted.
     */
    data class Selector constructor(
        @SerializedName("platform")
        val platform: String? = null,
        @SerializedName("clientVersion")
        val clientVersion: String? = null
    )

    /**
     * Values published through templatesProcessedStateFlow.
     */
    enum class TemplateState {
        LOADING,
        INITIALIZED,
    }

    /**
     * Constant names are lowercase, but processNonTemplateComponents uppercases both sides before
     * comparing, so a stored type such as "SmartLinks" still matches; template types not listed
     * here are not registered anywhere.
     */
    enum class TemplateType {
        partial,
        error,
        strings,
        actions,
        smartLinks,
        stringPartials,
    }

    /**
     * Gson target for "actions" templates; the actionConstants array is read by
     * ListOfActionsDeserializer rather than by Gson's default reflection.
     */
    class ActionConstants{
        @SerializedName("actionConstants")
        @JsonAdapter(ListOfActionsDeserializer::class)
        var list : List<Action>? = null
    }

    /**
     * Keyed by each action's moleculeId. It stays null until the first actions template registers,
     * then accumulates across templates, and a repeated id overwrites the earlier model.
     */
    var actionsMap: HashMap<String, ActionModel>? = null
    @VisibleForTesting
    fun getActionsConstantsMap() = actionsMap

   /**
    * Wrapper for the "links" object of a smartLinks template; it is only ever used with
    * HashMap<String, Any?>.
    */
   class SmartLinks<T : HashMap<String, Any?>> {
        @SerializedName("links")
        var links : T? = null
    }
    /**
     * Wrapper for the "stringConstants" array of a strings template; each element is a loose JSON
     * object expected to carry an "id".
     */
    class StringConstants<T : List<HashMap<String, Any?>>> {
        @SerializedName("stringConstants")
        var list : T? = null
    }

    /**
     * Holds only the most recently parsed smartLinks template, while smartLinksMap merges the
     * links of all of them.
     */
    var smartLink: SmartLinks<HashMap<String, Any?>>? = null

    var smartLinksMap: HashMap<String, Any?>? = null

    @VisibleForTesting
    fun getSmartLinksConstantsMap() = smartLinksMap

    /**
     * strings keeps the most recently parsed strings template; stringsMap merges entries from
     * every strings template, keyed by the string form of each entry's id.
     */
    var strings: StringConstants<List<HashMap<String, Any?>>>? = null
    var stringsMap: HashMap<String, HashMap<String, Any?>>? = null
    @VisibleForTesting
    fun getStringConstantsMap() = stringsMap

    /**
     * Starts as null, so an observer sees a null event until setTemplateEvent is first called.
     */
    private val _templateEvent = MutableLiveData<TemplateEvent?>(null)
    val templateEvent: LiveData<TemplateEvent?> = _templateEvent

    @RequiresApi(Build.VERSION_CODES.O)
    private val templateRepository = TemplateRepository(application)
    @RequiresApi(Build.VERSION_CODES.O)
    val allTemplates: LiveData<List<TemplateEntity>> = templateRepository.allTemplatesLiveData

    // LOADING while initializeSdui is working, INITIALIZED once the templates have been processed
    internal val _templatesProcessedStateFlow = MutableStateFlow(TemplateState.LOADING)
    /**
     * Read-only view that starts at LOADING; only initializeSdui and checkAndAddLocalTemplate
     * change the backing flow.
     */
    val templatesProcessedStateFlow: StateFlow<TemplateState> = _templatesProcessedStateFlow.asStateFlow()

    private val _dataValue = MutableLiveData<Any?>(null)
    val dataValue: LiveData<Any?> = _dataValue

    /**
     * Assigns value synchronously, so observers on the main thread get the new data before this
     * call returns; a call from any other thread throws IllegalStateException and nothing is set.
     */
    @MainThread
    fun setDataValue(dataValue: Any) {
        // Check if we're on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("setTemplateEvent() must be called from the main thread. Current thread: ${Thread.currentThread().name}")
        }
        this._dataValue.value = dataValue // we are using value not postValue because we are on the UI thread
    }
    /**
     * Same main-thread rule as setDataValue: the event is delivered at once through value, and a
     * call from a background thread throws.
     */
    @MainThread
    fun setTemplateEvent(templateEvent: TemplateEvent) {
        // Check if we're on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("setTemplateEvent() must be called from the main thread. Current thread: ${Thread.currentThread().name}")
        }
        this._templateEvent.value = templateEvent // we are using value not postValue because we are on the UI thread
    }

    /**
     * Blocking repository lookup that returns null when no row has this name;
     * checkAndAddLocalTemplate relies on that null to decide whether assets must be loaded.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    open fun getTemplateByName(name: String): TemplateEntity? {
        return templateRepository.getTemplateByName(name)
    }

    /**
     * Flow form of the same lookup, taken straight from the repository.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    open fun getTemplateByNameFlow(name: String): Flow<TemplateEntity> {
        return templateRepository.getTemplateByNameFlow(name)
    }

    /**
     * Upserts a single template and passes the repository's Boolean result through unchanged.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    open fun insertTemplateToRoom(template: TemplateEntity): Boolean {
        return templateRepository.updateOrInsert(template)
    }

    /**
     * Empties the template table. Registered maps and handlers filled by
     * processNonTemplateComponents are not touched.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    open fun deleteAll() {
        templateRepository.deleteAll()
    }

    companion object {
        private const val TAG = "TemplateViewModel"
        /**
         * Parses the stored string with the java.util.Date(String) constructor; any exception,
         * such as a missing key or an unparsable value, gives 0L, which
         * getExternalTemplatesFromServer treats as "no stored time".
         */
        suspend fun getTemplateLastDownload(context: Context) : Long {
            return try {
                Date(LocalDataStore.getInstance(context).getString("LAST_TEMPLATE_DOWNLOAD_DATE_KEY")).time
            } catch (e: Exception) {
                0L
            }
        }
        /**
         * Moves the blocking store write onto Dispatchers.IO; a null date is passed through to
         * setTemplateLastDownloadIo as is.
         */
        suspend fun setTemplateLastDownload(context: Context, date : Date? = null) {
             withContext(Dispatchers.IO) {
                 setTemplateLastDownloadIo(context, date)
             }
        }

        /**
         * Runs clearTemplateLastDownloadIo on Dispatchers.IO, so callers may use it from the main
         * thread.
         */
        suspend fun clearTemplateLastDownload(context: Context) {
            withContext(Dispatchers.IO) {
                clearTemplateLastDownloadIo(context)
            }
        }
        /**
         * Runs clearKnownTemplateLanguageIo on Dispatchers.IO.
         */
        suspend fun clearKnownTemplateLanguage(context: Context) {
            withContext(Dispatchers.IO) {
                clearKnownTemplateLanguageIo(context)
            }
        }
    }

    /**
     * check if a template with the given name is insert into RoomDB
     */
    @RequiresApi(Build.VERSION_CODES.O)
    open suspend fun checkAndAddLocalTemplate(context: Context, templateName: String) {
        // When the template is missing, the whole asset directory is imported and every
        // non-template component is registered again. When it exists, the state is only marked
        // INITIALIZED and nothing is reprocessed.
        val templateFound = getTemplateByName(templateName)
        if (templateFound == null) {
            Timber.tag(TAG).e("$templateName not found in DB, will load from local assets")
            // Turning off deleteAllBeforeInsertion keeps rows already in the database, so assets
            // are upserted next to them instead of replacing the table.
            sduiConfig.isLocal = true
            sduiConfig.deleteAllBeforeInsertion = false
            initializeSdui(context)
        } else {
            _templatesProcessedStateFlow.value = TemplateState.INITIALIZED
        }
    }

    /**
     * check if device language changed since last download, flip reset flag if so
     */
    private suspend fun checkForLanguageChange(context: Context) {
        // A first run has no stored language, so it differs from the device's and sets reset. For
        // example, stored "en" with the device on "es" sets reset to true and stores "es", and the
        // next download then clears the table first.
        val dataStore = LocalDataStore.getInstance(context)
        val oldLanguage = dataStore.getString("LANGUAGE_KEY")
        val language = context.resources.configuration.locale.language
        if (oldLanguage == language) {
            return
        }
        sduiConfig.reset = true
        dataStore.setString("LANGUAGE_KEY", language)
    }
    /**
     *
     * @param [customEndpoint] specific API url endpoint for downloading templates
     * @param [customHeaders] custom headers necessary for the download request
     * @param [apiCallback] callback interface for processing the API Response
     * @param [singlePageType] name of single template to be downloaded.  if empty - download any new templates from server
     *
     */
    @RequiresApi(Build.VERSION_CODES.O)
    open suspend fun getExternalTemplatesFromServer(
            customEndpoint: String,
            customHeaders: java.util.HashMap<String, String>?,
            apiCallback: ApiCallback,
            singlePageType: String? = null
    ) {
        // Carried to the server as the dateMS query value; it is set to 0 below whenever a full
        // download is needed.
        var lastDownload = getTemplateLastDownload(getApplication())
        if (lastDownload.toInt() == 0) Timber.tag(TAG).d("No stored time since last template download.")
        else Timber.tag(TAG).d("Templates previously downloaded on ${Date(lastDownload)}")

        // An empty table forces 0 even when a timestamp is stored, so every template is requested
        // again.
        if (templateRepository.getAllTemplates().isEmpty()) {
            Timber.tag(TAG).d("No stored templates.")
            lastDownload = 0L
        }

        // The table is cleared and the flag lowered before the request, so a reset happens once
        // per change rather than on every download.
        if (sduiConfig.reset) {
            templateRepository.deleteAll()
            sduiConfig.reset = false
            Timber.tag(TAG).d("Template database reset.")
            lastDownload = 0L
        }

        // A named single page adds templateName to the query; otherwise only dateMS is sent.
        if (!singlePageType.isNullOrEmpty()) {
            Timber.tag(TAG).d("downloading single page $singlePageType...")
            // Explicit custom headers win; defaultHeaders is a lambda from ApiViewModel and is
            // called only when no custom headers were given.
            val singlePageHeaders = customHeaders ?: defaultHeaders?.invoke()
            val singlePage = ApiRequest(
                    customEndpoint,
                    ActionModel(),
                    singlePageHeaders,
                    hashMapOf(
                            "dateMS" to lastDownload,
                            "templateName" to singlePageType
                    ),
                    callback = apiCallback
            )
            // The request is handed off and the outcome reaches apiCallback; this method returns
            // without waiting for it.
            apiService?.get(singlePage)
        } else {
            Timber.tag(TAG).d("downloading templates from server...")
            val headers = customHeaders ?: defaultHeaders?.invoke()
            val request = ApiRequest(
                    customEndpoint, ActionModel(),
                    headers,
                    hashMapOf("dateMS" to lastDownload),
                    callback = apiCallback
            )
            apiService?.get(request)
        }

    }

    @RequiresApi(Build.VERSION_CODES.O)
    open suspend fun getSingleTemplateFromServer(templateName: String, uploadToRoom : Boolean = true): TemplateEntity? {
        // The flow starts at null and GetSingleTemplateFromServerCallback is given it to publish a
        // RequestResult into; uploadToRoom is passed to that callback unchanged.
        val stateFlow = MutableStateFlow<RequestResult?>(null)
        val customEndpoint = sduiConfig.sduiEndpoint
        val customHeaders = sduiConfig.sduiHeaders
        val callback = GetSingleTemplateFromServerCallback(stateFlow, uploadToRoom, this, ActionModel())
        getExternalTemplatesFromServer(
            customEndpoint,
            customHeaders,
            callback,
            singlePageType = templateName
        )
        // wait until the callback has published a result
        stateFlow.takeWhile { it == null }.collect()
        // takeWhile stops at the first non-null value, so collect suspends until the callback
        // publishes. A StateFlow keeps its latest value, so a result published before collection
        // began is still seen here.
        val result: RequestResult? = stateFlow.value
        return when (result) {
            null, is RequestResult.Failure -> {
                null // could return a failure here but this is not yet supported
            }

            is RequestResult.Success -> {
                // Only a Success whose data is a TemplateEntity yields a template; any other
                // payload becomes null, just like a Failure.
                when (val data = result.data) {
                    is TemplateEntity -> {
                        data
                    }

                    else -> {
                        null
                    }
                }
            }
        }
    }

    /**
     * "2.10.3-beta" gives 2.10.3. Null or empty gives 1.0.0. "0.1.0" and "2.0" don't match,
     * because major must start with 1-9 and all three parts are required, so they also give 1.0.0.
     * An overflowing part such as "99999999999.0.0" throws in toInt before any assignment, and the
     * exception is caught, leaving 1.0.0.
     */
    private fun getTemplateVersion(templateVersion: String?): TemplateVersion {
        if (templateVersion.isNullOrEmpty()) return TemplateVersion(1, 0, 0)
        var major = 1
        var minor = 0
        var patch = 0
        try {
            val pattern = Pattern.compile("([1-9]\\d*)\\.(\\d+)\\.(\\d+)(?:-([a-zA-Z0-9]+))?")
            val matcher = pattern.matcher(templateVersion.toString())
            if (matcher.matches()) {
                major = matcher.group(1)?.toInt() ?: 1
                minor = matcher.group(2)?.toInt() ?: 0
                patch = matcher.group(3)?.toInt() ?: 0
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
        }
        return TemplateVersion(major, minor, patch)
    }

    /// separate the templateName from the version string i.e /templateName_dev.1.0.0.json
    @Deprecated(message = "use parseSduiHeaderFromContent")
    private fun cleanTemplateName(rawTemplateName: String?) : Pair<String, TemplateVersion>? {
        // Only single-digit version parts are read. "/dir/home_1_0_2.json" becomes "home_1_0_2";
        // the digits at the last, third-last and fifth-last positions pass, takeLast(5) gives
        // "1_0_2", and dropLast(6) leaves "home", so the result is home with 1.0.2.
        if (rawTemplateName.isNullOrEmpty()) {
            return null
        }
        val templateName = rawTemplateName.substringAfterLast("/").substringBeforeLast(".")

        var templateNameLessVersion = templateName
        var major = 1
        var minor = 0
        var patch = 0
        try {
            // Any separator works because only the digit positions are checked. A digit-only name
            // shorter than five characters, such as "123", indexes before the start and throws;
            // the catch then returns the name unchanged with 1.0.0.
            if (templateNameLessVersion[templateNameLessVersion.lastIndex].isDigit()
                && templateNameLessVersion[templateNameLessVersion.lastIndex - 2].isDigit()
                && templateNameLessVersion[templateNameLessVersion.lastIndex - 4].isDigit()) {
                val templateVersion = templateNameLessVersion.takeLast(5)
                templateNameLessVersion = templateNameLessVersion.dropLast(6)
                // Example '_0_0_2'
                major = templateVersion[0].digitToIntOrNull() ?: major
                minor = templateVersion[2].digitToIntOrNull() ?: minor
                patch = templateVersion[4].digitToIntOrNull() ?: patch
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
        }
        return Pair(templateNameLessVersion, TemplateVersion(major, minor, patch))
    }

    private fun parseSduiHeaderFromContent(content: String): SduiHeader? {
        return try {
            // Take the json object between startSduiHeader and endSduiHeader (up to the first "},")
            val target = content.substringBefore("endSduiHeader").substringAfter("startSduiHeader").substringBefore("},").substringAfter("{")
            val textJson = "{$target}"
            FTModelSupplier.GSON().fromJson(textJson, SduiHeader::class.java)
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
            // A null here makes processTemplateAndInsert throw its "Cannot parse" exception.
            null
        }
    }

    /**
     * Reads a template file from the assets, checks its sdui header and stores it in RoomDB
     */
    open fun processTemplateAndInsert(context: Context, filePath: String, expectedTemplateName: String? = null) {
        // AssetManager paths are relative, and callers build "$directory/$name", which with the
        // default empty directory gives "/name"; dropping the leading slash turns that into
        // "name".
        val cleanFilePath= if (filePath.getOrNull(0) == '/') {
            filePath.drop(1)
        } else {
            filePath
        }
        // The whole file, header included, is read into memory and stored as the entity content.
        val templateJson = context.assets.open(cleanFilePath).bufferedReader().use { it.readText() }
        val header = parseSduiHeaderFromContent(templateJson)
        if (header?.templateName.isNullOrEmpty() || header?.templateVersion.isNullOrEmpty()) {
            throw Exception("Cannot parse $cleanFilePath with sdui header $header")
        }
        // Used by insertTemplateFromAssets so that a file whose header names a different template
        // is rejected before anything is written.
        if (!expectedTemplateName.isNullOrEmpty() && header?.templateName != expectedTemplateName) {
            val errorMessage = "Expected template name $expectedTemplateName, got ${header?.templateName} from template $cleanFilePath"
            throw WrongTemplateException(errorMessage)
        }
        // The non-null assertion cannot fail here, because the earlier check already threw when
        // templateName was null or empty.
        val templateEntity = TemplateEntity(
            templateName = header?.templateName!!,
            content = templateJson,
            templateVersion= getTemplateVersion(header?.templateVersion),
            templateType = header?.templateType
        )
        // A rejected selector throws instead of returning quietly, so insertTemplatesFromAssets
        // logs it and leaves it out of its success count.
        if (shouldTemplateBeInserted(header?.selectors)) {
            templateRepository.updateOrInsert(templateEntity)
        } else {
            throw Exception("Template not for this platform ${header?.selectors?.platform} or app version ${sduiConfig.appVersionSemantic} is lower than client version ${header?.selectors?.clientVersion}")
        }
    }

    /**
     * Example: appVersionSemantic "2.3.0" with clientVersion "2.4.0" fails isGreaterThanOrEqual,
     * so the template is refused. A null appVersionSemantic parses as 1.0.0, so every
     * clientVersion above that is refused too.
     */
    private fun shouldTemplateBeInserted(selector: Selector?): Boolean {
        if (selector == null) {
            return true
        }
        if ( !selector.platform.isNullOrEmpty() && !selector.platform.equals("android", ignoreCase = true)) {
            return false
        }
        if (!selector.clientVersion.isNullOrEmpty() && !getTemplateVersion(sduiConfig.appVersionSemantic).isGreaterThanOrEqual(getTemplateVersion(selector.clientVersion))) {
            return false
        }
        return true
    }

    /**
     * Recursively lists the asset files below the given directory
     */
    fun getFileList(context: Context, dirName: String?): List<String> {
        // With dirName "t" holding a.json and sub/b.json, the result is ["t/a.json",
        // "t/sub/b.json"]. An entry with no children is kept only if its path contains a dot, so
        // empty folders without a dot are dropped, and a null dirName gives an empty list.
        val list = ArrayList<String>()
        dirName?.let {
            context.assets.list(it)?.forEach { fileName ->
                val children = if (it.isEmpty()) getFileList(context, fileName) else getFileList(context, "$it/$fileName")
                if (children.isNotEmpty()) {
                    list.addAll(children)
                } else if ("$it/$fileName".contains(".")) {
                    list.add("$it/$fileName")
                }
            }
        }
        return list
    }

    @RequiresApi(Build.VERSION_CODES.O)
    open suspend fun insertTemplatesFromAssets(context: Context, directory: String? = "", deleteAllBeforeInsertion: Boolean = sduiConfig.deleteAllBeforeInsertion) {
        withContext(Dispatchers.IO) {
            val directory = directory ?: ""
            Timber.tag(TAG).d("inserting local templates from assets...")
            var num = 0
            if (deleteAllBeforeInsertion) {
                templateRepository.deleteAll()// this resets the version of all local templates
            }
            val list = context.assets.list(directory)
            if (list.isNullOrEmpty()) {
                val errorMessage = "No templates found in $directory"
                Timber.tag(TAG).e(errorMessage)
                throw Exception(errorMessage)
            } else {
                Timber.tag(TAG).d("will process ${list.size} files in uri $directory")
            }
            // Each file has its own try, so one bad template is logged and skipped without
            // stopping the rest; num counts only successful inserts.
            list.forEach {
                val cleanFilePath = "$directory/$it"
                try {
                    processTemplateAndInsert(context, cleanFilePath)
                    Timber.tag(TAG).d("Inserted $cleanFilePath")
                    num += 1
                } catch (e: Exception) {
                    Timber.tag(TAG).e(e)
                }
            }
            Timber.tag(TAG).d("inserted $num local templates from assets")
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    open suspend fun insertTemplateFromAssets(context: Context, templateName: String, directory: String? = "") {
        // The file name must equal the header's templateName, because it is passed as the expected
        // name. Every failure is logged and swallowed, and the closing log line runs either way.
        withContext(Dispatchers.IO) {
            val directory = directory ?: ""
            Timber.tag(TAG).d("inserting $templateName from assets...")
            val cleanFilePath= "$directory/${templateName}"
            try {
                processTemplateAndInsert(context, cleanFilePath, templateName)
                Timber.tag(TAG).d("Inserted $cleanFilePath")
            } catch (e: Exception) {
                Timber.tag(TAG).e(e)
            }
            Timber.tag(TAG).d("inserted $templateName from assets")
        }
    }

    /**
     * This function parses an sdui response and inserts or updates its templates
     *
     */
    @RequiresApi(Build.VERSION_CODES.O)
    open fun processSduiResponse(string: String) {
        try {
            val startNanos = System.nanoTime()
            Timber.tag(TAG).d("processing templates...")
            val templateEntityList = Gson().fromJson(string, SduiJsonResponse::class.java).templates
            if(templateEntityList.isNullOrEmpty()) {
                Timber.tag(TAG).d("SUCCESS! No new templates or updates")
                return
            }
            // result.first is reported as the number of templates that were processed out of the
            // list size.
            val result = templateRepository.updateOrInsert(templateEntityList)
            val endNanos = System.nanoTime()
            Timber.tag(TAG).d("SUCCESS! ${result.first}/${templateEntityList.size} templates successfully processed in ${TimeUnit.NANOSECONDS.toMillis(endNanos - startNanos)} ms")
        } catch (e: Exception) {
            Timber.tag(TAG).d("FAIL: reason ${e.message}")
            Timber.tag(TAG).e(e)
        }
    }

    /**
     * initializeSdui - generate internal representations of template data (stored in this [TemplateViewModel] instance) from the data in retrieved from the various possible sources
     *
     */
    @RequiresApi(Build.VERSION_CODES.O)
    suspend fun initializeSdui(context: Context) {
        // The local branch runs everything in this coroutine and ends at INITIALIZED. The remote
        // branch sets LOADING and never sets INITIALIZED itself; its logged duration covers only
        // sending the request, because getExternalTemplatesFromServer does not wait for the
        // response.
        withContext(Dispatchers.IO) {
            val startNanos = System.nanoTime()
            Timber.tag(TAG).d("initializing sdui...")
            if (sduiConfig.isLocal) {
                _templatesProcessedStateFlow.value = TemplateState.LOADING
                    insertTemplatesFromAssets(context, sduiConfig.localDirectory)
                    processNonTemplateComponents(context)
                    _templatesProcessedStateFlow.value = TemplateState.INITIALIZED
            } else {
                _templatesProcessedStateFlow.value = TemplateState.LOADING
                LocalDataStore.getInstance(context)
                var lastDownload = System.nanoTime()
                checkForLanguageChange(context)
                if (!sduiConfig.missingTemplateFailureTemplateName.isNullOrEmpty()) {
                    // This child runs in the withContext scope, so initializeSdui does not return
                    // until initializeSduiMissingTemplate finishes, even though it starts
                    // alongside the download.
                    launch {
                        initializeSduiMissingTemplate(this@TemplateViewModel, context)
                    }
                }
                val customEndpoint = sduiConfig.sduiEndpoint
                val customHeaders = sduiConfig.sduiHeaders
                val internalApiCallback = InitSduiCallback(lastDownload, this@TemplateViewModel, context, ActionModel())
                getExternalTemplatesFromServer(customEndpoint, customHeaders, internalApiCallback)
            }
            val endNanos = System.nanoTime()
            Timber.tag(TAG).d("initialized sdui in ${TimeUnit.NANOSECONDS.toMillis(endNanos - startNanos)} ms")
        }
    }

    @Deprecated(message = "use insertTemplatesFromAssets")
    @RequiresApi(Build.VERSION_CODES.O)
    open fun insertTemplatesFromLocalJson(jsonFileName: String) {
        // Runs fire-and-forget in viewModelScope: it reads the "template" file from
        // FileRepository, clears the table, and writes the parsed list straight through the DAO
        // instead of going through templateRepository.
        viewModelScope.launch(Dispatchers.IO) {
            val fileRepository = FileRepository(this@TemplateViewModel.getApplication())
            val jsonString = fileRepository.getTemplate("template")
            val templateListType = object : TypeToken<SduiJsonResponse>() {}.type
            val templateResponse = FTModelSupplier.GSON().fromJson<SduiJsonResponse>(
                jsonString,
                templateListType
            )
            val templateDatabase = TemplateDatabaseProvider.getInstance(this@TemplateViewModel.getApplication())
            deleteAll() // this resets the version of all local templates
            templateDatabase.templateDao().insert(templateResponse.templates!!)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    open fun processNonTemplateComponents(context: Context) {
        // num counts components that registered and denom counts those with a known type, failures
        // included. Untyped and unknown templates count in neither. For example, 6 unknown, 1
        // untyped and 3 known with one throwing logs "2 / 3".
        val startNanos = System.nanoTime()
        Timber.tag(TAG).d("processing non-template sdui components...")
        val templateEntityList = templateRepository.getAllTemplates()
        val atomicErrorHandler = AtomicErrorHandler.getInstance(context)
        val atomicHandlebar = AtomicHandlebar.getInstance(context)
        var num = 0
        var denom = 0
        templateEntityList.forEach { templateEntity ->
            try {
                val name = templateEntity.templateName
                val content = templateEntity.content
                val type = templateEntity.templateType
                if (type.isNullOrEmpty()) {
                    Timber.tag(TAG).e("ERROR: template $name has no type")
                    return@forEach
                }
                // Locale.ROOT keeps uppercasing the same on every device locale, so a type such as
                // "partial" matches whatever language the device is set to.
                when (type.uppercase(Locale.ROOT)) {
                    TemplateType.partial.name.uppercase(Locale.ROOT) -> atomicHandlebar.registerPartial(name, content)
                    TemplateType.stringPartials.name.uppercase(Locale.ROOT) -> atomicHandlebar.registerStringPartials(name, content)
                    TemplateType.error.name.uppercase(Locale.ROOT) -> {
                        val converter = AtomicErrorResolutionConverter()
                        // The error content is parsed into AtomicErrorResolution and converted
                        // before being registered under the template's name; a parse failure drops
                        // to the catch below.
                        val atomicErrorRes = FTModelSupplier.GSON().fromJson(content, AtomicErrorResolution::class.java)
                        atomicErrorHandler.registerAtomicErrorResolution(name, converter.convert(atomicErrorRes))
                    }
                    TemplateType.strings.name.uppercase(Locale.ROOT) -> {
                        registerStringMessages(content)
                    }
                    TemplateType.actions.name.uppercase(Locale.ROOT) -> {
                        registerActions(content)
                    }
                    TemplateType.smartLinks.name.uppercase(Locale.ROOT) -> {
                        registerSmartLinksMap(content)
                    }
                    else -> {
                        // Template component type is not required to be registered
                        return@forEach
                    }
                }
                num += 1
            } catch (e: Exception) {
                Timber.tag(TAG).e("FAIL: failed to process template component ${templateEntity.templateName} of type ${templateEntity.templateType}, reason ${e.message}")
            }
            denom += 1
        }
        val endNanos = System.nanoTime()
        Timber.tag(TAG).d("SUCCESS! processed $num / $denom non-template components in ${TimeUnit.NANOSECONDS.toMillis(endNanos - startNanos)} ms")
    }

    /**
     * A whole-content parse failure is logged once. Each action is converted on its own, so a bad
     * entry, or one whose model is not an ActionModel, is logged and skipped. Entries without a
     * moleculeId are ignored.
     */
    open fun registerActions(content: String) {
        val actionTypeAdapter : TypeAdapter<ActionConstants> = FTModelSupplier.GSON().getAdapter(object : TypeToken<ActionConstants>() {})
        try {
            val actionsObj = actionTypeAdapter.fromJson(content)
            if (actionsObj?.list != null) {
                if (actionsMap == null) actionsMap = HashMap<String, ActionModel>()
                actionsObj?.list?.forEach {
                    Timber.d("action id - ${it.moleculeId}")
                    try {
                        val key = it.moleculeId
                        if (key != null) {
                            actionsMap!![key] = MoleculeModelFactory.getMoleculeModel("action", null, it) as ActionModel
                        }
                    } catch (e : Exception) {
                        Timber.tag(TAG).e("Error converting ${it.moleculeId} action. Error: $e")
                    }
                }
            }
        } catch (e: Exception){
            Timber.tag(TAG).e("Error loading actionConstants. Error: $e")
        }
    }

    /**
     * There is no try here, so a parse exception propagates to processNonTemplateComponents, which
     * logs it as a failed component. Links are copied key by key, so a key repeated in a later
     * template replaces the earlier value.
     */
    open fun registerSmartLinksMap(content: String) {
        val smartLinksTypeAdapter : TypeAdapter<SmartLinks<HashMap<String, Any?>>> = FTModelSupplier.GSON().getAdapter(object : TypeToken<SmartLinks<HashMap<String, Any?>>>() {})
        smartLink = smartLinksTypeAdapter.fromJson(content)
        if (smartLink?.links != null) {
            if (smartLinksMap == null) smartLinksMap = HashMap<String, Any?>()
            smartLink?.links!!.keys.forEach {
                smartLinksMap!![it] = smartLink?.links!![it]
            }
        }
        Timber.d(smartLinksMap?.toString())
    }

    @SuppressLint("RestrictedApi", "VisibleForTests")
    open fun registerStringMessages(content: String) {
        val stringsTypeAdapter = FTModelSupplier.GSON().getAdapter(object : TypeToken<StringConstants<List<HashMap<String, Any?>>>>() {})
        strings = stringsTypeAdapter.fromJson(content)
        if (strings?.list != null) {
            if (stringsMap == null) stringsMap = HashMap<String, HashMap<String, Any?>>()
            strings?.list!!.forEach {
                val key = it["id"]
                if (key != null) {
                    Timber.d("key - $key.toString()")
                    stringsMap!![key.toString()] = it
                }
            }
        }
        Timber.d(stringsMap?.toString())
    }

}
