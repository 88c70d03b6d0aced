/*
 * Implements IntentActivityManager as a singleton that performs no navigation or authentication.
 * Every action getter returns null, every Boolean query returns false, the authentication action
 * is an empty string and every other method does nothing. No state is kept between calls, so
 * setters such as setAuthResponseStage have no effect on later getters, and calls can come in any
 * order.
 */
package com.minonia.verizon.lockedfolder.nop

import android.content.Intent

import com.bridato.syncdrive.android.model.Constants
import com.bridato.syncdrive.android.model.gui.nativeintegration.IntentActivityAuthListener
import com.bridato.syncdrive.android.model.gui.nativeintegration.IntentActivityManager

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as a singleton, so each injection within the owning component receives the same instance.
 */
@Singleton
internal class NopIntentActivityManager @Inject constructor() : IntentActivityManager {
    /**
     * All action getters return null, so a caller comparing an intent action against these values
     * finds no match.
     */
    override fun getActionContacts(): String? = null
    override fun getActionFiles(): String? = null
    override fun getActionPictures(): String? = null
    override fun getActionVideos(): String? = null
    override fun getActionPicturesCategory(): String? = null
    override fun getActionVideosCategory(): String? = null
    override fun getActionGalleryCategory(): String? = null
    override fun getActionTrashCan(): String? = null
    override fun getActionGallery(): String? = null
    override fun getActionConsent(): String? = null
    override fun getActionProfileManagement(): String? = null
    override fun getActionAbout(): String? = null
    override fun getActionSettings(): String? = null
    override fun getActionSupport(): String? = null
    override fun getActionMain(): String? = null
    override fun getActionDocuments(): String? = null
    override fun getActionAnonymous(): String? = null
    override fun getDataClassesAction(): String? = null
    override fun resetAuthState() {}
    /**
     * The intent is neither started nor kept; false is the only result a caller can see.
     */
    override fun startActivity(intent: Intent): Boolean = false
    override fun doAuthIfNeeded() {}
    override fun authenticateUser(intent: Intent) {}
    /**
     * The declared type is non-null String, so an empty string is returned in place of null,
     * whatever isSameUserAuthenticating is.
     */
    override fun getAuthenticationAction(isSameUserAuthenticating: Boolean): String = ""
    override fun continueAuthFlow(intent: Intent, doAuth: Boolean) {}
    override fun isAuthInProcessing(): Boolean = false
    /**
     * Returns null even right after setAuthResponseStage, because the setter below keeps nothing.
     */
    override fun getAuthResponseStage(): Constants.AuthResponseStage? = null
    override fun setAuthResponseStage(authResponseStage: Constants.AuthResponseStage) {}
    override fun onAuthFailed() {}
    /**
     * The return type is inferred as Boolean from the false literal, so the exception is reported
     * as not handled.
     */
    override fun handleGuiException(e: Exception?) = false
    override fun isInitialSyncEverSucceed(): Boolean = false
    override fun isLastLoginNullException(): Boolean = false
    override fun authenticateUserWithAction(action: String?) {}
    override fun setIntentActivityAuthListener(listener: IntentActivityAuthListener) {}
    override fun onConfigAlreadyLoaded(authResponseStage: Constants.AuthResponseStage) {}
    override fun onPostStorageMeterTaskStarted() {}
    override fun onCancelAuth() {}
    override fun isConfigLoaded(): Boolean  = false
    override fun isAppEverOnline(): Boolean = false
    override fun closeApp() {}
    /**
     * Returns false for every action string.
     */
    override fun toHandleAction(action: String): Boolean = false
}
