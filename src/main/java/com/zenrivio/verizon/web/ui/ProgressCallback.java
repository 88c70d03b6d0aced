package com.zenrivio.verizon.web.ui;

import com.zenrivio.verizon.models.AbstractBaseResponse;

/**
 * A screen that runs a carrier web request through a {@link DataLoader}: it shows progress, makes
 * the request (in the background) and gets the outcome.
 */
public interface ProgressCallback {

	void showProgress();

	void dismissProgress();

	/** Runs in the background; returns the server's response (null when there is none). */
	AbstractBaseResponse processRequest(Object requestData);

	void onRequestSucceeded(Object requestData, AbstractBaseResponse response);

	void onRequestFailed(Object requestData, AbstractBaseResponse response);
}
