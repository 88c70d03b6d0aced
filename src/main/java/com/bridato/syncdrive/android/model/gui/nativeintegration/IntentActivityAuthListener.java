/*
 * Callback contract for how an authentication flow ends: read-only, success, failure with its
 * response stage, or closing the app.
 */
package com.bridato.syncdrive.android.model.gui.nativeintegration;

import com.bridato.syncdrive.android.model.Constants;

public interface IntentActivityAuthListener {
	void onAuthReadOnly(boolean continueAuthFlow);

	void onAuthSucceed();

	void onAuthFailed(Constants.AuthResponseStage authResponseStage, boolean runAsyn);

	void closeApp();
}
