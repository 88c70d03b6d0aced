/*
 * Copies remote files on the DV service, either a single source path or a serialized list of
 * selected items, using blocking Retrofit calls on the calling thread. perform reads the paths,
 * repo name, owner and base URL from the Bundle. It then sends one request through initiateCopyApi
 * and prepareCall, or splits the items into lists of the configured batch size and sends each list
 * through makeOneBatchCall and prepareBatchCopyCall. Every request path retries a 409 with a
 * growing delay up to the configured limit and hands a 404 to handleNotFound. It reports any other
 * failure or IOException as UNKNOWN through setStatusAndNotifyActionErrorListener. Success is
 * reported through actionPerformed, and the Bundle also carries results back, such as the async
 * job id and the missing-repo flag.
 */
package com.minonia.android.copy

import android.os.Bundle
import com.bridato.syncdrive.android.model.actions.CloudAppFileAction
import com.bridato.syncdrive.android.model.actions.FileActionListener
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.CloudAppRemoteFileRequestBuilder
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.ResponseConverterUtil
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItemUtils
import com.bridato.syncdrive.android.model.network.CloudAppRequestHeaderBuilder
import com.bridato.syncdrive.android.model.transport.xml.XmlDvJobParser
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.android.extensions.getSdkBasedSerializableValue
import com.minonia.android.features.familyshare.OperationStatus
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mockable.java.lang.ThreadUtils
import java.io.IOException
import java.net.URLEncoder
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

/**
 * The DvApi and token providers have get() called again for every request this class builds,
 * including each retry.
 */
class CopyFileAction @Inject constructor(
    private val dvApiProvider: Provider<DvApi>,
    @Named("PersonalCloudTokenProvider") private val tokenProvider: Provider<String>,
    private val xmlDvJobParserFactory: XmlDvJobParser.Factory,
    private val requestHeaderBuilder: CloudAppRequestHeaderBuilder,
    private val remoteFileRequestBuilder: CloudAppRemoteFileRequestBuilder,
    private val responseConverterUtil: ResponseConverterUtil,
    private val log: Log,
    private val apiConfigManager: CloudAppApiConfigManager,
    private val authenticationManager: AuthenticationManager,
    private val threadUtils: ThreadUtils,
    private val descriptionItemUtils: DescriptionItemUtils
) : CloudAppFileAction, OperationStatus {

    companion object {
        private val LOG_TAG = "CopyFileAction"
    }

    /**
     * Holds the Bundle passed to the last perform call. It is both the source of request
     * parameters and the place where results such as job_id and error_no_repo are written.
     */
    private var fileActionBundle: Bundle? = null
    override var statusCode: OperationStatus.StatusCode = OperationStatus.StatusCode.NO_ERROR

    override fun getActionType(): Int = 16

    /**
     * Falls back to a new empty Bundle when perform has not stored one, so callers never receive
     * null.
     */
    override fun getBundle(): Bundle = if (fileActionBundle != null) fileActionBundle!! else Bundle()

    override fun cancel() { }

    /**
     * Always returns true, so the outcome arrives only through the listener. All network work runs
     * synchronously inside this call, so it cannot run on Android's main thread.
     */
    override fun perform(bundle: Bundle?, actionListener: FileActionListener?): Boolean {
        fileActionBundle = bundle

        // Only the presence of the myfiles_serializable key marks a batch. A null bundle yields
        // null here, which falls through to the single-copy branch.
        val isBatch = bundle?.containsKey("myfiles_serializable")

        val destinationPath = fileActionBundle?.getString("destination_path")
        val repoName = fileActionBundle?.getString("repo_name")
        // Values in the bundle take precedence; the signed-in user's id and the configured DV
        // address are used only when those keys are absent.
        val userUid = fileActionBundle?.getString(" owner_uid") ?: authenticationManager.getUserUid()
        val baseUrl = fileActionBundle?.getString("url") ?: apiConfigManager.getDvAddr()

        // The !! operators require either the bundle or the fallback to supply a value; otherwise
        // perform throws a NullPointerException before any request is sent.
        if (isBatch == true) {
            performBatchCopy(repoName, destinationPath, userUid!!, baseUrl!!, actionListener)
        } else {
            performSingleCopy(repoName, destinationPath, userUid!!, baseUrl!!, actionListener)
        }
        return true
    }

    /**
     * Serves the 404 branch of all three request methods. Only a DV error code of 2100 sets
     * error_no_repo and records the repo name in the bundle. Both branches report UNKNOWN, so only
     * the bundle flag tells the two cases apart.
     */
    private fun handleNotFound(responseBody: Response<ResponseBody>, repoName: String?, fileActionListener: FileActionListener?) {
        // DV error code 2100 means the target repository does not exist
        if ("2100".equals(responseConverterUtil.getDvErrorCodeFromErrorBody(responseBody), ignoreCase = true)) {
            log.e(LOG_TAG, "copy failed with repo not found")
            bundle.apply {
                putBoolean("error_no_repo", true)
                putString("repo_name", repoName)
            }
        } else {
            log.e(LOG_TAG, "copy failed")
        }
        setStatusAndNotifyActionErrorListener(OperationStatus.StatusCode.UNKNOWN, fileActionListener)
    }

    /**
     * Both async and create_links default to false when the key or the bundle is missing, and
     * retries start counting from 0.
     */
    private fun performSingleCopy(repoName: String?, destinationPath: String?, userUid: String, baseUrl: String, actionListener: FileActionListener?) {
        val sourcePath = fileActionBundle?.getString("source_path")
        initiateCopyApi(repoName, sourcePath, destinationPath, 0, actionListener, fileActionBundle?.getBoolean("async") == true, fileActionBundle?.getBoolean("create_links") == true, userUid, baseUrl)
    }

    private fun performBatchCopy(repoName: String?, destinationPath: String?, userUid: String, baseUrl: String, actionListener: FileActionListener?) {
        // If the value is missing or is not an ArrayList, no request is sent and the listener is
        // never called.
        val selected = bundle.getSdkBasedSerializableValue("myfiles_serializable", ArrayList::class.java)
        if (selected is ArrayList<*>) {
            makeBatchSizedCalls(repoName, convertToBatchSizedSourceLists(selected, apiConfigManager.getCopyBatchSize()), destinationPath, 0, actionListener, userUid, baseUrl)
        }
    }

    /**
     * Sends one copy request and reacts to the status code. A fresh Call is built on every attempt
     * because a Retrofit Call can be executed only once. For example, with a retry limit of 3 and
     * an initial delay of 500 ms, three retries sleep 500, 1000 and 1500 ms. A fourth 409 then
     * reports UNKNOWN, so at most four requests go out.
     */
    fun initiateCopyApi(repoName: String?, sourcePath: String?, destinationPath: String?, retryCountMain: Int, actionListener: FileActionListener?, async: Boolean, createLinks: Boolean, userUid: String?, baseUrl: String) {
        val call: Call<ResponseBody> =
            prepareCall(repoName, sourcePath, destinationPath, async, createLinks, userUid, baseUrl)
        try {
            val response: Response<ResponseBody> = call.execute()
            if (response.isSuccessful) {
                log.d(LOG_TAG, "copy Success")
                // Only the async branch gets a job description back. Its uid is stored as job_id,
                // together with url and owner_uid under the same keys perform reads, so the bundle
                // ties the job to its server and owner.
                if (async) {
                    val job = xmlDvJobParserFactory.create(response.body()?.byteStream()).parse()
                    getBundle().apply {
                        putString("job_id", job.uid)
                        putString("url", baseUrl)
                        putString(" owner_uid", userUid)
                    }
                }
                // Runs after the bundle writes above, so a listener that reads getBundle already
                // sees the job id.
                actionListener?.actionPerformed(this)
            } else if (404 == response.code()) {
                handleNotFound(response, repoName, actionListener)
            } else if (409 == response.code()) {
                // retryCountMain counts retries already made, so this allows exactly
                // getHttpRetryLimit retries after the first attempt.
                if (retryCountMain < apiConfigManager.getHttpRetryLimit()) {
                    val nextRetry = retryCountMain + 1
                    try {
                        threadUtils.sleep(
                            apiConfigManager
                                .getHttpRetryInitialDelay() * nextRetry.toLong()
                        )
                    } catch (iExcept: InterruptedException) {
                        // An interrupted back-off ends the retry chain at once with UNKNOWN
                        // instead of sending another request.
                        log.e(LOG_TAG, "Sleep was interrupted on 409/2301 error.", iExcept)
                        setStatusAndNotifyActionErrorListener(
                            OperationStatus.StatusCode.UNKNOWN,
                            actionListener
                        )
                        return
                    }
                    log.i(LOG_TAG, "409 - 2301 retrying for attempt %d", nextRetry)
                    initiateCopyApi(
                        repoName,
                        sourcePath,
                        destinationPath,
                        nextRetry,
                        actionListener,
                        async,
                        createLinks,
                        userUid,
                        baseUrl
                    )
                } else {
                    setStatusAndNotifyActionErrorListener(
                        OperationStatus.StatusCode.UNKNOWN,
                        actionListener
                    )
                }
            } else {
                log.e(LOG_TAG, "copy failed")
                setStatusAndNotifyActionErrorListener(
                    OperationStatus.StatusCode.UNKNOWN,
                    actionListener
                )
            }
        } catch (exception: IOException) {
            log.e(LOG_TAG, "response is failure : $exception")
            setStatusAndNotifyActionErrorListener(OperationStatus.StatusCode.UNKNOWN, actionListener)
        }
    }

    /**
     * Builds the request but does not send it. The async branch URL-encodes the source path with
     * UTF-8 and adds the X-Include-Metadata header. The sync branch passes the source path
     * unencoded, and places the destination before the source, the reverse of the order given to
     * copyAsync.
     */
    fun prepareCall(repoName: String?, sourcePath: String?, destinationPath: String?, async: Boolean, createLinks: Boolean, userUid: String?, baseUrl: String): Call<ResponseBody> {
        val headerMap = requestHeaderBuilder.createCopyRequestHeaders(tokenProvider.get())

        val copyRequestUrl = remoteFileRequestBuilder.buildUrlRequestForCopy(apiConfigManager, repoName, userUid, baseUrl)

        if (async) {
            headerMap["X-Include-Metadata"] = "referenceAssociations"
            return dvApiProvider.get().copyAsync(copyRequestUrl, headerMap, URLEncoder.encode(sourcePath, "UTF-8"), destinationPath, true, "copy", false, async, createLinks)
        } else {
            return dvApiProvider.get().copy(copyRequestUrl, headerMap, destinationPath, sourcePath, true, "copy", true)
        }
    }

    /**
     * Handles responses the same way as initiateCopyApi but returns true only on a successful
     * response and never calls actionPerformed, leaving that to makeBatchSizedCalls. Every path
     * that returns false has already reported UNKNOWN to the listener, and a retry returns the
     * result of the recursive call.
     */
    fun makeOneBatchCall(repoName: String?, sourcePaths: List<String>?, destinationPath: String?, retryCountMain: Int, actionListener: FileActionListener?, userUid: String?, baseUrl: String): Boolean {
        val call: Call<ResponseBody> =
            prepareBatchCopyCall(repoName, sourcePaths, destinationPath, userUid, baseUrl)
        try {
            val response: Response<ResponseBody> = call.execute()
            if (response.isSuccessful) {
                log.d(LOG_TAG, "copy Success")
                return true
            } else if (404 == response.code()) {
                handleNotFound(response, repoName, actionListener)
            } else if (409 == response.code()) {
                if (retryCountMain < apiConfigManager.getHttpRetryLimit()) {
                    val nextRetry = retryCountMain + 1
                    try {
                        threadUtils.sleep(
                            apiConfigManager.getHttpRetryInitialDelay() *
                                nextRetry.toLong()
                        )
                    } catch (iExcept: InterruptedException) {
                        log.e(LOG_TAG, "Sleep was interrupted on 409/2301 error.", iExcept)
                        setStatusAndNotifyActionErrorListener(
                            OperationStatus.StatusCode.UNKNOWN,
                            actionListener
                        )
                        return false
                    }
                    log.i(LOG_TAG, "409 - 2301 retrying for attempt %d", nextRetry)
                    return makeOneBatchCall(
                        repoName,
                        sourcePaths,
                        destinationPath,
                        nextRetry,
                        actionListener,
                        userUid,
                        baseUrl
                    )
                } else {
                    setStatusAndNotifyActionErrorListener(
                        OperationStatus.StatusCode.UNKNOWN,
                        actionListener
                    )
                }
            } else {
                log.e(LOG_TAG, "copy failed")
                setStatusAndNotifyActionErrorListener(OperationStatus.StatusCode.UNKNOWN, actionListener)
            }
        } catch (exception: IOException) {
            log.e(LOG_TAG, "response is failure : $exception")
            setStatusAndNotifyActionErrorListener(OperationStatus.StatusCode.UNKNOWN, actionListener)
        }

        return false
    }

    /**
     * Sends the batches in order and skips the rest after the first failure, because success gates
     * each later call. actionPerformed fires once, and only if every non-empty batch succeeded;
     * batches already copied are not undone. Empty lists are skipped, which covers the trailing
     * empty list that convertToBatchSizedSourceLists can produce. A null list of batches counts as
     * success. Each batch starts from the same retryCountMain, so retries are not shared across
     * batches.
     */
    fun makeBatchSizedCalls(repoName: String?, sourcePaths: List<List<String>>?, destinationPath: String?, retryCountMain: Int, actionListener: FileActionListener?, userUid: String?, baseUrl: String) {
        var success = true
        sourcePaths?.forEach {
            if (success && it.isNotEmpty()) {
                success = makeOneBatchCall(repoName, it, destinationPath, retryCountMain, actionListener, userUid, baseUrl)
            }
        }
        if (success) {
            log.d(LOG_TAG, "all copies were successful")
            actionListener?.actionPerformed(this)
        }
    }

    /**
     * Keeps only DescriptionItem entries whose repo path is non-null and closes a batch each time
     * count reaches batchSize. The open batch is then always appended. For example, five items
     * with batchSize 2 give [[a,b],[c,d],[e]], while four give [[a,b],[c,d],[]]. A negative
     * batchSize never matches count, so every path lands in one list.
     */
    fun convertToBatchSizedSourceLists(descriptionItems: ArrayList<*>, batchSize: Int): List<List<String>> {
        val batches = arrayListOf<List<String>>()
        var currentBatch = arrayListOf<String>()
        var count = 0
        for (item in descriptionItems) {
            if (item is DescriptionItem) {
                val singleRepoName = descriptionItemUtils.getSingleDescriptionItemRepoPath(item)
                if (singleRepoName != null) {
                    currentBatch.add(singleRepoName)
                    count += 1
                }
                if (batchSize == count) {
                    batches.add(currentBatch)
                    currentBatch = arrayListOf<String>()
                    count = 0
                }
            }
        }
        batches.add(currentBatch)
        return batches
    }

    /**
     * Puts the whole list of source paths into one copy request. It uses the same arguments as the
     * non-async branch of prepareCall, with no URL encoding of the paths.
     */
    fun prepareBatchCopyCall(repoName: String?, sourcePath: List<String>?, destinationPath: String?, userUid: String?, baseUrl: String): Call<ResponseBody> {
        val headerMap = requestHeaderBuilder.createCopyRequestHeaders(tokenProvider.get())
        val copyRequestUrl =
            remoteFileRequestBuilder.buildUrlRequestForCopy(apiConfigManager, repoName, userUid, baseUrl)
        return dvApiProvider.get().copy(copyRequestUrl, headerMap, destinationPath, sourcePath, true, "copy", true)
    }

    /**
     * Sends a single list in one request. It retries a 409 with the same linear back-off as
     * makeOneBatchCall, but it calls actionPerformed itself on success and returns no result.
     */
    fun initiateBatchCopyApi(repoName: String?, sourcePaths: List<String>?, destinationPath: String?, retryCountMain: Int, actionListener: FileActionListener?, userUid: String?, baseUrl: String) {
        val call: Call<ResponseBody> = prepareBatchCopyCall(repoName, sourcePaths, destinationPath, userUid, baseUrl)
        try {
            val response: Response<ResponseBody> = call.execute()
            if (response.isSuccessful) {
                log.d(LOG_TAG, "copy Success")
                actionListener?.actionPerformed(this)
                return
            } else if (404 == response.code()) {
                handleNotFound(response, repoName, actionListener)
            } else if (409 == response.code()) {
                if (retryCountMain < apiConfigManager.getHttpRetryLimit()) {
                    val nextRetry = retryCountMain + 1
                    try {
                        threadUtils.sleep(
                            apiConfigManager
                                .getHttpRetryInitialDelay() * nextRetry.toLong()
                        )
                    } catch (iExcept: InterruptedException) {
                        log.e(LOG_TAG, "Sleep was interrupted on 409/2301 error.", iExcept)
                        setStatusAndNotifyActionErrorListener(
                            OperationStatus.StatusCode.UNKNOWN,
                            actionListener
                        )
                        return
                    }
                    log.i(LOG_TAG, "409 - 2301 retrying for attempt %d", nextRetry)
                    initiateBatchCopyApi(
                        repoName,
                        sourcePaths,
                        destinationPath,
                        nextRetry,
                        actionListener,
                        userUid,
                        baseUrl
                    )
                } else {
                    setStatusAndNotifyActionErrorListener(
                        OperationStatus.StatusCode.UNKNOWN,
                        actionListener
                    )
                }
            } else {
                log.e(LOG_TAG, "copy failed")
                setStatusAndNotifyActionErrorListener(
                    OperationStatus.StatusCode.UNKNOWN,
                    actionListener
                )
            }
        } catch (exception: IOException) {
            log.e(LOG_TAG, "response is failure : $exception")
            setStatusAndNotifyActionErrorListener(OperationStatus.StatusCode.UNKNOWN, actionListener)
        }
    }
}
