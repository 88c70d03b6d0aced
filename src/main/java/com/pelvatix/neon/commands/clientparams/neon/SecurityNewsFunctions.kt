/*
 * Connects breach-news client-parameter commands to the identity SDK and turns what the SDK
 * returns into RequestResult values. Most methods read their inputs from a
 * NeonClientParameterModel. They return an empty success map when the hosting NeonMainActivity
 * reports no network, then call a UnifiedIdentitySecureImpl method under a timeout. The SDK
 * answers either through a flow that is collected or through a callback. Both paths write the
 * shared requestResult field, which the method returns once the call ends, and Loading emissions
 * leave that field untouched. Topic lists are grouped into category view models by
 * buildCategoriesViewModel, and article lists get an accessibilityText preview measured against
 * the screen width. The companion and SecurityNewsBreachTopicsHandler hold the callback bodies for
 * searchTopics and getBreachTopics, and they reach this instance's state through with(functions).
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.pelvatix.neon.commands.clientparams.neon.saveNewUnFollowTopic as storeUnFollowedTopics
import com.pelvatix.neon.commands.clientparams.neon.removeNewUnFollowTopic as removeStoredUnFollowedTopics
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Paint
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.neon.R
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.serializeToMap
import com.pelvatix.neon.utils.errorCode
import com.pelvatix.neon.utils.errorReason
import com.pelvatix.uafids.news.UafBreachNewsArticle
import com.pelvatix.uafids.news.UafBreachNewsTopic
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import timber.log.Timber
import kotlin.jvm.internal.Ref
import com.pelvatix.uafinfra.error.UnifiedInfraError
import java.util.concurrent.TimeUnit

class SecurityNewsFunctions {
    /**
     * Every method and callback writes this field, so the value a method returns is the last one
     * written on this instance, whichever call wrote it. Reading it before any write throws, as
     * with any lateinit property.
     */
    internal lateinit var requestResult: RequestResult
    internal val unifiedIdentitySecureImpl = UnifiedIdentitySecureImpl.getInstance()
    internal val TAG = "SecurityNewsFunctions"

    /**
     * Constant names are the category codes found on topics and uiName is the label shown for
     * them. Lookup in getCategoryName goes by constant name, and Social is the only constant whose
     * label differs ("Social Media").
     */
    enum class SDKCategoryName(val uiName: String) {
        Government("Government"),
        Healthcare("Healthcare"),
        Technology("Technology"),
        Finance("Finance"),
        Entertainment("Entertainment"),
        Hospitality("Hospitality"),
        Education("Education"),
        Productivity("Productivity"),
        Retail("Retail"),
        Social("Social Media"),
        Sports("Sports"),
        Transportation("Transportation"),
        Hosting("Hosting"),
        Dating("Dating"),
        Adult("Adult"),
        Shopping("Shopping"),
        Security("Security"),
        Gaming("Gaming"),
        Marketing("Marketing"),
        Advertisement("Advertisement"),
        Knowledge("Knowledge"),
        Nonprofit("Nonprofit"),
        Travel("Travel"),
        Tourism("Tourism"),
        Food("Food"),
        News("News")
    }

    /**
     * One category group. name is the label from getCategoryName, and topics holds one map per
     * topic: the topic's serialized fields plus the length, searchFoundInTitle and titleIndex
     * entries added by buildCategoriesViewModel.
     */
    data class UafCategoryViewModel(
        var name: String,
        var topics: MutableList<MutableMap<String, Any?>>
    )

    /**
     * hasResults and searchText are filled only on the search path in onSearchTopicsResult;
     * buildCategoriesViewModel leaves both null.
     */
    data class UafCategoriesViewModel(
        var categories: List<UafCategoryViewModel>,
        var hasResults: Boolean? = null,
        var searchText: String? = null
    )


    suspend fun getSubscribedBreachArticles(
        context: Context,
        model: NeonClientParameterModel
    ): RequestResult {
        /**
         * The limit is used only when it is a Double. A value of 3.0 later becomes take(3), 2.7 is
         * cut to 2, and any other type leaves the list unlimited.
         */
        var limit = model.inputParameters?.get("limit") as? Double
        val startTime = System.currentTimeMillis()
        try {
            val mainActivity = context as? NeonMainActivity
            // The check applies only when the context is a NeonMainActivity with a helper. For any
            // other context the comparison is null == false, so the SDK is called anyway. When
            // offline, the result is an empty success map, not a failure.
            if (mainActivity?.networkConnectionStatusHelper?.isNetworkAvailable() == false) {
                return RequestResult.success(hashMapOf<String, Any>())
            }
            // The flow is collected until it completes. If that takes longer than 10 000 ms, the
            // timeout exception reaches the catch below, which replaces any result stored so far.
            withTimeout(1000 * 10) {
                unifiedIdentitySecureImpl.getSubscribedBreachArticles(context, true, true).collect { result ->
                    val endTime = System.currentTimeMillis()
                    Timber.d("sdk call duration - ${model.functionName} - ${endTime - startTime} ms")
                    when (result) {
                        is UnifiedIdentitySecureResult.Success -> {
                            // Each article becomes a map with an accessibilityText entry before
                            // the limit is applied, and the limit then keeps the first articles in
                            // SDK order.
                            val articles = addAccessibilityTextToArticles(context, result)
                            requestResult = RequestResult.success(
                                limit?.let { articles.take(it.toInt()) } ?: articles
                            )
                        }

                        is UnifiedIdentitySecureResult.Failure -> {
                            Timber.e(result.error.errorReason)
                            requestResult = RequestResult.failure(
                                AtomicError(result.error.errorCode, result.error.errorReason, model)
                            )
                        }

                        UnifiedIdentitySecureResult.Loading -> {}
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, including the timeout, is reported as a success whose map says
            // subscribedArticlesAvailable is false, so callers get no error from this method.
            Timber.e(e)
            val result = hashMapOf<String, Any>(
                "subscribedArticlesAvailable" to false
            )
            requestResult = RequestResult.success(result)
        }
        return requestResult
    }

    suspend fun getSubscribedTopicsViewModel(
        context: Context,
        model: NeonClientParameterModel
    ): RequestResult {
        // nanoTime serves only to log the SDK call duration in milliseconds; it is not a
        // wall-clock time.
        val startTime = System.nanoTime()
        try {
            // Check network availability
            val mainActivity = context as? NeonMainActivity
            if (mainActivity?.networkConnectionStatusHelper?.isNetworkAvailable() == false) {
                return RequestResult.success(hashMapOf<String, Any>())
            }

            // Execute with timeout (5 seconds)
            withTimeout(1000 * 5) {
                // Subscribed topics are the ones flagged subscribed in the full topic list.
                SubscribedTopicsViewModelFetcher(this@SecurityNewsFunctions, context, model, startTime).fetch()
            }
        } catch (e: Exception) {
            Timber.e(e)
            // A timeout or any other exception becomes failure APP-1001 carrying the exception
            // message, or "Timeout" when the message is null. Otherwise the method returns
            // requestResult as it stands after SubscribedTopicsViewModelFetcher has run with this
            // instance.
            requestResult = RequestResult.failure(
                AtomicError("APP-1001", e.message ?: "Timeout", model)
            )
        }
        return requestResult
    }

    suspend fun applyAutoFollowTopics(context: Context, needFollowTopicsList: List<String>): List<String>? {
        // This stays null when offline, on an SDK failure, on an exception, or when no Success
        // reaches the callback. An empty list means the topics loaded but none matched.
        var resultList: List<String>? = null
        // distinct is case-sensitive, so "Bank" and "bank" both stay. The match below ignores
        // case, so such pairs pick the same topics without yielding an id twice.
        var uniqueTopics = needFollowTopicsList.distinct()
        val startTime = System.nanoTime()
        try {
            val mainActivity = context as? NeonMainActivity
            if (mainActivity?.networkConnectionStatusHelper?.isNetworkAvailable() == false) {
                return resultList
            }

            // Execute with timeout (5 seconds)
            withTimeout(1000 * 5) {
                unifiedIdentitySecureImpl.getAllBreachTopics(context) { result ->
                    val endTime = System.nanoTime()
                    val duration = TimeUnit.NANOSECONDS.toMillis(endTime - startTime)
                    Timber.d("sdk call duration - breachTopics - $duration ms")
                    when (result) {
                        is UnifiedIdentitySecureResult.Success -> {
                            // Names must match a topic name whole, ignoring case, and each
                            // matching topic gives its id once. With names ["bank", "Retail"] and
                            // topics "BANK" and "Retailer", only the id of "BANK" is returned.
                            resultList = result.data
                                .filter { topic -> uniqueTopics.any { topic.name.equals(it, true) } }
                                .map { it.id }
                        }

                        is UnifiedIdentitySecureResult.Failure -> {
                            Timber.e(result.error.errorReason)
                        }

                        UnifiedIdentitySecureResult.Loading -> {}
                    }
                }
            }
        } catch (e: Exception) {
            // Errors, the 5000 ms timeout included, are only logged, and the method returns
            // resultList as it stands.
            Timber.e(e)
        }
        return resultList
    }

    suspend fun getAllTopicsViewModel(
        context: Context,
        model: NeonClientParameterModel
    ): RequestResult {
        val startTime = System.nanoTime()
        try {
            val mainActivity = context as? NeonMainActivity
            if (mainActivity?.networkConnectionStatusHelper?.isNetworkAvailable() == false) {
                return RequestResult.success(hashMapOf<String, Any>())
            }

            // A timeout here is caught below and reported as APP-1001, while an SDK failure keeps
            // the SDK's own error code.
            withTimeout(1000 * 5) {
                unifiedIdentitySecureImpl.getAllBreachTopics(context) { result ->
                    val endTime = System.nanoTime()
                    val duration = TimeUnit.NANOSECONDS.toMillis(endTime - startTime)
                    Timber.d("sdk call duration - ${model.functionName} - $duration ms")
                    when (result) {
                        is UnifiedIdentitySecureResult.Success -> {
                            // There is no category filter, so each topic is listed under every
                            // category group it carries.
                            requestResult = RequestResult.success(buildCategoriesViewModel(result.data))
                        }

                        is UnifiedIdentitySecureResult.Failure -> {
                            requestResult = RequestResult.failure(
                                AtomicError(result.error.errorCode, result.error.errorReason, model)
                            )
                        }

                        UnifiedIdentitySecureResult.Loading -> {}
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            requestResult = RequestResult.failure(
                AtomicError("APP-1001", e.message ?: "Timeout", model)
            )
        }
        return requestResult
    }

    suspend fun getTopicsByCategoryViewModel(
        context: Context,
        model: NeonClientParameterModel
    ): RequestResult {
        // A missing or non-string category becomes "". buildCategoriesViewModel treats "" as no
        // filter, so the result then matches getAllTopicsViewModel.
        var category = model.inputParameters?.get("category") as? String ?: ""
        val startTime = System.nanoTime()
        try {
            val mainActivity = context as? NeonMainActivity
            if (mainActivity?.networkConnectionStatusHelper?.isNetworkAvailable() == false) {
                return RequestResult.success(hashMapOf<String, Any>())
            }

            withTimeout(1000 * 5) {
                unifiedIdentitySecureImpl.getAllBreachTopics(context) { result ->
                    val endTime = System.nanoTime()
                    val duration = TimeUnit.NANOSECONDS.toMillis(endTime - startTime)
                    Timber.d("sdk call duration - ${model.functionName} - $duration ms")
                    when (result) {
                        is UnifiedIdentitySecureResult.Success -> {
                            requestResult = RequestResult.success(buildCategoriesViewModel(result.data, category))
                        }

                        is UnifiedIdentitySecureResult.Failure -> {
                            requestResult = RequestResult.failure(
                                AtomicError(result.error.errorCode, result.error.errorReason, model)
                            )
                        }

                        UnifiedIdentitySecureResult.Loading -> {}
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            requestResult = RequestResult.failure(
                AtomicError("APP-1001", e.message ?: "Timeout", model)
            )
        }
        return requestResult
    }

    /**
     * Takes the second dot-separated segment of each installed package name: "com.example.mail"
     * gives "example". Names without a dot are skipped, and distinct merges "com.example.a" and
     * "com.example.b" into one entry.
     */
    fun extractCompanyNamesFromInstalledApps(context: Context): List<String> {
        val companyNames = mutableListOf<String>()
        val packageManager: PackageManager = context.packageManager
        // GET_META_DATA only asks for metadata to be filled in; packageName is the only value read
        // below.
        val packages: List<ApplicationInfo> = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)

        packages.forEach { app ->
            val packageName = app.packageName
            val domain = packageName.split(".")
            if (domain.size > 1) {
                companyNames.add(domain[1])
            }
        }
        return companyNames.distinct()
    }

    /**
     * Fire-and-forget: the topics are added to the locally kept list of unfollowed topics on the
     * IO dispatcher, and the caller does not wait for it.
     */
    fun saveNewUnFollowTopic(context: Context, newUnFollowingList: List<UafBreachNewsTopic>) {
        CoroutineScope(Dispatchers.IO).launch {
            // The aliased import names the package-level function of the same name. An unqualified
            // call inside this class would resolve to this member and call itself.
            storeUnFollowedTopics(context, newUnFollowingList)
        }
    }

    /**
     * Takes the given (now followed) topics out of the locally kept list of unfollowed topics, on
     * the IO dispatcher and without waiting.
     */
    fun removeNewUnFollowTopic(context: Context, newFollowingList: List<UafBreachNewsTopic>) {
        CoroutineScope(Dispatchers.IO).launch {
            // The same aliasing applies here, so the call reaches the package-level removal
            // function and not this member.
            removeStoredUnFollowedTopics(context, newFollowingList)
        }
    }

/**
 * The callback hands its result to SecurityNewsBreachTopicsHandler, which writes requestResult.
 * When offline, on SDK failure or on an exception, the caller gets an empty success map.
 */
suspend fun getBreachTopics(
    context: Context,
    model: NeonClientParameterModel
): RequestResult {
    // The limit is applied in SDK order before buildCategoriesViewModel sorts by name. With limit
    // 2 and topics Zeta, Alpha, Beta, only Zeta and Alpha are kept, and they are then shown as
    // Alpha, Zeta.
    var limit = model.inputParameters?.get("limit") as? Double
    val startTime = System.nanoTime()
    try {
        val mainActivity = context as? NeonMainActivity
        if (mainActivity?.networkConnectionStatusHelper?.isNetworkAvailable() == false) {
            return RequestResult.success(hashMapOf<String, Any>())
        }

        // The Ref.ObjectRef carries the limit into the handler's signature, which accepts
        // Ref.ObjectRef<*> and casts the element back to Double?.
        withTimeout( 1000 * 5) {
            unifiedIdentitySecureImpl.getAllBreachTopics(context) { result ->
                SecurityNewsBreachTopicsHandler.handleBreachTopicsResult(model, startTime, this@SecurityNewsFunctions, Ref.ObjectRef<Double?>().apply { element = limit }, result)
            }
        }

    } catch (e: Exception) {
        // Failures here yield an empty result instead of an error
        Timber.e(e)
        requestResult = RequestResult.success(hashMapOf<String, Any>())

    }

    return requestResult
}


    /**
     * Unlike the other topic methods, this one has no timeout and no try/catch, so an exception
     * from the SDK call propagates to the caller. The result is built in onSearchTopicsResult.
     */
    suspend fun searchTopics(
        context: Context,
        model: NeonClientParameterModel
    ): RequestResult {
        // A missing search text becomes "". Every name contains "", so every topic is then
        // returned.
        var searchText: String = model.inputParameters?.get("searchText") as? String ?: ""
        val startTime = System.nanoTime()
        val mainActivity = context as? NeonMainActivity
        if (mainActivity?.networkConnectionStatusHelper?.isNetworkAvailable() == false) {
            return RequestResult.success(hashMapOf<String, Any>())
        }
        unifiedIdentitySecureImpl.getAllBreachTopics(context) { result ->
            onSearchTopicsResult(model, startTime, this@SecurityNewsFunctions, Ref.ObjectRef<String>().apply { element = searchText }, result)
        }
        return requestResult
    }

    /**
     * The lookup is by exact enum constant name, case included. "Social" gives "Social Media",
     * while "social" or "Social Media" make valueOf throw, and the result is "Unknown".
     */
    fun getCategoryName(category: String): String {
        return try {
            SDKCategoryName.valueOf(category).uiName
        } catch (e: Exception) {
            Timber.e("cannot get name $category")
            "Unknown"
        }
    }

    /**
     * Sorts the topics by name, so each group keeps alphabetical order. With no category, each
     * topic is spread over all its categories; with a category, only topics tagged with it are
     * kept, in one group. The groups are sorted by label at the end.
     */
    internal fun buildCategoriesViewModel(
        uafBreachNewsTopics: List<UafBreachNewsTopic>,
        category: String? = null,
        searchText: String? = null
    ): UafCategoriesViewModel {
        val viewModels = mutableListOf<UafCategoryViewModel>()
        uafBreachNewsTopics.sortedBy { it.name }.forEach { topic ->
            if (category.isNullOrEmpty()) {
                // For example, Acme in Finance and Retail plus Bolt in Finance give Finance [Acme,
                // Bolt] and Retail [Acme]. A topic with an empty categories list appears in no
                // group.
                topic.categories.forEach { uafCategory ->
                    val filtered = viewModels.filter { it.name == getCategoryName(uafCategory) }
                    if (filtered.isEmpty()) {
                        viewModels.add(
                            UafCategoryViewModel(
                                getCategoryName(uafCategory),
                                mutableListOf()
                            )
                        )
                    }
                    val objectMap = topic.serializeToMap().toMutableMap()
                    // length is the search text length, or 0 without a search. titleIndex falls
                    // back to 0 when getStartingIndexOfPattern returns null, so searchFoundInTitle
                    // is what tells "not found" apart from "found at 0".
                    objectMap["length"] = searchText?.length ?: 0

                    // A new DocumentFunctions is created for every topic and category pair. Only
                    // its getStartingIndexOfPattern is used.
                    val helper = DocumentFunctions()
                    val pattern = searchText
                    val text = topic.name
                    val index = helper.getStartingIndexOfPattern(pattern, text)
                    objectMap["searchFoundInTitle"] = (index != null)
                    objectMap["titleIndex"] = index ?: 0
                    viewModels.filter { it.name == getCategoryName(uafCategory) }[0].topics.add(
                        objectMap
                    )
                }
            } else if (topic.categories.contains(category)) {
                // With a filter there is at most one group, created on the first match and named
                // through getCategoryName. If no topic matches, the categories list is empty.
                if (viewModels.isEmpty()) {
                    viewModels.add(UafCategoryViewModel(getCategoryName(category), mutableListOf()))
                }
                val objectMap = topic.serializeToMap().toMutableMap()
                objectMap["length"] = searchText?.length ?: 0

                val helper = DocumentFunctions()
                val pattern = searchText
                val text = topic.name
                val index = helper.getStartingIndexOfPattern(pattern, text)

                objectMap["searchFoundInTitle"] = (index != null)
                objectMap["titleIndex"] = index ?: 0

                viewModels[0].topics.add(objectMap)
            }
        }
        // hasResults and searchText are left null here; onSearchTopicsResult sets them on the
        // returned object.
        return UafCategoriesViewModel(viewModels.sortedBy { it.name }, null, null)
    }


    /**
     * The flow, limit and timeout handling are the same as in getSubscribedBreachArticles, but an
     * exception yields recentArticlesAvailable set to false.
     */
    suspend fun getRecentBreachArticles(
        context: Context,
        model: NeonClientParameterModel
    ): RequestResult {
        val limit = model.inputParameters?.get("limit") as? Double
        val startTime = System.currentTimeMillis()
        try {
            val mainActivity = context as? NeonMainActivity
            if (mainActivity?.networkConnectionStatusHelper?.isNetworkAvailable() == false) {
                return RequestResult.success(hashMapOf<String, Any>())
            }
            withTimeout(1000 * 10) {
                unifiedIdentitySecureImpl.getRecentBreachArticles(context, true, true).collect { result ->
                    val endTime = System.currentTimeMillis()
                    Timber.d("sdk call duration - ${model.functionName} - ${endTime - startTime} ms")
                    when (result) {
                        is UnifiedIdentitySecureResult.Success -> {
                            val articles = addAccessibilityTextToArticles(context, result)
                            requestResult = RequestResult.success(
                                limit?.let { articles.take(it.toInt()) } ?: articles
                            )
                        }

                        is UnifiedIdentitySecureResult.Failure -> {
                            Timber.e(result.error.errorReason)
                            requestResult = RequestResult.failure(
                                AtomicError(result.error.errorCode, result.error.errorReason, model)
                            )
                        }

                        UnifiedIdentitySecureResult.Loading -> {}
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            val result = hashMapOf<String, Any>(
                "recentArticlesAvailable" to false
            )
            requestResult = RequestResult.success(result)
        }
        return requestResult
    }


    suspend fun getBreachArticleById(
        context: Context,
        model: NeonClientParameterModel
    ): RequestResult {
        val startTime = System.nanoTime()
        try {
            // This path has no network check. A missing or non-string articleId makes this cast
            // throw, and the catch turns that into failure APP-1001.
            val id = model.inputParameters?.get("articleId") as String
            withTimeout(1000 * 5) {
                unifiedIdentitySecureImpl.getBreachArticleById(context, id).collect { result ->
                    val endTime = System.nanoTime()
                    val duration = TimeUnit.NANOSECONDS.toMillis(endTime - startTime)
                    Timber.d("sdk call duration - ${model.functionName} - $duration ms")
                    when (result) {
                        is UnifiedIdentitySecureResult.Success -> {
                            // The article data goes back as received, without the
                            // accessibilityText entry that the list methods add.
                            requestResult = RequestResult.success(result.data)
                        }

                        is UnifiedIdentitySecureResult.Failure -> {
                            Timber.e(result.error.errorReason)
                            requestResult = RequestResult.failure(
                                AtomicError(result.error.errorCode, result.error.errorReason, model)
                            )
                        }

                        UnifiedIdentitySecureResult.Loading -> {}
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            requestResult = RequestResult.failure(
                AtomicError("APP-1001", e.message ?: "Timeout", model)
            )
        }
        return requestResult
    }

/**
 * One Paint, sized to the small font dimension, is shared by all articles, and the width limit is
 * the full screen width in pixels. The preview ends with a newline and the
 * if_you_want_to_know_more string.
 */
internal fun addAccessibilityTextToArticles(
    context: Context,
    data: UnifiedIdentitySecureResult.Success<List<UafBreachNewsArticle>>
): List<Map<String, Any?>> {
    val maxTextBoxWidth = context.resources.displayMetrics.widthPixels.toFloat()
    val paint = Paint()
    paint.textSize = context.resources.getDimension(R.dimen.font_size_vsmall)
    return data.data.map { breachNewsArticle ->
        val objectMap = breachNewsArticle.serializeToMap().toMutableMap()
        // A null longDescription becomes "", which splits into one empty word. accessibilityText
        // is then only the newline and the string resource.
        val text: String = breachNewsArticle.longDescription ?: ""
        // Only the words that fit into three lines of text are kept
        val maxTextBoxHeight = paint.textSize * 3
        val stringBuilder = StringBuilder()
        var measuredHeight = 0f
        for (word in text.split(" ")) {
            // The width test measures all the text gathered so far plus the new word, not just the
            // current line. Once that total is wider than the screen, later words normally take
            // the path below.
            if (paint.measureText("$stringBuilder $word") <= maxTextBoxWidth &&
                paint.textSize + measuredHeight <= maxTextBoxHeight
            ) {
                if (stringBuilder.isNotEmpty()) stringBuilder.append(" ")
                stringBuilder.append(word)
                continue
            }
            // Each word past the width adds one text size. The first two such words are still
            // appended, at heights of 1 and 2 text sizes, and the third ends the loop. With a text
            // size of 30 and a width of 1080 px, the result is the words that fit in 1080 px plus
            // the next two.
            measuredHeight += paint.textSize
            if (paint.textSize + measuredHeight > maxTextBoxHeight) {
                break
            }
            if (stringBuilder.isNotEmpty()) stringBuilder.append(" ")
            stringBuilder.append(word)
        }

        objectMap["accessibilityText"] =
            stringBuilder.toString().trim() + "\n" + context.getString(R.string.if_you_want_to_know_more)
        objectMap
    }
}

    /**
     * The callback bodies take the instance, the start time and a Ref wrapper as arguments.
     * with(functions) makes requestResult and buildCategoriesViewModel resolve to that instance.
     */
    companion object {
        /** Handles the all-topics result of searchTopics: the topics whose name contains the search text. */
        @Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
        fun onSearchTopicsResult(
            model: NeonClientParameterModel,
            startTime: Long,
            functions: SecurityNewsFunctions,
            searchTextRef: Ref.ObjectRef<*>,
            result: UnifiedIdentitySecureResult<*, *>
        ) {
            with(functions) {
                // The callback result arrives as UnifiedIdentitySecureResult<*, *>, and this
                // unchecked cast treats it as a list of topics with a UnifiedInfraError.
                val result = result as UnifiedIdentitySecureResult<List<UafBreachNewsTopic>, UnifiedInfraError>
                val searchText = searchTextRef.element as String
                val endTime = System.nanoTime()
                val duration = TimeUnit.NANOSECONDS.toMillis(endTime - startTime)
                Timber.d("sdk call duration - ${model.functionName} - $duration ms")
                when (result) {
                    is UnifiedIdentitySecureResult.Success -> {
                        // contains is case-sensitive, unlike the name match in
                        // applyAutoFollowTopics. Searching "bank" finds "Piggybank" but not
                        // "Bankers".
                        val resultList = result.data.filter { topic ->
                            topic.name.contains(searchText)
                        }
                        // Passing searchText makes each topic map carry the text's length and the
                        // index where getStartingIndexOfPattern finds it in the name.
                        val viewModel = buildCategoriesViewModel(resultList, searchText = searchText)
                        viewModel.searchText = searchText
                        // hasResults counts the matching topics before grouping. A match with no
                        // categories counts here but adds no group.
                        viewModel.hasResults = resultList.isNotEmpty()

                        requestResult = RequestResult.success(viewModel)
                    }

                    is UnifiedIdentitySecureResult.Failure -> {
                        Timber.e(result.error.errorReason)
                        requestResult =
                            RequestResult.failure(
                                AtomicError(
                                    result.error.errorCode,
                                    result.error.errorReason, model
                                )
                            )
                    }

                    UnifiedIdentitySecureResult.Loading -> {}
                }

            }
        }
    }
}

/**
 * Handles the all-topics result of SecurityNewsFunctions.getBreachTopics: the first limit topics
 * grouped by category, or an empty map on failure.
 */
internal object SecurityNewsBreachTopicsHandler {
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
    fun handleBreachTopicsResult(
        model: NeonClientParameterModel,
        startTime: Long,
        functions: SecurityNewsFunctions,
        limitRef: Ref.ObjectRef<*>,
        result: UnifiedIdentitySecureResult<*, *>
    ) {
        with(functions) {
            val result = result as UnifiedIdentitySecureResult<List<UafBreachNewsTopic>, UnifiedInfraError>
            // The element is the Double passed by getBreachTopics, or null, which keeps every
            // topic.
            val limit = limitRef.element as Double?
            val endTime = System.nanoTime()
            val duration = TimeUnit.NANOSECONDS.toMillis(endTime - startTime)
            Timber.d("sdk call duration - ${model.functionName} - $duration ms")
            when (result) {
                is UnifiedIdentitySecureResult.Success -> {
                    val topics = limit?.let { result.data.take(it.toInt()) } ?: result.data
                    // The topics are spread over all their categories; no category filter or
                    // search text is passed.
                    requestResult = RequestResult.success(buildCategoriesViewModel(topics))
                }

                is UnifiedIdentitySecureResult.Failure -> {
                    Timber.e(result.error.errorReason)
                    // A failed SDK call is logged and answered with an empty success map, the same
                    // as the offline and exception cases in getBreachTopics.
                    requestResult = RequestResult.success(hashMapOf<String, Any>())
                }

                UnifiedIdentitySecureResult.Loading -> {}
            }

        }
    }
}
