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

class KnowledgeHubFunctions {

    internal val TAG = "NextQuizFunction"
    internal val nextQuizHelper =  QuizNetworkHelper.getInstance()
    private var requestResult: RequestResult? = null

    // Helper function to check if there's a network connection
    private fun isNetworkAvailable(context: Context): Boolean {
        val mainActivity = (context as? NeonMainActivity)
        return mainActivity?.networkConnectionStatusHelper?.isNetworkAvailable() == true

    }

    suspend fun getKnowledgeHub(context: Context, nextQuizClientParamModel: NeonClientParameterModel): RequestResult {

        // Check for network connectivity before making the API call
        if (!isNetworkAvailable(context)) {
            // Unlike the status call below, this reports a failure when offline. The check happens
            // before switching to IO, so no request is attempted.
            return RequestResult.failure(
                AtomicError("INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE")
            )
        }
        return withContext(Dispatchers.IO) {
            try {
                // The context is cast to AppCompatActivity here, inside the try, so a non-activity
                // context ends in the APP-1001 failure instead of crashing.
                val templateViewModel: TemplateViewModel =
                    ViewModelProvider(context as AppCompatActivity, AtomicBaseActivity.ftAtomicViewModelFactory).get(
                        TemplateViewModel::class.java
                    )

                // The helper result is cast to QuizResponse. A result of any other type throws a
                // ClassCastException, which the catch reports as APP-1001.
                val nextQuizWrapper: QuizResponse =  nextQuizHelper.fetchQuizData(NeonApplication.appContext.getDefaultHeaders()) as QuizResponse
                Timber.d("NextQuiz fetched successfully: $nextQuizWrapper")

                nextQuizWrapper.nextQuiz?.let {
                    // The looked-up resource wins over the server image. The server value is kept
                    // only when the lookup returns null.
                    it.image = resources(it.quizId,null) ?: it.image
                    NextQuizTextColor.from(it.quizId)?.nextQuizTextColor?.let {
                        data -> it.textColor = data
                    }
                }

                nextQuizWrapper.collections.forEach {
                    // Collections look up their image by id and current status before the status
                    // is updated. Badges follow the same order, as noted below.
                    it.image = resources(it.collectionId,it.status) ?: it.image
                    updateCollectionStatus(it, templateViewModel)
                    updateCollectionPercentage(it)
                    // This must run after updateCollectionStatus so that the progress flag matches
                    // the updated status.
                    it?.showProgress = it.status.equals("inProgress",true)
                    // quizRemaining is total minus completed. For example, 10 total and 3
                    // completed gives "7". completedQuestions reuses the quiz count.
                    var params = mapOf(
                        "quizCompleted" to it.numQuizzesCompleted.toString(),
                        "quizRemaining" to (it.numQuizzesTotal - it.numQuizzesCompleted).toString(),
                        "completedQuestions" to it.numQuizzesCompleted.toString(),
                        "currentStatus" to it.status
                    )
                    NeonApplication.localytics.trackEvent("EventCollectionState", params)
                }

                nextQuizWrapper.badges?.forEach {
                    // The image is looked up with the status before it gets updated
                    val image = resources(it.badgeId,it.status)
                    updateBadgeStatus(it, templateViewModel)
                    updateBadgePercentage(it)
                    it.image = image ?: it.image
                    it?.showProgress = it.status.equals("inProgress",true)
                    val params = mapOf(
                        "badgeName" to it.title,
                        "badgeStatus" to it.status,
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
                Timber.tag(TAG).e("getKnowledgeHub error " + e.message)
                // When the exception has no message, "Timeout" is used as the error text. The
                // request model is attached to the error.
                return@withContext (RequestResult.failure(
                    AtomicError("APP-1001", e.message ?: "Timeout", nextQuizClientParamModel)
                ))

            }
        }
    }




    /**
     * This status call never returns a failure. No network and any exception both return success
     * with canShowQuizzesCard false, so the card is simply hidden.
     */
    @SuppressLint("SuspiciousIndentation")
    suspend fun getKnowledgeHubStatus(context: Context, nextQuizClientParamModel: NeonClientParameterModel): RequestResult {
        // Check for network connectivity before making the API call
        if (!isNetworkAvailable(context)) {
            return RequestResult.success(
                result = mapOf("canShowQuizzesCard" to false)
            )
        }
        return withContext(Dispatchers.IO) {
            try {
                val nextQuizWrapper: StatusResponse = nextQuizHelper.fetchQuizStatus(NeonApplication.appContext.getDefaultHeaders()) as StatusResponse
                Timber.d("NextQuiz fetched successfully: $nextQuizWrapper")

                val images = mapOf("COLL_ID_THFT_101" to "ic_identity1","COLL_DEV_DEF_101" to "ic_digital")
                nextQuizWrapper.collection?.let {
                    // Only the two listed collection ids get an image. Any other id gets an empty
                    // string, which replaces whatever image the response carried.
                    it.image = images[it.collectionId] ?: ""
                    val templateViewModel: TemplateViewModel =
                        ViewModelProvider(context as AppCompatActivity, AtomicBaseActivity.ftAtomicViewModelFactory).get(
                            TemplateViewModel::class.java
                        )
                    val knowledgeHubStatus: HashMap<String, HashMap<String, Any>>? = templateViewModel.stringConstantsMap
                    // toString() on a missing key yields the text "null" rather than a null value,
                    // so a missing constant shows up literally in the status text.
                    var statusText = knowledgeHubStatus?.get("homepage_knowledgehub_collectionscard_status")?.get("testYourself").toString()
                    var getStarted = knowledgeHubStatus?.get("homepage_knowledgehub_collectionscard_status")?.get("getStarted").toString()
                    var inProgres = knowledgeHubStatus?.get("homepage_knowledgehub_collectionscard_status")?.get("inProgress").toString()
                     // A null status or "complete" shows the testYourself text in red.
                     // "inProgress" uses the inProgress text in red, and "getStarted" or
                     // "notStarted" uses the getStarted text in blue. Any other status is shown as
                     // its raw value in black. All comparisons ignore case.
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


                // Both branches dereference collection with !!, so a response without a collection
                // throws here and the catch below turns it into the same result as having no
                // network: canShowQuizzesCard false.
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
                    result = mapOf("canShowQuizzesCard" to false)
                ))

            }
        }
    }

}
