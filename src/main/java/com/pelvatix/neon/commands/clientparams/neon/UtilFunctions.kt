/*
 * Answers three client-parameter requests with a RequestResult.success map: the current form
 * values from UpdateFieldViewModel, whether biometrics can be used, and the device's autofill
 * support and enablement. None of the three returns a failure. Missing form values or missing
 * autofill support yield an empty map instead.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.view.autofill.AutofillManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.ui.viewmodels.UpdateFieldViewModel
import com.pelvatix.neon.utils.TelteNoSDKHelper
import timber.log.Timber

class UtilFunctions {
    private lateinit var requestResult: RequestResult

    fun getFormValues(
        context: Context,
        model: NeonClientParameterModel,
    ): RequestResult {
        // The context must be a ViewModelStoreOwner, such as an activity, or the cast throws. The
        // view model comes from that owner's store, so it is shared with anything else scoped to
        // the same owner.
        val viewModel =
            ViewModelProvider(context as ViewModelStoreOwner).get(
                UpdateFieldViewModel::class.java,
            )

        // Only the form-value read is timed, and the elapsed milliseconds are logged with the
        // function name.
        val start = System.currentTimeMillis()
        requestResult =
            if (viewModel.formValues == null) {
                RequestResult.success(HashMap<String, Any>())
            } else {
                RequestResult.success(viewModel.formValues!!)
            }
        Timber.d(
            "sdk call duration - " + model.functionName + " - " +
                    (System.currentTimeMillis() - start) + " ms",
        )
        return requestResult
    }

    fun getDeviceBioSettings(
        context: Context,
        model: NeonClientParameterModel,
    ): RequestResult {
        val bioAuth = TelteNoSDKHelper.getInstance().canUseBiometrics(context)
        return RequestResult.success(
            mapOf(
                "deviceBioEnabled" to bioAuth,
            ),
        )
    }

    fun getAutofillStatus(
        context: Context,
        model: NeonClientParameterModel,
    ): RequestResult {
        // The map stays empty if the application context is not an Application, and also on a
        // device without the autofill feature.
        val application = context.applicationContext as? Application

        val map = mutableMapOf<String, Any>()

        if (application != null && application.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOFILL)) {
            val autoFillService = application.getSystemService(AutofillManager::class.java)
            map["isAutofillSupported"] = autoFillService.isAutofillSupported
            map["isAutofillEnabled"] = autoFillService.hasEnabledAutofillServices()
        }

        return RequestResult.success(map)
    }
}
