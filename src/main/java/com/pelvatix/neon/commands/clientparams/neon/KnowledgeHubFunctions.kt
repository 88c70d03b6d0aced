/*
 * Fetches knowledge hub quiz data and a smaller status summary over the network, decorates the
 * returned objects with drawable names, status texts, colors and percentages, and wraps them in
 * RequestResult maps. Both suspend functions first check connectivity through the NeonMainActivity
 * helper, then switch to the IO dispatcher, call QuizNetworkHelper and cast its result to the
 * expected response type. The top-level resources and getDrawableResourcesForQuiz functions map an
 * ID and status to a drawable name or resource id, and they memoize hits in module-level maps
 * keyed by "id_status". The update functions change Badge and Collection objects in place, using
 * templates from TemplateViewModel and falling back to QuizStatus defaults.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.quiz.QuizNetworkHelper
import com.pelvatix.neon.ui.quiz.QuizResponse
import com.pelvatix.neon.ui.quiz.StatusResponse
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import com.pelvatix.neon.R
import com.pelvatix.neon.ui.quiz.Badge
import com.pelvatix.neon.ui.quiz.Collection

/**
 * Holds no per-call state beyond the helper obtained at construction, so one instance can serve
 * both fetches.
 */
class KnowledgeHubFunctions {

    internal val TAG = "NextQuizFunction"
    internal val nextQuizHelper =  QuizNetworkHelper.getInstance()
    private var requestResult: RequestResult? = null

    // Helper function to check if there's a network connection
    private fun isNetworkAvailable(context: Context): Boolean {
        // The safe cast makes any context other than NeonMainActivity count as offline, and so
        // does a null connection helper, because only an exact true passes the comparison.
        val mainActivity = (context as? NeonMainActivity)
        return mainActivity?.networkConnectionStatusHelper?.isNetworkAvailable() == true

    }

    /**
     * Returns a failure with the no-internet code without touching the network when offline.
     * Otherwise it returns a success whose data map has the keys nextQuiz, collections and badges,
     * and any exception thrown inside the IO block becomes an APP-1001 failure.
     */
    suspend fun getKnowledgeHub(context: Context, nextQuizClientParamModel: NeonClientParameterModel): RequestResult {

        // Check for network connectivity before making the API call
        if (!isNetworkAvailable(context)) {
            return RequestResult.failure(
                AtomicError("INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE")
            )
        }
        return withContext(Dispatchers.IO) {
            try {
                // The context must be an AppCompatActivity; otherwise the cast throws inside the
                // try and the caller gets the APP-1001 failure instead of data.
                val templateViewModel: TemplateViewModel =
                    ViewModelProvider(context as AppCompatActivity, AtomicBaseActivity.ftAtomicViewModelFactory).get(
                        TemplateViewModel::class.java
                    )

                // If the helper returns some other type, the cast throws and the error is reported
                // through the same catch block.
                val nextQuizWrapper: QuizResponse =  nextQuizHelper.fetchQuizData(NeonApplication.appContext.getDefaultHeaders()) as QuizResponse
                Timber.d("NextQuiz fetched successfully: $nextQuizWrapper")

                // The next quiz image is looked up without a status, and the server image is kept
                // when no drawable is known. The text color is replaced only when
                // NextQuizTextColor recognises the quiz ID.
                nextQuizWrapper.nextQuiz?.let {
                    it.image = resources(it.quizId,null) ?: it.image
                    NextQuizTextColor.from(it.quizId)?.nextQuizTextColor?.let {
                        data -> it.textColor = data
                    }
                }

                // For each collection, the image is resolved from the raw server status before the
                // status text and percentage are filled in. showProgress is true only for
                // "inProgress", ignoring case. quizRemaining is total minus completed, so 5 total
                // with 2 completed sends "3".
                nextQuizWrapper.collections.forEach {
                    it.image = resources(it.collectionId,it.status) ?: it.image
                    updateCollectionStatus(it, templateViewModel)
                    updateCollectionPercentage(it)
                    it?.showProgress = it.status.equals("inProgress",true)
                    var params = mapOf(
                        "quizCompleted" to it.numQuizzesCompleted.toString(),
                        "quizRemaining" to (it.numQuizzesTotal - it.numQuizzesCompleted).toString(),
                        "completedQuestions" to it.numQuizzesCompleted.toString(),
                        "currentStatus" to (it.status ?: "")
                    )
                    NeonApplication.localytics.trackEvent("EventCollectionState", params)
                }

                // Badges may be absent; a null list skips the whole block, and the data map then
                // carries null under "badges".
                nextQuizWrapper.badges?.forEach {
                    // The image is looked up with the status before it gets updated
                    val image = resources(it.badgeId,it.status)
                    updateBadgeStatus(it, templateViewModel)
                    updateBadgePercentage(it)
                    it.image = image ?: it.image
                    it?.showProgress = it.status.equals("inProgress",true)
                    val params = mapOf(
                        "badgeName" to (it.title ?: ""),
                        "badgeStatus" to (it.status ?: ""),
                        "numberOfItemsCompleted" to it.numItemsCompleted.toString()
                    )
                    NeonApplication.localytics.trackEvent("EventBadgeState", params)
                }

                val data = hashMapOf(
                    "nextQuiz" to nextQuizWrapper.nextQuiz,
                    "collections" to nextQuizWrapper.collections,
                    "badges" to nextQuizWrapper.badges
                )

                Timber.tag(TAG).e("data: %s", data.toString())
                RequestResult.success(data)

            } catch (e: Exception) {
                // A null exception message is reported as "Timeout" in the AtomicError, together
                // with the parameter model passed in.
                Timber.tag(TAG).e("getKnowledgeHub error " + e.message)
                return@withContext (RequestResult.failure(
                    AtomicError("APP-1001", e.message ?: "Timeout", nextQuizClientParamModel)
                ))

            }
        }
    }




    /**
     * Unlike getKnowledgeHub, being offline or hitting any exception still yields success, with
     * canShowQuizzesCard false, so callers hide the card instead of handling an error.
     */
    @SuppressLint("SuspiciousIndentation")
    suspend fun getKnowledgeHubStatus(context: Context, nextQuizClientParamModel: NeonClientParameterModel): RequestResult {
        // Check for network connectivity before making the API call
        if (!isNetworkAvailable(context)) {
            return RequestResult.success(
                data = mapOf("canShowQuizzesCard" to false)
            )
        }
        return withContext(Dispatchers.IO) {
            try {
                val nextQuizWrapper: StatusResponse = nextQuizHelper.fetchQuizStatus(NeonApplication.appContext.getDefaultHeaders()) as StatusResponse
                Timber.d("NextQuiz fetched successfully: $nextQuizWrapper")

                // Only these two collection IDs get an image; any other ID sets the image to an
                // empty string rather than keeping the server value.
                val images = mapOf("COLL_ID_THFT_101" to "ic_identity1","COLL_DEV_DEF_101" to "ic_digital")
                nextQuizWrapper.collection?.let {
                    it.image = images[it.collectionId] ?: ""
                    val templateViewModel: TemplateViewModel =
                        ViewModelProvider(context as AppCompatActivity, AtomicBaseActivity.ftAtomicViewModelFactory).get(
                            TemplateViewModel::class.java
                        )
                    // The string constants map is cast unchecked to nested HashMaps; a map of
                    // another shape fails only when an entry is read.
                    val knowledgeHubStatus: HashMap<String, HashMap<String, Any>>? = templateViewModel.getStringConstantsMap() as HashMap<String, HashMap<String, Any>>?
                    var statusText = knowledgeHubStatus?.get("homepage_knowledgehub_collectionscard_status")?.get("testYourself").toString()
                    var getStarted = knowledgeHubStatus?.get("homepage_knowledgehub_collectionscard_status")?.get("getStarted").toString()
                    var inProgres = knowledgeHubStatus?.get("homepage_knowledgehub_collectionscard_status")?.get("inProgress").toString()
                     // The status decides the label and color. A null status or "complete" gives
                     // the testYourself text in #EE0000. "inProgress" gives its template in
                     // #EE0000. "getStarted" or "notStarted" gives the getStarted text in #0089EC.
                     // Any other status, for example "locked", is shown as is in #000000. All
                     // comparisons ignore case.
                     var pair = if (it?.status != null && !it.status.equals("complete",true)) {
                                    if (it.status.equals("inProgress",true)) Pair(inProgres,"#EE0000")
                                    else if (it.status.equals("getStarted",true) || it.status.equals("notStarted",true)) Pair(getStarted,"#0089EC")
                                    else Pair(it.status,"#000000")
                                } else Pair(statusText,"#EE0000")
                    statusText = pair.first
                    it.statusText = statusText
                    it.statusTextColor = pair.second

                }

                // Create a HashMap to hold the data
                val data = hashMapOf(
                    "knowledgeHubStatus" to nextQuizWrapper.knowledgeHubStatus,
                    "collection" to nextQuizWrapper.collection,
                    "canShowQuizzesCard" to !nextQuizWrapper.knowledgeHubStatus.isNullOrEmpty()
                )


                // firstTimeExperience is true only when knowledgeHubStatus equals "newUser",
                // ignoring case. canShowQuizzesCard above is true whenever that status is
                // non-empty. A null collection makes the !! throw, which lands in the catch and
                // hides the card.
                RequestResult.success(
                    if (nextQuizWrapper.knowledgeHubStatus.equals("newUser",true)) data.plus(
                        mapOf("quizzesCollectionId" to nextQuizWrapper.collection!!.collectionId,
                        "firstTimeExperience" to true)) else data.plus(
                        mapOf("quizzesCollectionId" to nextQuizWrapper.collection!!.collectionId,
                        "firstTimeExperience" to false)
                    ))

            } catch (e: Exception) {
                Timber.tag(TAG).e("getKnowledgeHub error " + e.message)
                return@withContext (RequestResult.success(
                    data = mapOf("canShowQuizzesCard" to false)
                ))

            }
        }
    }

}

/**
 * These caches live for the whole process and are shared by every caller; the shown code only adds
 * entries and never removes them.
 */
private val imageCache: MutableMap<String, String> = LinkedHashMap()
private val imageCacheForResourceID: MutableMap<String, Int> = LinkedHashMap()

fun resources(quizId: String, status: String? = null): String? {
    // A null status and an empty status share the same key, so resources("X", null) and
    // resources("X", "") both use "X_".
    val cacheKey = "${quizId}_${status ?: ""}"

    // Return cached value if available
    imageCache[cacheKey]?.let { return it }

    val idConst = ResourceID.from(quizId)
    val statusConst = ResourceStatus.from(status)

    // statusType is 1 for completed, 2 for locked, 0 for any other recognised status, and -1 when
    // ResourceStatus does not recognise the status, including null.
    val statusType = statusConst?.let {
        when (it) {
            ResourceStatus.COMPLETED -> 1
            ResourceStatus.LOCKED -> 2
            else -> 0
        }
    } ?: -1

    // idType groups each collection with its badge, so both share one icon family: 1 for digital
    // defense, 2 for identity theft, 0 for other known IDs and -1 for unknown IDs.
    val idType = when (idConst) {
        ResourceID.DIGITAL_DEFENSE_COLLECTION,
        ResourceID.DIGITAL_DEFENSE_BADGE -> 1

        ResourceID.IDENTITY_THEFT_COLLECTION,
        ResourceID.IDENTITY_PROTECTION_BADGE -> 2

        null -> -1
        else -> 0
    }

    // Per-quiz icons take priority and ignore the status entirely; the status only matters for the
    // collection and badge IDs handled below.
    val resourceMap = mapOf(
        // Static quiz icons
        ResourceID.DIGITAL_DEFENSE_Q1 to "ic_digital_defense_q1",
        ResourceID.DIGITAL_DEFENSE_Q2 to "ic_digital_defense_q2",
        ResourceID.DIGITAL_DEFENSE_Q3 to "ic_digital_defense_q3",
        ResourceID.IDENTITY_THEFT_Q1 to "ic_identity_theft_q1",
        ResourceID.IDENTITY_THEFT_Q2 to "ic_identity_theft_q2",
        ResourceID.IDENTITY_THEFT_Q3 to "ic_identity_theft_q3",
        ResourceID.QUIZZES_COMPLETED to "ic_completed_quiz"
    )

    // Resolve resource
    val drawableName = idConst?.let { resourceMap[it] } ?: when(idType) {
        // For a collection or badge, completed gives the complete icon and locked gives ic_locked.
        // Anything else, even an unrecognised status, gives the not-complete icon; for example,
        // DIGITAL_DEFENSE_BADGE with a null status yields "ic_digital_defense_not_complete".
        1 -> when(statusType) {
            1 -> "ic_digital_defense_complete"
            2 -> "ic_locked"
            else -> "ic_digital_defense_not_complete"
        }

        2 -> when(statusType) {
            1 -> "ic_identity_theft_complete"
            2 -> "ic_locked"
            else -> "ic_identity_theft_not_complete"
        }

        else -> {
            // This branch returns null and caches nothing, so each repeated lookup of an unknown
            // ID logs again.
            Timber.tag("KnowledgeHubFunctions")
                .w("Unknown resource ID requested: $quizId")
            null
        }
    }

    // Cache result if we got one
    drawableName?.let { imageCache[cacheKey] = it }
    return drawableName
}

/**
 * Mirrors resources with the same rules but returns R.drawable ids and uses its own cache; a new
 * ID must be added to both mappings to keep names and ids matching.
 */
fun getDrawableResourcesForQuiz(quizId: String, status: String? = null): Int? {
    val cacheKey = "${quizId}_${status ?: ""}"

    // Return cached value if available
    imageCacheForResourceID[cacheKey]?.let { return it }

    val idConst = ResourceID.from(quizId)
    val statusConst = ResourceStatus.from(status)

    val statusType = statusConst?.let {
        when (it) {
            ResourceStatus.COMPLETED -> 1
            ResourceStatus.LOCKED -> 2
            else -> 0
        }
    } ?: -1

    val idType = when (idConst) {
        ResourceID.DIGITAL_DEFENSE_COLLECTION,
        ResourceID.DIGITAL_DEFENSE_BADGE -> 1

        ResourceID.IDENTITY_THEFT_COLLECTION,
        ResourceID.IDENTITY_PROTECTION_BADGE -> 2

        null -> -1
        else -> 0
    }

    val resourceMap = mapOf(
        // Static quiz icons
        ResourceID.DIGITAL_DEFENSE_Q1 to R.drawable.ic_digital_defense_q1,
        ResourceID.DIGITAL_DEFENSE_Q2 to R.drawable.ic_digital_defense_q2,
        ResourceID.DIGITAL_DEFENSE_Q3 to R.drawable.ic_digital_defense_q3,
        ResourceID.IDENTITY_THEFT_Q1 to R.drawable.ic_identity_theft_q1,
        ResourceID.IDENTITY_THEFT_Q2 to R.drawable.ic_identity_theft_q2,
        ResourceID.IDENTITY_THEFT_Q3 to R.drawable.ic_identity_theft_q3,
        ResourceID.QUIZZES_COMPLETED to R.drawable.ic_completed_quiz
    )

    // Resolve resource
    val resId = idConst?.let { resourceMap[it] } ?: when(idType) {
        // Same choice as in resources: complete, locked, or the not-complete icon for every other
        // status.
        1 -> when(statusType) {
            1 -> R.drawable.ic_digital_defense_complete
            2 -> R.drawable.ic_locked
            else -> R.drawable.ic_digital_defense_not_complete
        }

        2 -> when(statusType) {
            1 -> R.drawable.ic_identity_theft_complete
            2 -> R.drawable.ic_locked
            else -> R.drawable.ic_identity_theft_not_complete
        }

        else -> {
            Timber.tag("KnowledgeHubFunctions")
                .w("Unknown resource ID requested: $quizId")
            null
        }
    }

    // Cache result if we got one
    resId?.let { imageCacheForResourceID[cacheKey] = it }
    return resId
}


/**
 * Updates the status text for a badge based on its status.
 * Uses the template string for the status if present, otherwise the status's default text.
 *
 * @param badge The Badge to update
 * @param templateViewModel The view model for obtaining status strings
 */
fun updateBadgeStatus(badge: Badge, templateViewModel: TemplateViewModel) {
    // A missing constants map or section leaves the templates null, and every status then uses the
    // QuizStatus default text.
    val badgeStatusTemplates = templateViewModel.getStringConstantsMap()?.get("homepage_knowledgehub_badge_status")

    val status = QuizStatus.from(badge.status)

    if (status != null) {
        // A template entry that is missing or not a String falls back to the default text for that
        // status.
        val templateValue = badgeStatusTemplates?.get(status.key) as? String ?: status.statusText
        badge.statusText = templateValue
    } else {
        // Log warning for unknown status
        Timber.tag("KnowledgeHubFunctions").w("Unknown status: ${badge.status}")
        // An unrecognised status clears the text rather than leaving the server value.
        badge.statusText = ""
    }
}

/**
 * Updates the percentage for a badge based on completed and total items.
 *
 * @param badge The Badge to update
 */
fun updateBadgePercentage(badge: Badge) {
    if (badge.numItemsTotal > 0) {
        // Integer division truncates, so 2 of 3 items gives 66. A total of zero or less gives 0
        // instead of dividing.
        badge.percentage = (badge.numItemsCompleted * 100) / badge.numItemsTotal
    } else {
        badge.percentage = 0
    }
}


/**
 * Updates the status text and color for a collection based on its status.
 * Uses the template string for the status if present, otherwise the status's default text.
 *
 * @param collection The Collection to update
 * @param templateViewModel The view model for obtaining status strings
 */
fun updateCollectionStatus(collection: Collection, templateViewModel: TemplateViewModel) {
    val collectionStatusTemplates =
        templateViewModel.getStringConstantsMap()?.get("homepage_knowledgehub_collectionscard_status")

    val status = QuizStatus.from(collection.status)

    if (status != null) {
        val templateValue = collectionStatusTemplates?.get(status.key) as? String ?: status.statusText
        collection.statusText = templateValue
        // The color always comes from QuizStatus, even when the text comes from a template.
        collection.statusTextColor = status.statusTextColor
    } else {
        // Log warning for unknown status
        Timber.tag("KnowledgeHubFunctions").w("Unknown status: ${collection.status}")
        collection.statusText = ""
        // An unknown status gets an empty text and black.
        collection.statusTextColor = "#000000"
    }
}

/**
 * Updates the percentage for a collection based on completed and total quizzes.
 *
 * @param collection The Collection to update
 */
fun updateCollectionPercentage(collection: Collection) {
    if (collection.numQuizzesTotal > 0) {
        // Same truncating rule as for badges: 1 of 4 quizzes gives 25, and a zero total gives 0.
        collection.percentage = (collection.numQuizzesCompleted * 100) / collection.numQuizzesTotal
    } else {
        collection.percentage = 0
    }
}
