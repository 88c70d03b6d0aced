/*
 * Wraps three call-filter endpoints of a backend: a GET that fetches call history and turns it
 * into CallFilterHistory, and two POSTs that submit a report for a number, the second also sending
 * a country code and a free-text comment. Every method follows the same path: start a timer, take
 * default headers from the shared companion, open the network through UnifiedInfraNetworkImpl with
 * the shared context, and report the outcome through the caller's callback. Thrown errors, a null
 * response and unparsable bodies become ApiCompletion errors. An unsuccessful or bodiless response
 * goes to tokenManager: its Success relaunches the whole method on the main dispatcher, and its
 * Error is passed on. The companion context must be set before any call, or every request ends as
 * an error.
 */
package com.pelvatix.uafinfra.tpdApis.data

import com.pelvatix.neon.utils.toGsonJsonObject
import com.pelvatix.uafinfra.network.UnifiedInfraNetworkImpl
import com.pelvatix.uafinfra.prefs.SharedPrefs
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl.Companion.GSON
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl.Companion.context
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl.Companion.onGetDefaultHeaders
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.data.TokenManager.tokenManager
import com.pelvatix.uafinfra.tpdApis.model.insights.CallFilterHistory
import com.pelvatix.uafinfra.tpdApis.model.insights.CategoryType
import com.pelvatix.uafinfra.tpdApis.model.insights.History
import com.pelvatix.uafinfra.tpdApis.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber

/**
 * Keeps no request state between calls apart from the network helper and the log tag. All
 * per-request values live in locals, which lets a retry simply call the same method again with the
 * same arguments.
 */
class CallFilterApi {
    /**
     * Network helper owned by this instance; initiateNetwork is called on it again with the
     * companion context for every request and every retry.
     */
    private val unifiedInfraNetworkImpl = UnifiedInfraNetworkImpl()
    /**
     * Used as the Timber tag only for the parse-stage logs of the history call; the other logs use
     * Timber's default tagging.
     */
    private val TAG = "CallFilterApi"

/**
 * Wraps a fixed text body in a successful Retrofit Response, which Retrofit gives status 200.
 * Nothing in it depends on input or on the network, so it can be passed wherever a
 * Response<String> is accepted.
 */
fun createDummyResponse(): Response<String> {
    // Create a dummy response body as a String
    val dummyResponseBody = "This is a dummy response body"
   val response =  Response.success(dummyResponseBody)
    return response
}
    /**
     * Fetches call history and delivers either a CallFilterHistory or an error through callback.
     * The callback is a suspend function type, so it may itself suspend. deviceId is not placed in
     * the request; it is only carried into the retry call.
     */
    suspend fun getCallFilterHistory(
        deviceId: String,
        callback: suspend (ApiCompletion) -> Unit
    ){
        //  call service get method
        val sharedPrefs = context?.let { SharedPrefs(it) }
        // Stays null when context is null, because the safe-call chain below then skips both
        // initiateNetwork and getResponse; the null check after the try handles that case.
        var response: Response<String>? = null
        // When set, the success path answers with local mock data instead of the server body
        val isMockData = false
        // Local to this attempt: a retry after token handling captures a new START_TIME, so each
        // END_TIME log measures one attempt, not the total time including retries.
        val START_TIME = System.currentTimeMillis()
        Timber.d("--> TIME_STAMP getCallFilterHistory START_TIME")
        // Fetched on each attempt, so a relaunched call builds its headers again rather than
        // reusing this map.
        val headers = onGetDefaultHeaders()
        // The history GET sends no query parameters.
        val params: Map<String, String> = emptyMap()
        try {
            // initiateNetwork and getResponse run in sequence inside the try, so a throw from
            // either, such as a connection or TLS failure, goes to the catch below.
            response =
                context?.let { unifiedInfraNetworkImpl.initiateNetwork(it) }
                    ?.getResponse("/user/v1/callHistory", headers, params)
        } catch (e: Exception) {
            // Routing is by a substring of the exception text, which holds the class name and
            // message: a javax.net.ssl.SSLHandshakeException, for example, contains SSL and takes
            // this branch, which reports the error without writing the timing log.
            if (e.toString().contains("SSL")) {
                callback.invoke(ApiCompletion.Companion.error("callHistory API SSL Pinning Error $e"))
            } else {
                Timber.d(
                    "--> TIME_STAMP callHistory END_TIME" + " ${System.currentTimeMillis() - START_TIME}ms catch failure $e"
                )
                callback.invoke(ApiCompletion.Companion.error("callHistory API Error $e"))
            }
            // Returning here keeps the null and status checks below from running after a failed
            // request.
            return
        }
        // Reached when context was null or the network layer returned no Response; no token
        // handling is tried in this case.
        if (response == null) {
            Timber.d(
                "--> TIME_STAMP getCallFilterHistory END_TIME" + " ${System.currentTimeMillis() - START_TIME}ms failure"
            )
            // The error text names no cause, so a null context and a missing Response look the
            // same to the caller.
            callback.invoke(ApiCompletion.Companion.error("getCallFilterHistory API Error"))
            return
        }

        // Retrofit leaves body() null for non-2xx codes and for 204 or 205 replies, so both a 401
        // and an empty 204 take this branch. The method does not inspect the status code itself;
        // tokenManager receives the raw response.
        if (!response.isSuccessful || (response.body() == null)) {
            // Only tokenManager's verdict, Success or Error, is used here; what it does with the
            // response is decided outside this class.
            tokenManager(
                response
            ) {
                when (it) {
                    is ApiCompletion.Success<*> -> CoroutineScope(Dispatchers.Main).launch {
                        getCallFilterHistory(
                            deviceId,
                            callback
                        )
                    }
                    is ApiCompletion.Error<*> -> {
                        // Elapsed time is measured from this attempt's START_TIME, which the
                        // lambda captures.
                        Timber.d(
                            "--> TIME_STAMP getCallFilterHistory END_TIME" + " ${System.currentTimeMillis() - START_TIME}ms failure ${response.body()}"
                        )
                        // The message carries tokenManager's error, not the HTTP status.
                        callback.invoke(ApiCompletion.Companion.error("getCallFilterHistory API Error ${it.error}"))
                    }
                }
            }
        } else {
            // Guards both the mock branch and JSON parsing. Any exception in them, including one
            // thrown by the caller's callback, is turned into an error callback.
            try {
                Timber.d("-->getCallFilterHistory API success")
                // This check comes after the HTTP success test, so mock data is served only once
                // the server has answered 2xx with a body; the server body is then ignored.
                if (isMockData) {
                    // getMockData runs at this moment, so its timestamps are relative to when the
                    // response arrived.
                    callback.invoke(ApiCompletion.Companion.success(CallFilterHistory(getMockData())))
                    return
                }
                // org.json throws on text that is not a JSON object, for example a top-level
                // array, and the catch below reports it. body() was checked non-null above, so the
                // let runs on this path.
                val jsonObject = response.body()?.let { JSONObject(it) }
                // Logs the whole parsed body under TAG before binding.
                Timber.tag(TAG).d(jsonObject.toString())
                // The org.json object is converted to a Gson tree and bound to CallFilterHistory
                // by the companion GSON instance, so the JSON is parsed twice, once per library.
                val callHistoryList =
                    GSON()
                        .fromJson(jsonObject?.toGsonJsonObject(), CallFilterHistory::class.java)
                Timber.tag(TAG).d("callHistoryList = $callHistoryList ")

                callback.invoke(ApiCompletion.Companion.success(callHistoryList))
            } catch (e: Exception) {
                // Logged and reported with the exception text, so the caller sees the parser's own
                // message.
                Timber.d("-->getCallFilterHistory API Error - Invalid JSON response $e")
                callback.invoke(ApiCompletion.Companion.error("getCallFilterHistory API Error - Invalid JSON response $e"))
            }
        }
    }

    /**
     * Builds a fixed history list of phone numbers, each with a category and a timestamp set some
     * time before now; Utils.getTimeStampForMilliSeconds converts each epoch-millisecond value
     * into the form History stores. Times span from now back to a little over thirty days. Entries
     * are appended in a fixed order that is not chronological, so a consumer that needs time order
     * has to sort.
     */
    fun getMockData(): List<History> {
        // Mock data for phone numbers with categories and timestamps
        val mockData = mutableListOf<History>()

        // Offsets are days times 24*60*60*1000 ms plus extra milliseconds: 2 days is 172,800,000
        // ms, minus 12,345 more, so this entry sits 2 days and about 12.3 seconds before now.
        mockData.add(History("9674378721", CategoryType.CATEGORY_NOT_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (2 * 24 * 60 * 60 * 1000) - 12345)))
        mockData.add(History("9633590391", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (2 * 24 * 60 * 60 * 1000) - 52345)))
        mockData.add(History("4754676671", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (3 * 24 * 60 * 60 * 1000) - 22345)))
        mockData.add(History("4045618491", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (4 * 24 * 60 * 60 * 1000) - 32345)))
        mockData.add(History("2341894321", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (4 * 24 * 60 * 60 * 1000) - 42345)))
        // The zero factor makes this entry exactly now, the newest in the list.
        mockData.add(History("3451257921", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - 0 * 24 * 60 * 60 * 1000 )))
        // Hour offsets: 2*60*60*1000 is 7,200,000 ms, so this entry is 2 hours and about 12
        // seconds old; the next uses 4 hours, 14,400,000 ms.
        mockData.add(History("3888257921", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (2 * 60 * 60 * 1000) - 12345)))
        mockData.add(History("7999257921", CategoryType.CATEGORY_NOT_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (4* 60 * 60 * 1000) - 12345)))

        // From here on entries come in groups of five with mixed categories; within and across
        // groups the offsets do not rise steadily.
        mockData.add(History("9674378723", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (6 * 24 * 60 * 60 * 1000) - 212345)))
        mockData.add(History("9633590393", CategoryType.CATEGORY_NOT_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (6 * 24 * 60 * 60 * 1000) - 252345)))
        mockData.add(History("4754676673", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (6 * 24 * 60 * 60 * 1000) - 222345)))
        mockData.add(History("4045618493", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (6 * 24 * 60 * 60 * 1000) - 232345)))
        // 1 * 7 days is the same 604,800,000 ms as 7 days.
        mockData.add(History("2341894323", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (1 * 7 * 24 * 60 * 60 * 1000) - 342345)))

        mockData.add(History("9674378724", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (1 * 7 * 24 * 60 * 60 * 1000) - 312345)))
        mockData.add(History("9633590394", CategoryType.CATEGORY_NOT_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (1 * 7 * 24 * 60 * 60 * 1000) - 352345)))
        mockData.add(History("4754676674", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (1 * 7 * 24 * 60 * 60 * 1000) - 322345)))
        mockData.add(History("4045618494", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (8 * 24 * 60 * 60 * 1000) - 432345)))
        mockData.add(History("2341894324", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (8 * 24 * 60 * 60 * 1000) - 442345)))

        mockData.add(History("9674378725", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (8 * 24 * 60 * 60 * 1000) - 412345)))
        mockData.add(History("9633590396", CategoryType.CATEGORY_NOT_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (9 * 24 * 60 * 60 * 1000) - 452345)))
        mockData.add(History("4754676676", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (9 * 24 * 60 * 60 * 1000) - 422345)))
        mockData.add(History("4045618496", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (9 * 24 * 60 * 60 * 1000) - 532345)))
        mockData.add(History("2341894326", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (9 * 24 * 60 * 60 * 1000) - 542345)))

        mockData.add(History("9674378727", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (10 * 24 * 60 * 60 * 1000) - 512345)))
        mockData.add(History("9633590397", CategoryType.CATEGORY_NOT_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (10 * 24 * 60 * 60 * 1000) - 552345)))
        mockData.add(History("4754676677", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (10 * 24 * 60 * 60 * 1000) - 522345)))
        mockData.add(History("4045618497", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (10 * 24 * 60 * 60 * 1000) - 632345)))
        mockData.add(History("2341894327", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (11 * 24 * 60 * 60 * 1000) - 742345)))

        mockData.add(History("9674378728", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (11 * 24 * 60 * 60 * 1000) - 712345)))
        mockData.add(History("9633590398", CategoryType.CATEGORY_NOT_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (12 * 24 * 60 * 60 * 1000) - 752345)))
        mockData.add(History("4754676678", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (13 * 24 * 60 * 60 * 1000) - 722345)))
        mockData.add(History("4045618498", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (14 * 24 * 60 * 60 * 1000) - 732345)))
        mockData.add(History("2341894328", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (14 * 24 * 60 * 60 * 1000) - 742345)))

        // Offsets go back to 12 days here, more recent than the 14-day entries just above, one
        // place where list order departs from time order.
        mockData.add(History("9674378729", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (12 * 24 * 60 * 60 * 1000) - 812345)))
        mockData.add(History("9633590399", CategoryType.CATEGORY_NOT_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (12 * 24 * 60 * 60 * 1000) - 852345)))
        mockData.add(History("4754676679", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (13 * 24 * 60 * 60 * 1000) - 822345)))
        mockData.add(History("4045618499", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (14 * 24 * 60 * 60 * 1000) - 32345)))
        mockData.add(History("2341894329", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (14 * 24 * 60 * 60 * 1000) - 42345)))

        mockData.add(History("6781234331", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (12 * 24 * 60 * 60 * 1000) - 12345)))
        mockData.add(History("7781234561", CategoryType.CATEGORY_NOT_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (12 * 24 * 60 * 60 * 1000) - 52345)))
        mockData.add(History("6781234332", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (13 * 24 * 60 * 60 * 1000) - 622345)))
        mockData.add(History("7781234562", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (14 * 24 * 60 * 60 * 1000) - 632345)))
        mockData.add(History("6781234333", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (14 * 24 * 60 * 60 * 1000) - 642345)))

        mockData.add(History("7781234563", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (15 * 24 * 60 * 60 * 1000) - 612345)))
        mockData.add(History("7781234564", CategoryType.CATEGORY_NOT_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (15 * 24 * 60 * 60 * 1000) - 352345)))
        mockData.add(History("8454657891", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (15 * 24 * 60 * 60 * 1000) - 322345)))
        mockData.add(History("3454657891", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (16 * 24 * 60 * 60 * 1000) - 332345)))
        mockData.add(History("77812345671", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (16 * 24 * 60 * 60 * 1000) - 242345)))

        mockData.add(History("38882579231", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (16 * 24 * 60 * 60 * 1000) - 212345)))
        mockData.add(History("38882579241", CategoryType.CATEGORY_NOT_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (17 * 24 * 60 * 60 * 1000) - 52345)))
        mockData.add(History("38882579251", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (17 * 24 * 60 * 60 * 1000) - 222345)))
        mockData.add(History("38882579261", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (18 * 24 * 60 * 60 * 1000) - 132345)))
        mockData.add(History("38882579271", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (17 * 24 * 60 * 60 * 1000) - 142345)))

        mockData.add(History("79992579231", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (18 * 24 * 60 * 60 * 1000) - 112345)))
        mockData.add(History("79992579241", CategoryType.CATEGORY_NOT_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (19 * 24 * 60 * 60 * 1000) - 152345)))
        mockData.add(History("79992579251", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (19 * 24 * 60 * 60 * 1000) - 222345)))
        mockData.add(History("79992579261", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (18 * 24 * 60 * 60 * 1000) - 232345)))
        mockData.add(History("79992579271", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (18 * 24 * 60 * 60 * 1000) - 242345)))

        mockData.add(History("96743787231", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (20 * 24 * 60 * 60 * 1000) - 212345)))
        mockData.add(History("96743787241", CategoryType.CATEGORY_NOT_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (20 * 24 * 60 * 60 * 1000) - 352345)))
        mockData.add(History("96743787251", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (23 * 24 * 60 * 60 * 1000) - 322345)))
        // 24 days is 2,073,600,000 ms, still below the Int maximum of 2,147,483,647, so this
        // product can stay Int before it is subtracted from the Long clock value.
        mockData.add(History("96743787261", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (24 * 24 * 60 * 60 * 1000) - 332345)))
        mockData.add(History("96743787271", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (24 * 24 * 60 * 60 * 1000) - 342345)))

        mockData.add(History("96335903931", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (22 * 24 * 60 * 60 * 1000) - 312345)))
        mockData.add(History("96335903941", CategoryType.CATEGORY_NOT_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (22 * 24 * 60 * 60 * 1000) - 352345)))
        mockData.add(History("96335903951", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (23 * 24 * 60 * 60 * 1000) - 422345)))
        mockData.add(History("96335903961", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (24 * 24 * 60 * 60 * 1000) - 432345)))
        mockData.add(History("96335903971", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (24 * 24 * 60 * 60 * 1000) - 442345)))

        mockData.add(History("47546766731", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (22 * 24 * 60 * 60 * 1000) - 412345)))
        mockData.add(History("47546766741", CategoryType.CATEGORY_NOT_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (22 * 24 * 60 * 60 * 1000) - 452345)))
        mockData.add(History("47546766751", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (23 * 24 * 60 * 60 * 1000) - 422345)))
        mockData.add(History("47546766761", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (24 * 24 * 60 * 60 * 1000) - 532345)))
        mockData.add(History("47546766771", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (24 * 24 * 60 * 60 * 1000) - 542345)))

        mockData.add(History("40456184931", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (22 * 24 * 60 * 60 * 1000) - 512345)))
        // From 25 days on, the L suffix makes the product Long: 25*24*60*60*1000 is 2,160,000,000,
        // which exceeds the Int maximum of 2,147,483,647 and would wrap to a negative Int without
        // it.
        mockData.add(History("40456184941", CategoryType.CATEGORY_NOT_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (25L * 24 * 60 * 60 * 1000) - 52345)))
        mockData.add(History("40456184951", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (23 * 24 * 60 * 60 * 1000) - 522345)))
        mockData.add(History("40456184961", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (24 * 24 * 60 * 60 * 1000) - 632345)))
        mockData.add(History("40456184971", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (25L * 24 * 60 * 60 * 1000) - 642345)))

        mockData.add(History("23418943231", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (26L * 24 * 60 * 60 * 1000) - 612345)))
        mockData.add(History("23418943241", CategoryType.CATEGORY_NOT_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (25L * 24 * 60 * 60 * 1000) - 652345)))
        mockData.add(History("23418943251", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (26L * 24 * 60 * 60 * 1000) - 622345)))
        mockData.add(History("23418943261", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (27L * 24 * 60 * 60 * 1000) - 732345)))
        mockData.add(History("23418943271", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (28L * 24 * 60 * 60 * 1000) - 742345)))

        mockData.add(History("67812343331", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (28L * 24 * 60 * 60 * 1000) - 712345)))
        mockData.add(History("67812343341", CategoryType.CATEGORY_NOT_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (27L * 24 * 60 * 60 * 1000) - 752345)))
        mockData.add(History("67812343351", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (23 * 24 * 60 * 60 * 1000) - 722345)))
        mockData.add(History("67812343361", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (24 * 24 * 60 * 60 * 1000) - 832345)))
        mockData.add(History("67812343371", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (24 * 24 * 60 * 60 * 1000) - 842345)))

        mockData.add(History("77812345631", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (22 * 24 * 60 * 60 * 1000) - 812345)))
        mockData.add(History("77812345641", CategoryType.CATEGORY_NOT_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (29L * 24 * 60 * 60 * 1000) - 852345)))
        mockData.add(History("77812345651", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (29L * 24 * 60 * 60 * 1000) - 822345)))
        mockData.add(History("77812345661", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (28L * 24 * 60 * 60 * 1000) - 932345)))
        // This number already appears earlier in the list with a different timestamp, so the list
        // can hold the same number more than once.
        mockData.add(History("77812345671", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (27L * 24 * 60 * 60 * 1000) - 942345)))

        mockData.add(History("2454657891", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (29L * 24 * 60 * 60 * 1000) - 912345)))
        // At 30 days plus 59,345 ms, this is the oldest entry.
        mockData.add(History("2224657891", CategoryType.CATEGORY_NOT_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (30L * 24 * 60 * 60 * 1000) - 59345)))
        mockData.add(History("23346578951", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (30L * 24 * 60 * 60 * 1000) - 22395)))
        mockData.add(History("23346578961", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (24 * 24 * 60 * 60 * 1000) - 36345)))
        mockData.add(History("23346578971", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (24 * 24 * 60 * 60 * 1000) - 43345)))

        mockData.add(History("53346578931", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (29L * 24 * 60 * 60 * 1000) - 10345)))
        mockData.add(History("53346578941", CategoryType.CATEGORY_NOT_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (28L * 24 * 60 * 60 * 1000) - 52395)))
        mockData.add(History("53346578951", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (30L * 24 * 60 * 60 * 1000) - 22375)))
        mockData.add(History("53346578961", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (28L * 24 * 60 * 60 * 1000) - 33345)))
        mockData.add(History("53346578971", CategoryType.CATEGORY_IDENTIFIED_SPAM, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (30L * 24 * 60 * 60 * 1000) - 52345)))
        mockData.add(History("53346578981", CategoryType.CATEGORY_BLOCKED, Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (30L * 24 * 60 * 60 * 1000) - 12345)))

        // Each call builds a fresh list and reads the clock once per entry, so timestamps within
        // one list also drift by the few milliseconds construction takes; the list is returned
        // without sorting or de-duplication.
        return mockData
    }


    /*************************** Call Filter ***************************/

    /*************************** Send Call Filter Report *******************************/
    suspend fun sendReportForCallFilter(
        deviceId: String,
        number: String,
        category: String,
        callback: (ApiCompletion) -> Unit
    )
    {
        //  call service post method
        val sharedPrefs = context?.let { SharedPrefs(it) }
        // Reports a number with a category through the v1 report POST and answers true on success.
        // As in the history call, a null context leaves this null. deviceId is only passed on to
        // the retry.
        var response: Response<String>? = null
        // Captured per attempt, so a retry logs its own elapsed time.
        val START_TIME = System.currentTimeMillis()
        Timber.d("--> TIME_STAMP sendCallFilterReport START_TIME")
        val headers = onGetDefaultHeaders()
        // The number and category are sent unchanged under the fixed field names cgtn and csucat,
        // with no format check here.
        val params = mapOf("cgtn" to number,"csucat" to category)
        try {
            // Same chain as the history call, but with postResponse and the v1 report path.
            response =
                context?.let { unifiedInfraNetworkImpl.initiateNetwork(it) }
                    ?.postResponse("/user/v1/report", headers, params)
        } catch (e: Exception) {
            // Same substring routing as the history call; only the non-SSL branch logs the elapsed
            // time.
            if (e.toString().contains("SSL")) {
                callback.invoke(ApiCompletion.Companion.error("sendReportForCallFilter API SSL Pinning Error $e"))
            } else {
                Timber.d(
                    "--> TIME_STAMP sendReportForCallFilter END_TIME" + " ${System.currentTimeMillis() - START_TIME}ms catch failure $e"
                )
                callback.invoke(ApiCompletion.Companion.error("sendReportForCallFilter API Error $e"))
            }
            return
        }
        // Null means context was null or no Response came back; no token handling is tried.
        if (response == null) {
            Timber.d(
                "--> TIME_STAMP sendCallFilterReport END_TIME" + " ${System.currentTimeMillis() - START_TIME}ms failure"
            )
            callback.invoke(ApiCompletion.Companion.error("sendCallFilterReport API Error"))
            return
        }

        // Same rule as the history call: any non-2xx code, or a 2xx without a body, is passed to
        // tokenManager.
        if (!response.isSuccessful || response.body() == null) {
            tokenManager(response) {
                when (it) {
                    is ApiCompletion.Success<*> -> CoroutineScope(Dispatchers.Main).launch {
                        // Retries with all original arguments in a new main-dispatcher scope. Here
                        // the callback is a plain function, so it can be called from that
                        // coroutine or from tokenManager's lambda without suspending.
                        sendReportForCallFilter(deviceId,number,category,callback)
                    }
                    is ApiCompletion.Error<*> -> {
                        Timber.d(
                            "--> TIME_STAMP sendCallFilterReport END_TIME" + " ${System.currentTimeMillis() - START_TIME}ms failure ${response.body()}"
                        )
                        // Reports tokenManager's error rather than the HTTP status.
                        callback.invoke(ApiCompletion.Companion.error("sendCallFilterReport API Error ${it.error}"))
                    }
                }
            }
        } else {
            // The reply body is not read: any 2xx with a non-null body counts as success, and the
            // callback gets true.
            try {
                Timber.d("-->sendCallFilterReport API success")
                callback.invoke(ApiCompletion.Companion.success(true))
            } catch (e: Exception) {
                // Only the log or the callback can throw inside the try, so this branch reports an
                // exception raised by the caller's own callback.
                Timber.d("-->sendCallFilterReport API Error - Invalid JSON response $e")
                callback.invoke(ApiCompletion.Companion.error("sendCallFilterReport API Error - Invalid JSON response $e"))
            }
        }
    }

    /**
     * Submits a report through the v2 endpoint, adding a numeric country code and a free-text
     * comment to the number and category, and answers true on a 2xx reply with a body. Otherwise
     * it follows the same error, token and retry path as the v1 report.
     */
    suspend fun sendReportForInternationalCallFilter(
        deviceId: String,
        number: String,
        category: String,
        countryCode: Int,
        comment: String,
        callback: (ApiCompletion) -> Unit
    )
    {
        //  call service post method
        var response: Response<String>? = null
        // Per-attempt start time; a retry after token handling captures its own.
        val START_TIME = System.currentTimeMillis()
        Timber.d("--> TIME_STAMP sendReportForInternationalCallFilter START_TIME")
        val headers = onGetDefaultHeaders()
        // Because countryCode is an Int, the map is inferred as Map<String, Any>; how that Int is
        // encoded is left to postResponse.
        val params = mapOf("phoneNumber" to number,"countryCode" to countryCode,"category" to category,"comment" to comment)
        try {
            // postResponse goes to the v2 report path; a null context skips it and leaves response
            // null.
            response =
                context?.let { unifiedInfraNetworkImpl.initiateNetwork(it) }
                    ?.postResponse("/user/v2/report", headers, params)
        } catch (e: Exception) {
            // Same SSL substring routing as the other two calls, with no timing log on that
            // branch.
            if (e.toString().contains("SSL")) {
                callback.invoke(ApiCompletion.Companion.error("sendReportForInternationalCallFilter API SSL Pinning Error $e"))
            } else {
                Timber.d(
                    "--> TIME_STAMP sendReportForInternationalCallFilter END_TIME" + " ${System.currentTimeMillis() - START_TIME}ms catch failure $e"
                )
                callback.invoke(ApiCompletion.Companion.error("sendReportForInternationalCallFilter API Error $e"))
            }
            return
        }
        // Reached when context is null or the network layer gave no Response.
        if (response == null) {
            Timber.d(
                "--> TIME_STAMP sendCallFilterReport END_TIME" + " ${System.currentTimeMillis() - START_TIME}ms failure"
            )
            callback.invoke(ApiCompletion.Companion.error("sendReportForInternationalCallFilter API Error"))
            return
        }

        // Any non-2xx code, or a 2xx without a body, goes to tokenManager.
        if (!response.isSuccessful || response.body() == null) {
            tokenManager(response) {
                when (it) {
                    is ApiCompletion.Success<*> -> CoroutineScope(Dispatchers.Main).launch {
                        // The retry repeats all five inputs, so the resent report matches the
                        // first one field for field.
                        sendReportForInternationalCallFilter(deviceId,number,category,countryCode,comment,callback)
                    }
                    is ApiCompletion.Error<*> -> {
                        Timber.d(
                            "--> TIME_STAMP sendCallFilterReport END_TIME" + " ${System.currentTimeMillis() - START_TIME}ms failure ${response.body()}"
                        )
                        // Carries tokenManager's error text to the caller.
                        callback.invoke(ApiCompletion.Companion.error("sendReportForInternationalCallFilter API Error ${it.error}"))
                    }
                }
            }
        } else {
            try {
                Timber.d("-->sendReportForInternationalCallFilter API success")
                // Success again means only a 2xx with a non-null body; the body text is not
                // examined.
                callback.invoke(ApiCompletion.Companion.success(true))
            } catch (e: Exception) {
                Timber.d("-->sendReportForInternationalCallFilter API Error - Invalid JSON response $e")
                // Reached only if the log or the caller's callback throws inside the try.
                callback.invoke(ApiCompletion.Companion.error("sendReportForInternationalCallFilter API Error - Invalid JSON response $e"))
            }
        }
    }

    /*************************** Send Call Filter Report *******************************/
    /*************************** Call Filter ***************************/


}
