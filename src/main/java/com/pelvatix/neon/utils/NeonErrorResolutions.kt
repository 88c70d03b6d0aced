/*
 * Maps error codes raised through AtomicErrorHandler to recovery steps: showing an offline, server
 * or generic error screen, unlocking a vault, opening a security-code page, or running an action
 * named by the error itself. registerNeonResolutions is the entry point. It stores one execute
 * lambda per code, and the handler later calls that lambda with a Context and the AtomicError.
 * Most screen handlers first look up an action in TemplateViewModel's actions constants map. They
 * fall back to a JSON page built into this file only when that key is absent or the map is null.
 * Several handlers cast the Context to an activity type, so they assume they are called with the
 * running activity.
 */
package com.pelvatix.neon.utils

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.gson.Gson
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.ClientParamActionWrapper
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.errors.AtomicErrorHandler
import com.pelvatix.fintech.atomic.errors.AtomicErrorResolutionModel
import com.pelvatix.fintech.atomic.errors.AtomicErrorResolutionType
import com.pelvatix.fintech.atomic.models.actions.OpenLocalTemplateActionModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.pelvatix.neon.data.NeonServerError
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.models.actions.InitializeDigitalSecureSDKActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.IDSUnlockVaultViewModel
import com.pelvatix.neon.ui.viewmodels.UnlockVaultRequest
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds no instance state. Every member lives in the companion object, so callers use the class
 * name directly, as in NeonErrorResolutions.registerNeonResolutions(handler).
 */
class NeonErrorResolutions {

    companion object {
        /**
         * Timber tag shared by the debug logs below, so their output can be filtered as one group.
         */
        private const val TAG = "NeonErrorResolutions"
        /**
         * Template names that shouldShowOfflineErrorBottomSheet compares against the visible
         * fragment's template name. A match selects the bottom-sheet offline action instead of the
         * full-screen one. List.contains is used, so the comparison is exact and case-sensitive.
         */
        private val onlineOnlySupportedFragments = listOf(
            "ids_service",
            "homepage_template",
            "more_all_settings",
            "ids_assurian",
            "about_us",
            "ids_assurian",
            "more_all_settings",
            "basic_digitalsecure",
            "protect_more",
            "premi_digitalsecure",
            "digitalsecure_identitysecure",
            "ids",
            "more_notification_setting_overview",
            "FAQ_moretab",
            "security_help",
            "accept_terms_page",
            "ds_wifi_device_wifi_scan_loader",
            "wifi_scan_onboard_initial",
            "selfAssessment_coverpage",
            "alerts_center_landing",
            "knowledge_hub_landing",
            "ids_linked_devices_list_overview",

        )

        /**
         * Handles INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE. The context must be an
         * AppCompatActivity for the view model lookup and a NeonMainActivity for the template
         * check; any other context throws ClassCastException here or at the second cast below.
         */
        private fun handleOfflineError(context: Context, e: AtomicError?) {

            // Gets the activity-scoped TemplateViewModel. ftAtomicViewModelFactory is used only if
            // the view model does not exist in that store yet.
            val templateViewModel = ViewModelProvider((context as AppCompatActivity), AtomicBaseActivity.ftAtomicViewModelFactory).get(TemplateViewModel::class.java)
            // Records the failed action on NeonMainActivity before any screen is chosen, so it is
            // set whether the mapped action or the built-in page ends up shown.
            NeonMainActivity.actionOnResume = e?.originatingAction

            var actionModel: ActionModel? = null

            // When the visible template is in onlineOnlySupportedFragments, the
            // "offline_bottomsheet" action is used, unless the reason text contains "key upsell",
            // which still gets "offline_full_screen". Every other template gets
            // "offline_full_screen". Example: on "about_us" with reason "timeout", the
            // bottom-sheet action is chosen.
            actionModel = if (shouldShowOfflineErrorBottomSheet(context as NeonMainActivity)) {
                // Calling toString() on a null reason yields "null", so an error with no reason
                // never matches "key upsell" and takes the bottom-sheet branch.
                if (e?.errorReason.toString().contains("key upsell")) {
                    templateViewModel.getActionsConstantsMap()?.get("offline_full_screen")
                } else {
                    templateViewModel.getActionsConstantsMap()?.get("offline_bottomsheet")
                }
            } else {
                Timber.tag(TAG).d("show full screen error")
                templateViewModel.getActionsConstantsMap()?.get("offline_full_screen")
            }

            // A null action covers both a missing key and a null constants map; both lead to the
            // built-in page below.
            if (actionModel != null) {
                actionModel.executeActionOnUiThread(context)
            } else {
                // Built-in no-internet page whose footer button starts the wireless settings
                // intent. trimIndent strips the raw string's common leading indentation before it
                // is handed over, together with a fresh ActionModel().
                templateViewModel.cacheAndProcessResponse(
                    """
    {
      "startSduiHeader": {
        "templateName": "app_no_internet",
        "templateVersion": "1.0.0",
        "templateType": "template"
      },
      "ResponseInfo": {
        "type": "Success"
      },
      "Page": {
        "pageType": "app_no_internet",
        "template": "stackCenterTemplate",
        "backgroundColor": "#000000",
        "navigationBar": {
          "moleculeName": "navigationBar",
          "hidden": true
        },
        "tabBarHidden": true,
        "stack": {
          "moleculeName": "stack",
          "molecules": [
            {
              "moleculeName": "stackItem",
              "topPadding": 175,
              "horizontalAlignment": "center",
              "molecule": {
                "moleculeName": "image",
                "image": "ic_no_internet"
              },
              "line": {
                "moleculeName": "line",
                "type": "none"
              }
            },
            {
              "moleculeName": "stackItem",
              "horizontalAlignment": "center",
              "molecule": {
                "moleculeName": "label",
                "text": "Connect to the internet.",
                "textColor": "#FFFFFF",
                "fontStyle": "RegularTitleLarge"
              },
              "line": {
                "moleculeName": "line",
                "type": "none"
              }
            },
            {
              "moleculeName": "stackItem",
              "horizontalAlignment": "center",
              "molecule": {
                "moleculeName": "label",
                "text": "You need to be connected in order for the app to work.",
                "textColor": "#A7A7A7",
                "fontStyle": "RegularTitleSmall",
                "textAlignment": "center"
              },
              "line": {
                "moleculeName": "line",
                "type": "none"
              }
            }
          ]
        },
        "footer": {
          "moleculeName": "footer",
          "molecule": {
            "moleculeName": "button",
            "title": "Go to settings",
            "inverted": true,
            "action": {
              "actionType": "startIntent",
              "intent": "android.settings.WIRELESS_SETTINGS"
            }
          }
        }
      }
    }""".trimIndent(), ActionModel())
            }

        }
        /**
         * Returns true only when the visible fragment's template name is in
         * onlineOnlySupportedFragments. A null name, for example when no fragment is visible,
         * never matches, so the caller shows the full-screen action.
         */
        private fun shouldShowOfflineErrorBottomSheet(context: NeonMainActivity): Boolean {
            val templateName = getCurrentTemplateName(context)
            Timber.tag(TAG).d("shouldShowOfflineErrorBottomSheet currentTemplateName: $templateName")

            // Example: a visible template "homepage_template" returns true, while
            // "Homepage_template" or any unlisted name returns false.
            if (onlineOnlySupportedFragments.contains(templateName)) {
                Timber.tag(TAG).d("shouldShowOfflineErrorBottomSheet: true")
                return true
            }
            return false
        }
        /**
         * Reads the template name from NeonMainActivity.visibleFragment. For any other kind of
         * context, or when no fragment is visible, it returns null rather than throwing.
         */
        private fun getCurrentTemplateName(context: Context): String? {
            Timber.tag(TAG).d("getCurrentTemplateName context: $context")

            var templateName : String? = null
            if(context is NeonMainActivity) {
                templateName = context.visibleFragment?.getTemplateName()
            }

            Timber.tag(TAG).d("getCurrentTemplateName templateName: $templateName")
            return templateName
        }
        /**
         * Handles IDS_VAULT_LOCKED by asking IDSUnlockVaultViewModel to unlock. It passes the
         * failed action as intendedAction and asks for biometric registration. The view model is
         * resolved with the default factory on the calling thread, before the coroutine starts.
         * The context must be a ViewModelStoreOwner or the cast throws.
         */
        private fun unlockVault(context: Context, e: AtomicError?) {
            val idsUnlockVaultViewModel =
                ViewModelProvider(context as ViewModelStoreOwner)[IDSUnlockVaultViewModel::class.java]
            // The unlock call runs on the IO dispatcher in a new CoroutineScope with its own job.
            // That job is not bound to the activity's lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                val unlockVaultRequest =
                    UnlockVaultRequest(
                        intendedAction = e?.originatingAction,
                        requestToRegisterForBiometrics = true
                    )
                idsUnlockVaultViewModel.unlockVault(
                    context,
                    unlockVaultRequest = unlockVaultRequest
                )
            }
        }

        /**
         * Handles APP-1003 in the same order as the offline handler. It records the failed action,
         * then runs "server_api_error_full_screen" from the constants map. If that action is
         * missing, it renders the built-in "Something went wrong." page, whose button uses the
         * launchNeonApp action type.
         */
        private fun handleServerApiError(context: Context, e: AtomicError?) {
            val templateViewModel = ViewModelProvider((context as AppCompatActivity), AtomicBaseActivity.ftAtomicViewModelFactory).get(TemplateViewModel::class.java)
            NeonMainActivity.actionOnResume = e?.originatingAction
            var actionModel: ActionModel? = null

            // Only this one key is consulted; there is no bottom-sheet variant for this error.
            actionModel = templateViewModel.getActionsConstantsMap()?.get("server_api_error_full_screen")

            if (actionModel != null) {
                actionModel.executeActionOnUiThread(context)
            } else {
                // This raw string is passed without trimIndent. The leading whitespace is only
                // JSON formatting between tokens.
                templateViewModel.cacheAndProcessResponse(
                    """{
  "startSduiHeader": {
    "templateName": "tpd_api_fail_retry",
    "templateVersion": "1.0.1",
    "templateType": "template"
  },
  "endSduiHeader": true,
  "ResponseInfo": {
    "type": "Success"
  },
  "Page": {
    "pageType": "tpd_api_fail_retry",
    "template": "stackCenterTemplate",
    "backgroundColor": "#000000",
    "navigationBar": {
      "moleculeName": "navigationBar",
      "style": "dark",
      "hidden": true
    },
    "tabBarHidden": true,
    "stack": {
      "moleculeName": "stack",
      "molecules": [
        {
          "moleculeName": "stackItem",
          "topPadding": 175,
          "backgroundColor": "#000000",
          "molecule": {
            "moleculeName": "ftCenteredImageOutlinedCircleHeaderBody",
            "backgroundColor": "#000000",
            "centerImage": "ic_wifi_technical_error",
            "circleColor": "#FF8027",
            "headLine": {
              "moleculeName": "label",
              "text": "Something went wrong.",
              "textColor": "#FFFFFF",
              "fontStyle": "RegularTitleLarge"
            },
            "body": {
              "moleculeName": "label",
              "text": "Try restarting the app.",
              "textColor": "#A7A7A7",
              "fontStyle": "RegularTitleSmall",
              "textAlignment": "center"
            }
          },
          "line": {
            "moleculeName": "line",
            "type": "none"
          }
        }
      ]
    },
    "footer": {
      "moleculeName": "footer",
      "molecule": {
        "moleculeName": "button",
        "title": "Go to home",
        "inverted": true,
        "action": {
          "actionType": "launchNeonApp"
        }
      }
    }
  }
}
""", ActionModel())
            }

        }
        /**
         * Handles NEED_OTP_FROM_EMAIL by opening the local template
         * "dwm_breach_details_security_code" with the client parameters of the request that
         * failed. It logs code "1115" before trying, and code "1116" with the exception message if
         * any step fails.
         */
        private fun handleNeedOtp(context: Context, e: AtomicError?) {
            Timber.e("need otp from user to get private beach details in DWM, opening otp page")
            LoggerUtils.log(
                "INFO",
                "1115",
                "need otp from user to get private beach details in DWM, opening otp page",
                LoggerUtils.getLocation("NeonErrorResolutions", "NEED_OTP_FROM_EMAIL"),
                context
            )
            // Every failure in this block, including a missing request or missing parameters, ends
            // in the catch below. Nothing is rethrown to the error handler.
            try {
                // The failed request must be a ClientParamActionWrapper carrying
                // clientParameterModel.inputParameters. Otherwise the explicit
                // NullPointerException sends control to the catch with a readable message.
                val inputParametersMap =
                    (e?.request as? ClientParamActionWrapper)?.clientParameterModel?.inputParameters
                        ?: throw NullPointerException("missing input parameters to open otp page")
                val openLocalTemplateActionModel = OpenLocalTemplateActionModel()
                openLocalTemplateActionModel.actionType =
                    FTMolecules.ACTION.openLocalTemplate.toString()
                openLocalTemplateActionModel.templateName =
                    "dwm_breach_details_security_code"
                openLocalTemplateActionModel.templatePageType =
                    "dwm_breach_details_security_code"
                // The parameters are cast to Map<String, Any?> without a check, so their values
                // are injected as the opened page's client parameters unchanged.
                openLocalTemplateActionModel.injectPageClientParamMap(inputParametersMap as Map<String, Any?>)

                openLocalTemplateActionModel.executeActionOnUiThread(context)
            } catch (ex: Exception) {
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1116",
                    ex.message!!,
                    LoggerUtils.getLocation("NeonErrorResolutions", "NEED_OTP_FROM_EMAIL", ex),
                    context
                )
                Timber.e(ex)
            }
        }

        /**
         * Handles SERVER_ERROR. The reason is expected to be a string containing a JSON object
         * whose "text" field is an action id; the context resolves that id through
         * getActionModelFromId, and the action is run. Any failure on that path drops into the
         * catch. The catch applies rules based on the code and finally falls back to
         * runFailureOrDefaultServerError.
         */
        private fun handleServerError(context: Context, e: AtomicError?) {
            try {
                // A null or non-String reason makes this cast throw, which jumps straight to the
                // catch.
                val str = e?.errorReason as String
                // Keeps the text between the first '{' and the next '}' and wraps it in braces
                // again. Example: a reason "500 {"type":"t","text":"ERR_X"} extra" becomes
                // {"type":"t","text":"ERR_X"}. A nested object would be cut at its first '}'. With
                // no '{', substringAfter returns the whole string, so "ERR_USER_INELIGIBLE_GTS"
                // becomes "{ERR_USER_INELIGIBLE_GTS}". That is not a name/value object, so Gson
                // throws and the catch takes over.
                val finalStr = "{" + str.substringAfter('{').substringBefore('}') + "}"

                val serverError = Gson().fromJson(finalStr, NeonServerError::class.java)
                val id = serverError.text
                // Null and empty text are both rejected. The thrown exception only serves to reach
                // the fallback in the catch.
                if (id.isNullOrEmpty()) {
                    Timber.tag(TAG).d("missing text for ${serverError.type}")
                    throw NullPointerException("text")
                }

                // A null result from getActionModelFromId also sends control to the fallback
                // rather than doing nothing.
                val actionModel = context.getActionModelFromId(id)
                if (actionModel == null) {
                    Timber.tag(TAG).d("missing errorAction for ${serverError.text}")
                    throw NullPointerException("errorAction")
                }

                Timber.tag(TAG).d("found errorAction ${actionModel.actionType} for ${serverError.text}")

                actionModel.executeActionOnUiThread(context)

            } catch (ex: Exception) {
                // The code rules below apply only when the context is a NeonMainActivity and the
                // reason is a String. Otherwise the exception message is logged with code "1158"
                // and the failure-or-default action runs.
                Timber.d(ex)

                if (context is NeonMainActivity && e?.errorReason is String) {
                    val code = e.errorReason as String
                    // The checks run in order and the first match wins. A "40401" prefix or the
                    // device code goes to the mismatch screen. Next, a reason containing "403" or
                    // "L2" anywhere gets no action. Then comes a "40408" prefix or
                    // ERR_USER_INELIGIBLE_GTS. Example: "40403 denied" contains "403" and is left
                    // alone, while "40408" contains neither substring and reaches the ineligible
                    // branch.
                    if (code.startsWith("40401") || code.startsWith("ERR_DEVICE_NOT_REGISTERED_FOR_USER")) {
                        context.goToMdnMismatchScreen()
                    } else if(code.contains("403") || code.contains("L2")) {
                        // these codes need no further handling here
                    } else if (code.startsWith("40408") || code.startsWith("ERR_USER_INELIGIBLE_GTS")) {
                        // Marks the customer type IN_ELIGIBLE, then runs the action with id
                        // ERR_USER_INELIGIBLE_GTS, all inside an IO-dispatcher coroutine. If no
                        // such action exists, the default server error path runs instead.
                        CoroutineScope(Dispatchers.IO).launch {
                            NeonUser.setCustomerType(NeonUser.CustomerType.IN_ELIGIBLE)
                            val actionModel = context.getActionModelFromId("ERR_USER_INELIGIBLE_GTS")
                            if (actionModel != null) {
                                actionModel.executeActionOnUiThread(context)
                            } else {
                                runFailureOrDefaultServerError(context, e)
                            }
                        }

                    } else {
                        // Any other string reason is logged with code "1027" before the
                        // failure-or-default action runs.
                        LoggerUtils.logNeonError("ERROR", "1027", code, LoggerUtils.getLocation("NeonErrorResolutions", "SERVER_ERROR"), context)
                        runFailureOrDefaultServerError(context, e)
                    }
                } else {
                    LoggerUtils.logNeonError("ERROR", "1158", ex.message.toString(), LoggerUtils.getLocation("NeonErrorResolutions", "SERVER_ERROR"), context)
                    runFailureOrDefaultServerError(context, e)
                }
            }

        }

        /**
         * Generically handle a journey specific error translation
         */
        private fun executeActionFromErrorReason(context: Context, e: AtomicError?) {
            (e?.errorReason as? String)?.let { id ->
                (context as? NeonMainActivity)?.let {
                    // The reason string is itself the action id. A non-String reason, or a context
                    // other than NeonMainActivity, does nothing.
                    it.executeActionId(id)
                }
            }
        }

        /**
         * Handles APP-1002 by always rendering a fixed "Error" page in the threeLayer template;
         * its single button runs a back action. No constants-map key is consulted, and the view
         * model lookup uses the default factory rather than ftAtomicViewModelFactory.
         */
        private fun handleGenericError(context: Context, e: AtomicError?) {
            ViewModelProvider(context as ViewModelStoreOwner)[TemplateViewModel::class.java].cacheAndProcessResponse(
                "{\"ResponseInfo\":{\"type\":\"Success\"},\"Page\":{\"pageType\":\"error\",\"tabBarHidden\": true,\"template\":\"threeLayer\",\"screenHeading\":\"Error\",\"header\":{\"moleculeName\":\"header\",\"molecule\":{\"moleculeName\":\"headlineBody\",\"headline\":{\"moleculeName\":\"label\",\"text\":\"We\\'re sorry.\nIt seems like there\\'s a problem processing this request.\"},\"body\":{\"moleculeName\":\"label\",\"text\":\"Please try again later.\"}},\"line\":{\"moleculeName\":\"line\",\"type\":\"none\"}},\"footer\":{\"moleculeName\":\"footer\",\"molecule\":{\"moleculeName\":\"button\",\"title\":\"Ok\",\"action\":{\"actionType\":\"back\"}}},\"navigationBar\":{\"moleculeName\":\"navigationBar\",\"title\":\"Error\"}}}",
                ActionModel())
        }
        /**
         * Handles APP_FAILED_TO_LAUNCH. It runs "tpd_api_fail_retry" from the constants map, or
         * else renders the built-in "Please try again." page. Unlike the offline and APP-1003
         * handlers, it does not set actionOnResume, and it gets the view model with the default
         * factory.
         */
        private fun handleTpdApiFailure(context: Context, e: AtomicError?) {
            val templateViewModel =
                ViewModelProvider(context as ViewModelStoreOwner)[TemplateViewModel::class.java]

            val actionModel =
                templateViewModel.getActionsConstantsMap()?.get("tpd_api_fail_retry")

            if (actionModel != null) {
                actionModel.executeActionOnUiThread(context)
            } else {
                templateViewModel.cacheAndProcessResponse(
                    """{
  "startSduiHeader": {
    "templateName": "tpd_api_fail_retry",
    "templateVersion": "1.0.1",
    "templateType": "template"
  },
  "endSduiHeader": true,
  "ResponseInfo": {
    "type": "Success"
  },
  "Page": {
    "pageType": "tpd_api_fail_retry",
    "template": "stackCenterTemplate",
    "backgroundColor": "#000000",
    "navigationBar": {
      "moleculeName": "navigationBar",
      "style": "dark",
      "hidden": true
    },
    "tabBarHidden": true,
    "stack": {
      "moleculeName": "stack",
      "molecules": [
        {
          "moleculeName": "stackItem",
          "topPadding": 175,
          "backgroundColor": "#000000",
          "molecule": {
            "moleculeName": "ftCenteredImageOutlinedCircleHeaderBody",
            "backgroundColor": "#000000",
            "centerImage": "ic_wifi_technical_error",
            "circleColor": "#FF8027",
            "headLine": {
              "moleculeName": "label",
              "text": "Please try again.",
              "textColor": "#FFFFFF",
              "fontStyle": "RegularTitleLarge"
            },
            "body": {
              "moleculeName": "label",
              "text": "Something went wrong, please try again. If it’s still not fixed, try closing & reopening the app.",
              "textColor": "#A7A7A7",
              "fontStyle": "RegularTitleSmall",
              "textAlignment": "center"
            }
          },
          "line": {
            "moleculeName": "line",
            "type": "none"
          }
        }
      ]
    },
    "footer": {
      "moleculeName": "footer",
      "molecule": {
        "moleculeName": "button",
        "title": "Try again",
        "inverted": true,
        "action": {
          "actionType": "launchNeonApp"
        }
      }
    }
  }
}
""", ActionModel())
            }
        }

        /**
         * Shared fallback for server errors. It prefers the onFailureAction of an originating
         * InitializeDigitalSecureSDKActionModel. Otherwise it looks up "GENERIC_SERVER_ERROR"
         * through the context. With a null context and no failure action, actionToRun is null and
         * nothing runs.
         */
        fun runFailureOrDefaultServerError(context: Context?, error: AtomicError?) {
            val initAction = error?.originatingAction as? InitializeDigitalSecureSDKActionModel

            // Example: an error raised by an InitializeDigitalSecureSDKActionModel with an
            // onFailureAction runs that action, and the generic id is never looked up.
            val actionToRun = initAction?.onFailureAction ?: context?.let { it.getActionModelFromId("GENERIC_SERVER_ERROR") }

            actionToRun?.let {
                it.executeActionOnUiThread(context)
            }
        }

        /**
         * Registers ten resolutions. Each is keyed by the same string stored in its code field,
         * and each has type execute, so the handler invokes the lambda with the context and error
         * when it resolves that code.
         */
        internal fun registerNeonResolutions(errorHandler: AtomicErrorHandler) {
            errorHandler.registerAtomicErrorResolution(
                "IDS_VAULT_LOCKED", AtomicErrorResolutionModel().apply {
                    code = "IDS_VAULT_LOCKED"
                    type = AtomicErrorResolutionType.execute
                    execute = { context, e -> unlockVault(context, e) }
                })

            errorHandler.registerAtomicErrorResolution(
                "APP-1002", AtomicErrorResolutionModel().apply {
                    code = "APP-1002"
                    type = AtomicErrorResolutionType.execute
                    execute = { context, e -> handleGenericError(context, e) }
                }
            )

            errorHandler.registerAtomicErrorResolution(
                "APP_FAILED_TO_LAUNCH", AtomicErrorResolutionModel().apply {
                    code = "APP_FAILED_TO_LAUNCH"
                    type = AtomicErrorResolutionType.execute
                    execute = { context, e -> handleTpdApiFailure(context, e) }
                }
            )

            // This code picks the bottom sheet or the full screen from the visible template. The
            // _FULL_SCREEN code below always goes to the full-screen path.
            errorHandler.registerAtomicErrorResolution(
                "INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE", AtomicErrorResolutionModel().apply {
                    code = "INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE"
                    type = AtomicErrorResolutionType.execute
                    execute = { context, e -> handleOfflineError(context, e) }
                }
            )

            errorHandler.registerAtomicErrorResolution(
                "INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE_FULL_SCREEN", AtomicErrorResolutionModel().apply {
                    code = "INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE_FULL_SCREEN"
                    type = AtomicErrorResolutionType.execute
                    execute = { context, e -> handleOfflineFullScreen(context, e) }
                }
            )

            errorHandler.registerAtomicErrorResolution(
                "APP-1003", AtomicErrorResolutionModel().apply {
                    code = "APP-1003"
                    type = AtomicErrorResolutionType.execute
                    execute = { context, e -> handleServerApiError(context, e) }
                }
            )

            // When the retry action cannot be found, this code produces only a log line and no
            // screen.
            errorHandler.registerAtomicErrorResolution(
                "APP_WIDE_SDK_FAILURE", AtomicErrorResolutionModel().apply {
                    code = "APP_WIDE_SDK_FAILURE"
                    type = AtomicErrorResolutionType.execute
                    execute = { context, e -> handleAppWideSdkFailure(context, e) }
                }
            )

            errorHandler.registerAtomicErrorResolution(
                "NEED_OTP_FROM_EMAIL", AtomicErrorResolutionModel().apply {
                    code = "NEED_OTP_FROM_EMAIL"
                    type = AtomicErrorResolutionType.execute
                    execute = { context, e -> handleNeedOtp(context, e) }
                }
            )

            errorHandler.registerAtomicErrorResolution(
                "SERVER_ERROR", AtomicErrorResolutionModel().apply {
                    code = "SERVER_ERROR"
                    type = AtomicErrorResolutionType.execute
                    execute = { context, e -> handleServerError(context, e) }
                }
            )

            // The error reason itself is the action id for this code, so raisers of this code must
            // put a resolvable id in errorReason.
            errorHandler.registerAtomicErrorResolution(
                "PASS_ACTION_ID_AS_ERROR_REASON", AtomicErrorResolutionModel().apply {
                    code = "PASS_ACTION_ID_AS_ERROR_REASON"
                    type = AtomicErrorResolutionType.execute
                    execute = { context, e -> executeActionFromErrorReason(context, e) }
                }
            )
        }

        /**
         * Handles the _FULL_SCREEN offline code. It follows handleOfflineError's full-screen path
         * without the visible-template check, so it needs only an AppCompatActivity rather than a
         * NeonMainActivity. It still records the failed action in actionOnResume first.
         */
        private fun handleOfflineFullScreen(context: Context, it: AtomicError?) {
            val templateViewModel = ViewModelProvider(
                (context as AppCompatActivity),
                AtomicBaseActivity.ftAtomicViewModelFactory
            )[TemplateViewModel::class.java]
            NeonMainActivity.actionOnResume = it?.originatingAction
            val actionModel = templateViewModel.getActionsConstantsMap()?.get(
                "offline_full_screen")

            if (actionModel != null) {
                actionModel.executeActionOnUiThread(context)
            } else {
                // Same built-in no-internet page as handleOfflineError, used when
                // "offline_full_screen" is missing or the map is null.
                templateViewModel.cacheAndProcessResponse(
                    """
    {
      "startSduiHeader": {
        "templateName": "app_no_internet",
        "templateVersion": "1.0.0",
        "templateType": "template"
      },
      "ResponseInfo": {
        "type": "Success"
      },
      "Page": {
        "pageType": "app_no_internet",
        "template": "stackCenterTemplate",
        "backgroundColor": "#000000",
        "navigationBar": {
          "moleculeName": "navigationBar",
          "hidden": true
        },
        "tabBarHidden": true,
        "stack": {
          "moleculeName": "stack",
          "molecules": [
            {
              "moleculeName": "stackItem",
              "topPadding": 175,
              "horizontalAlignment": "center",
              "molecule": {
                "moleculeName": "image",
                "image": "ic_no_internet"
              },
              "line": {
                "moleculeName": "line",
                "type": "none"
              }
            },
            {
              "moleculeName": "stackItem",
              "horizontalAlignment": "center",
              "molecule": {
                "moleculeName": "label",
                "text": "Connect to the internet.",
                "textColor": "#FFFFFF",
                "fontStyle": "RegularTitleLarge"
              },
              "line": {
                "moleculeName": "line",
                "type": "none"
              }
            },
            {
              "moleculeName": "stackItem",
              "horizontalAlignment": "center",
              "molecule": {
                "moleculeName": "label",
                "text": "You need to be connected in order for the app to work.",
                "textColor": "#A7A7A7",
                "fontStyle": "RegularTitleSmall",
                "textAlignment": "center"
              },
              "line": {
                "moleculeName": "line",
                "type": "none"
              }
            }
          ]
        },
        "footer": {
          "moleculeName": "footer",
          "molecule": {
            "moleculeName": "button",
            "title": "Go to settings",
            "inverted": true,
            "action": {
              "actionType": "startIntent",
              "intent": "android.settings.WIRELESS_SETTINGS"
            }
          }
        }
      }
    }""".trimIndent(), ActionModel())
            }
        }


        /**
         * Handles APP_WIDE_SDK_FAILURE. It runs "app_fail_retry" only when the constants map
         * exists, holds that key, and the context is also an AtomicBaseActivity. In every other
         * case it returns after the log with nothing shown. It does not set actionOnResume.
         */
        private fun handleAppWideSdkFailure(context: Context, e: AtomicError?){

            Timber.e("App wide SDK failure")

            val templateViewModel = ViewModelProvider((context as AppCompatActivity), AtomicBaseActivity.ftAtomicViewModelFactory)[TemplateViewModel::class.java]
            if (templateViewModel.getActionsConstantsMap() != null) {
                val actionAppSdkFailFlow = templateViewModel.getActionsConstantsMap()!!["app_fail_retry"]
                if (actionAppSdkFailFlow != null) {
                    (context as? AtomicBaseActivity)?.let { activity ->
                        activity.runOnUiThread { executeActionOnActivity(activity, actionAppSdkFailFlow) }
                    }
                }
            }
        }

        /**
         * Wraps the model in an ActionWrapper because AtomicBaseActivity.executeAction takes a
         * wrapper rather than a bare ActionModel.
         */
        private fun executeActionOnActivity(activity: AtomicBaseActivity, actionModel: ActionModel) {
            activity.executeAction(ActionWrapper(actionModel))
        }
    }

}
