package com.zenrivio.vzwmms.csid.data

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenrivio.android.debug.McLog
import com.zenrivio.vzwmms.app.VZWMMSApplication
import com.zenrivio.vzwmms.registration.IspcapiManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Requests the identity theft protection enrollment through the ISPCAPI manager and waits for its
 * answer; a failed or unanswered request is retried by the work manager.
 */
class IDTPEnrollmentWorker(private val context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    @Inject
    lateinit var ispcapiManger: IspcapiManager

    override fun doWork(): Result {
        (context.applicationContext as VZWMMSApplication).verizonAppComponents.inject(this)
        val done = CountDownLatch(1)
        var enrolled = false
        ispcapiManger.reqIDTPEnrollment(object : IDTPEnrollmentListener {
            override fun onSuccess(response: IDTPEnrollmentResponse) {
                enrolled = true
                done.countDown()
            }

            override fun onFailure() {
                McLog.d(TAG, "IDTP enrollment failed")
                done.countDown()
            }

            override fun onFailure(code: String, message: String) {
                McLog.d(TAG, "IDTP enrollment failed: $code $message")
                done.countDown()
            }
        })
        // A response that reaches no listener call (empty body) counts as unanswered.
        done.await(RESPONSE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        return if (enrolled) Result.success() else Result.retry()
    }

    companion object {
        private const val TAG = "IDTPEnrollmentWorker"
        private const val RESPONSE_TIMEOUT_SECONDS = 60L
    }
}
