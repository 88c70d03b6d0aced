/*
 * Contract for resolving screen action strings, running user authentication and reporting its
 * state. OfflineModeManager reads getAuthResponseStage, isAppEverOnline, isConfigLoaded and
 * isInitialSyncEverSucceed to decide whether the app is online or offline. It calls doAuthIfNeeded
 * when the network is up while authentication has not passed. Authentication outcomes reach the
 * listener registered through setIntentActivityAuthListener.
 */
package com.bridato.syncdrive.android.model.gui.nativeintegration;

import android.content.Intent;

import com.bridato.syncdrive.android.model.Constants;

public interface IntentActivityManager {
    String CONTINUE_AUTH_INTENT = "continue_auth_flow_intent";

    String WAITING_FOR_AUTH = "waiting_for_auth";

    String NO_AUTH_IF_SUCCEED_EARLIER = "no_auth_if_succeed_earlier";

    String getActionFiles();

    String getActionGallery();

    String getActionGalleryCategory();

    String getActionPictures();

    String getActionPicturesCategory();

    String getActionVideos();

    String getActionVideosCategory();

    String getActionDocuments();

    String getActionContacts();

    String getActionMain();

    String getActionConsent();

    String getActionSettings();

    String getActionAbout();

    String getActionProfileManagement();

    String getActionSupport();

    String getActionAnonymous();

    String getActionTrashCan();

    String getAuthenticationAction(boolean rebind);

    String getDataClassesAction();

    boolean isLastLoginNullException();

    boolean isInitialSyncEverSucceed();

    boolean isAppEverOnline();

    /**
     * OfflineModeManager treats a null result as a stage that still needs authentication.
     */
    Constants.AuthResponseStage getAuthResponseStage();

    void setAuthResponseStage(Constants.AuthResponseStage authResponseStage);

    void setIntentActivityAuthListener(
            IntentActivityAuthListener intentActivityAuthListener);

    boolean startActivity(Intent intent);

    void onPostStorageMeterTaskStarted();

    boolean toHandleAction(String action);

    void authenticateUserWithAction(String action);

    void authenticateUser(Intent intent);

    boolean isConfigLoaded();

    void onCancelAuth();

    void resetAuthState();

    /**
     * OfflineModeManager calls this only after its own login and account-deactivation checks pass.
     */
    void doAuthIfNeeded();

    void closeApp();

    void onAuthFailed();

    boolean isAuthInProcessing();

    void continueAuthFlow(Intent intent, boolean calledFromAuth);

    void onConfigAlreadyLoaded(Constants.AuthResponseStage authResponseStage);

    boolean handleGuiException(Exception exception);
}
