/*
 * Runs the authentication flow and acts as its delegate. authenticate registers this object and
 * starts the service. present launches the activity the service hands back. complete stores the
 * returned user id, tokens and location, then tells authListener about success, or shows an error
 * dialog when tokens are incomplete.
 */
package com.minonia.verizon.lockedfolder.auth

import android.content.Context
import android.content.Intent
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.authentication.application.ApplicationAuthenticationDelegate
import com.minonia.mobilecomponents.android.authentication.application.ApplicationAuthenticationService
import com.minonia.mobilecomponents.android.securefolder.R
import com.minonia.verizon.lockedfolder.view.error.SolutionSDKErrorDisplayer
import com.minonia.vzauthentication.ApplicationAuthenticationServiceExt
import com.minonia.vzauthentication.VzAuthenticationModel
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.Result

@Singleton
class VzPrivateFolderAuthenticationService @Inject constructor(
    private val log: Log,
    private val context: Context,
    private val apiConfigManager: ApiConfigManager,
    private val authenticationStorage: AuthenticationStorage,
    private val vzAuthenticationService: ApplicationAuthenticationServiceExt,
    private val solutionSDKErrorDisplayer: SolutionSDKErrorDisplayer
) : ApplicationAuthenticationDelegate {
    companion object {
        private const val LOG_TAG = "VzPrivateFolderAuthenticationService"
    }

    /**
     * Must be assigned before complete runs; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var authListener: AuthListener

    /**
     * A result counts only if the token, refresh token and user id are all non-null and non-empty.
     */
    private fun isValidTokenResult(tokensResult: VzAuthenticationModel): Boolean {
        return !tokensResult.dvToken.isNullOrEmpty() &&
            !tokensResult.refreshToken.isNullOrEmpty() &&
            !tokensResult.userId.isNullOrEmpty()
    }

    /**
     * The delegate is set before start so that callbacks reach this object.
     */
    fun authenticate() {
        vzAuthenticationService.applicationDelegate = this
        vzAuthenticationService.start()
    }

    override fun complete(
        authenticationService: ApplicationAuthenticationService,
        result: Result<Any?>
    ) {
        log.d(LOG_TAG, "Auth complete callback with result isSuccess = ${result.isSuccess}")
        // A successful result that is null or not a VzAuthenticationModel is ignored, and the
        // listener is not called.
        result.getOrNull()?.let {
            (it as? VzAuthenticationModel)?.let { tokensResult ->
                if (isValidTokenResult(tokensResult)) {
                    // Credentials are stored before onAuthSuccess, so the listener can already
                    // read them.
                    authenticationStorage.setDvUserUid(tokensResult.userId)
                    authenticationStorage.setShortLivedToken(tokensResult.dvToken)
                    authenticationStorage.contextToken = tokensResult.refreshToken
                    apiConfigManager.saveSncLocationUri(tokensResult.locationUri)
                    authListener.onAuthSuccess()
                } else {
                    // Incomplete tokens: report that the connection could not be made
                    solutionSDKErrorDisplayer.launchErrorDisplayer(
                        R.string.private_folder_error_dialog_unable_to_connect,
                        R.string.private_folder_error_dialog_unable_to_connect_detail_message
                    )
                }
            }
        }
        // A failure notifies only onAuthCancelled; incomplete tokens show the dialog without a
        // listener call.
        if (result.isFailure) {
            authListener.onAuthCancelled()
        }
    }

    override fun present(
        authenticationService: ApplicationAuthenticationService,
        intent: Intent
    ) {
        log.d(LOG_TAG, "Auth present callback with intent action = ${intent.action}")
        // Starting an activity from a non-Activity Context needs FLAG_ACTIVITY_NEW_TASK; this
        // assignment replaces any flags the intent already had.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
