/*
 * Fetches the authentication token in the background. On success it triggers a local config
 * download, creates a default repository once (guarded by a stored preference flag), passes the
 * token to the GUI callback and then records the login status. Cancellation is checked at each
 * step: a cancelled task only logs and never calls the callback, and onCancel also cancels the
 * authentication manager. AuthenticationStorage.isUserEndPointRunning stays true for the whole of
 * doAuth and is reset in finally, even on exceptions.
 */
package com.bridato.syncdrive.android.model.tasks

import androidx.annotation.VisibleForTesting

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager
import com.bridato.syncdrive.android.model.datalayer.api.sng.resp.SnsAuthToken
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.snc.SncConfigRequest
import com.minonia.android.tasks.BackgroundTask
import com.minonia.android.util.Log

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import java.io.IOException

import javax.inject.Provider

open class UserEndPointTask @AssistedInject constructor(
    private val log: Log,
    private val authStorage: AuthenticationStorage,
    private val authManager: AuthenticationManager,
    private val preferencesEndPoint: PreferencesEndPoint,
    private val repositoryManagerProvider: Provider<RepositoryManager>,
    contextPool: CoroutineContextProvider,
    @Assisted private val callback: GuiCallback<SnsAuthToken>,
    @Assisted private val sncConfigRequest: SncConfigRequest,
    @Assisted("allowedRetry") private val allowedRetry: Boolean,
    @Assisted("fromHux") private val fromHux: Boolean
) :  BackgroundTask<Unit>(contextPool) {

    override fun doInBackground() {
        doAuth()
    }

    private fun doAuth() {
        log.d(LOG_TAG, "> doAuth()")
        try {
            authStorage.isUserEndPointRunning = true
            val token = getToken()
            // A null token comes either from authentication or from getToken having seen
            // cancellation; onError(null) is sent only while the task is still live.
            if (token == null) {
                if (!isCancelled()) {
                    callback.onError(null)
                } else {
                    log.d(LOG_TAG, "token is null, and task get canceled")
                }
            } else if (!isCancelled()) {
                // Order matters here: config download, default repo, callback, then the saved
                // login status, so the status is stored only after the callback has returned.
                sncConfigRequest.downloadLocalConfig()
                createDefaultRepoIfNecessary()
                callback.onSuccess(token)
                authStorage.saveLoginStatus(true)
            } else {
                log.d(LOG_TAG, "init backend, task get canceled, just return")
                // finally still resets the running flag on this return, but the exit log below is
                // skipped.
                return
            }
        } catch (e: ModelException) {
            if (!isCancelled()) {
                log.e(LOG_TAG, "unable to get auth token", e)
                callback.onError(e)
            } else {
                log.d(LOG_TAG, "task is canceled, exception: %s", e)
            }
        } catch (e: IOException) {
            if (!isCancelled()) {
                log.e(LOG_TAG, "unable to get auth token", e)
                callback.onError(e)
            } else {
                log.d(LOG_TAG, "task is canceled, exception: %s", e)
            }
        } finally {
           authStorage.isUserEndPointRunning = false
        }
        log.d(LOG_TAG, "< doAuth()")
    }

    @VisibleForTesting
    fun createDefaultRepoIfNecessary() {
        // The flag is saved only after createDefaultRepo returns, so a failed creation leaves it
        // unset and is attempted again on the next successful auth. The RepositoryManager is
        // obtained from the Provider only when creation is needed.
        if (!preferencesEndPoint.getBooleanPreference("repoandfoldercreatedkey")) {
            log.d(LOG_TAG, "creating default repo")
            repositoryManagerProvider.get().createDefaultRepo()
            preferencesEndPoint.saveBooleanPreference("repoandfoldercreatedkey", true)
        }
    }

    fun getFromHux() = fromHux

    fun getLog() = log

    /**
     * Once the task is cancelled it returns null without calling the authentication manager;
     * allowedRetry is passed through as the retry argument.
     */
    open fun getToken(): SnsAuthToken? =
            if (!isCancelled()) {
                authManager.getAuthenticationToken(false, allowedRetry)
            } else {
                log.d(LOG_TAG, "auth, task get canceled, just return")
                null
            }

    /**
     * Cancels any authentication request in flight before the base class cancels the task.
     */
    override fun onCancel() {
        authManager.cancel()
        super.onCancel()
    }

    companion object {
        private const val LOG_TAG = "UserEndPointTask"
    }

    @AssistedFactory
    interface Factory {
        fun create(callback: GuiCallback<SnsAuthToken>, sncConfigRequest: SncConfigRequest, @Assisted("allowedRetry") allowedRetry:Boolean,@Assisted("fromHux") fromHux:Boolean): UserEndPointTask
    }
}
