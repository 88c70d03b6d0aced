/*
 * Acts both as an injectable launcher and as the Activity it launches. launchErrorDisplayer puts
 * either an error code or a title and message resource pair into the intent extras. It then starts
 * this same activity through the injected context. On creation the activity injects its fields,
 * runs the platform onCreate and reads the extras. It then passes them to ErrorDisplayerDialog
 * with itself as host, so the dialog's OK button finishes this activity.
 */
package com.minonia.verizon.lockedfolder.view.error

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bridato.syncdrive.android.model.nab.Exceptions.NabException
import com.minonia.android.common.injection.InjectionWrapper
import com.minonia.android.util.Log
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import javax.inject.Inject

class SolutionSDKErrorDisplayer @Inject constructor(): Activity() {

    companion object {
        private val LOG_TAG = SolutionSDKErrorDisplayer::class.simpleName

        const val ERROR_CODE = "error_code"
        const val ERROR_TITLE = "error_title"
        const val ERROR_MESSAGE = "error_message"
    }

    @Inject
    lateinit var context: Context
    @Inject
    lateinit var errorDisplay: ErrorDisplayerDialog
    @Inject
    lateinit var log: Log

    fun launchErrorDisplayer(errorCode: Int) {
        val intent = createErrorDisplayerActivityIntent(context)
        val bundle = Bundle()

        bundle.putInt(ERROR_CODE, errorCode)
        intent.putExtras(bundle)
        // The Android platform requires a new task when starting an activity from a context that
        // is not an Activity, which the injected context may be.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun launchErrorDisplayer(errorTitle: Int, errorMessage: Int) {
        val intent = createErrorDisplayerActivityIntent(context)
        val bundle = Bundle()
        bundle.putInt(ERROR_TITLE, errorTitle)
        bundle.putInt(ERROR_MESSAGE, errorMessage)
        intent.putExtras(bundle)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    internal fun createErrorDisplayerActivityIntent(context: Context): Intent {
        return Intent(context, SolutionSDKErrorDisplayer::class.java)
    }

    fun inject() {
        InjectionWrapper.inject(this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before log and errorDisplay are touched, since they are lateinit fields filled
        // by injection.
        inject()
        superOnCreateSolutionErrorActivity(savedInstanceState)
        log.d(LOG_TAG, "onCreate")
        // A missing code extra yields 0, which selects the resource-id path. There, missing title
        // or message extras default to -1.
        val errorCode = intent.getIntExtra(ERROR_CODE, 0)
        val errorTitle = intent.getIntExtra(ERROR_TITLE, -1)
        val errorMessage = intent.getIntExtra(ERROR_MESSAGE, -1)

        if (errorCode == 0) {
            errorDisplay.showErrorDialog(errorTitle, errorMessage, this)
        }
        else {
            errorDisplay.showErrorDialog(NabException(errorCode), this)
        }
    }

    /**
     * Thin wrapper around the platform onCreate, excluded from coverage.
     */
    @ExcludeNotGeneratedFromCodeCoverage
    fun superOnCreateSolutionErrorActivity(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
