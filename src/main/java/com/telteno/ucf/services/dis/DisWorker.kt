/*
 * WorkManager worker that reads an action name from its input data and posts one message to a DIS
 * endpoint. doWork dispatches: the install and uninstall actions build a DisSendingData and reach
 * doSendDoorman through doSend, while the status action posts a message string. Both paths create
 * a DisClient from the URL, headers, params and user agent in the input data, and they fail at
 * once when the URL is missing. A 200 response gives success, any other code gives failure, and
 * both carry the code in their output; an IOException gives retry.
 */
package com.telteno.ucf.services.dis

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.net.HttpConnections
import com.telteno.ucf.utils.apps.AppInfo
import java.io.IOException
import java.net.HttpURLConnection
import org.koin.core.component.KoinComponent

class DisWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
) : Worker(appContext, workerParameters), KoinComponent {

    companion object {
        const val WORKER_TAG = "dis_worker"
        /**
         * Input key whose value picks which of the three actions doWork runs.
         */
        const val KEY_ACTION_NAME = "key_action_name"
        const val ACTION_SEND_PSB_STATUS_UPSTREAM = "action_send_psb_status_upstream"

        const val ACTION_INSTALL_DOORMAN_AUTH = "action_install_doorman_auth"
        const val ACTION_UNINSTALL_DOORMAN_AUTH = "action_uninstall_doorman_auth"


        /**
         * Headers and params arrive as single strings, not maps, and go to DisClient unchanged.
         */
        const val KEY_HEADERS = "key_headers"
        const val KEY_PARAMS = "key_params"
        const val KEY_SAFE_OPERATOR = "key_safe_operator"

        const val KEY_DIS_URL = "key_dis_url"
        const val KEY_USER_AGENT = "key_user_agent"
        const val KEY_PSB_STATUS_MESSAGE = "key_psb_status_message"

        const val KEY_AUTO_BLOCK = "key_auto_block"
        const val KEY_PACKAGE_NAME = "key_packagename"
        /**
         * Output key holding the HTTP code, set for both success and failure.
         */
        const val KEY_HTTP_RESULT = "key_http_result"

        private const val LOG_TAG = "DisWorker"

        private const val DIS_APP_NOTIFICATION_PATH = "dis/v1/topic/app-list-update/contentformat/client-v1"
        private const val DIS_PSB_STATUS_MESSAGE_PATH = "topic/status/contentformat/psb-mobile-status-message-v1"

        /**
         * Path that the install and uninstall actions post to.
         */
        private const val DIS_APP_NOTIFICATION_PATH_DOORMAN_AUTH = "topic/app-list-update/contentformat/client-v1"
    }

    private fun sendUninstall(): Result {
        val packageName = inputData.getString(KEY_PACKAGE_NAME)
        if (packageName.isNullOrBlank()) {
        }
        val packageNames = ArrayList<String>().apply {
            add(AppInfo.appIdOf(packageName))
        }
        // Only the second argument is set: a one-element list with the app id derived from the
        // package name.
        val disSendingData = DisSendingData(null, packageNames, null)
        return doSend(disSendingData)
    }

    private fun sendInstall(): Result {
        val packageName = inputData.getString(KEY_PACKAGE_NAME)
        val autoBlock = inputData.getBoolean(KEY_AUTO_BLOCK, false)
        if (packageName.isNullOrBlank()) {
        }

        val appInfo = AppInfo(packageName, applicationContext)

        val addPackages = ArrayList<AppInfo>().apply {
            add(appInfo)
        }
        val autoBlockIds = ArrayList<String>().apply {
            if (autoBlock) {
                /*
                Add blocking id only when it's set
                 */
                add(appInfo.appId())
            }
        }
        // The third list is empty, not null, when KEY_AUTO_BLOCK is false or absent.
        val disSendingData = DisSendingData(addPackages, null, autoBlockIds)
        return doSend(disSendingData)
    }

    private fun sendPsbStatusUpstream(): Result {
        val disUrl = inputData.getString(KEY_DIS_URL)
        val headers = inputData.getString(KEY_HEADERS)
        val paramString = inputData.getString(KEY_PARAMS)
        val psbStatusMessage = inputData.getString(KEY_PSB_STATUS_MESSAGE)
        val userAgent = inputData.getString(KEY_USER_AGENT)

        // A missing or empty URL fails without a retry.
        if (disUrl.isNullOrEmpty()) {
            return Result.failure()
        }

        val client = DisClient(
            disUrl,
            headers,
            paramString,
            HttpConnections.initialize(),
            userAgent
        )
        return try {
            val httpResult = client.post(DIS_PSB_STATUS_MESSAGE_PATH, psbStatusMessage!!)
            val output = Data.Builder().putInt(KEY_HTTP_RESULT, httpResult).build()
            // Only 200 counts as success; for example, a 204 response gives failure with 204 in
            // the output.
            if (HttpURLConnection.HTTP_OK == httpResult) Result.success(output) else Result.failure(output)
        } catch (e: IOException) {
            // A retry result lets WorkManager run the work again under the request's backoff.
            Result.retry()
        }
    }

    /**
     * Both install and uninstall send their payload through this single path.
     */
    private fun doSend(sendingData: DisSendingData): Result {
        return doSendDoorman(sendingData)
    }

    private fun doSendDoorman(sendingData: DisSendingData): Result {
        val disUrl = inputData.getString(KEY_DIS_URL)
        val headers = inputData.getString(KEY_HEADERS)
        val params = inputData.getString(KEY_PARAMS)
        val userAgent = inputData.getString(KEY_USER_AGENT)

        if (disUrl.isNullOrEmpty()) {
            return Result.failure()
        }

        val client = DisClient(disUrl, headers, params, HttpConnections.initialize(), userAgent)

        // The operator string goes into the JSON built by toJson.
        val safeOperator = inputData.getString(KEY_SAFE_OPERATOR)!!
        return try {
            val httpResult =
                client.post(
                    DIS_APP_NOTIFICATION_PATH_DOORMAN_AUTH,
                    sendingData.toJson(safeOperator)
                )
            val output = Data.Builder().putInt(KEY_HTTP_RESULT, httpResult).build()
            if (HttpURLConnection.HTTP_OK == httpResult) Result.success(output) else Result.failure(output)
        } catch (e: IOException) {
            Result.retry()
        }
    }

    override fun doWork(): Result {
        Logger.log(LOG_TAG, "doWork()")
        when (inputData.getString(KEY_ACTION_NAME)) {
            ACTION_INSTALL_DOORMAN_AUTH -> {
                return sendInstall()
            }

            ACTION_SEND_PSB_STATUS_UPSTREAM -> {
                return sendPsbStatusUpstream()
            }

            ACTION_UNINSTALL_DOORMAN_AUTH -> {
                return sendUninstall()
            }

            else -> {
                // A missing or unknown action fails without a retry.
                return Result.failure()
            }
        }
    }
}
