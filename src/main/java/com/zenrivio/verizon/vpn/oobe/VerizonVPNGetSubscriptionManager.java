/*
 * Validates a subscription request and starts a GetSubscriptionTask for it, answering with a
 * GetSubscriptionState rather than an exception. getSubscription calls isValidRequest first and
 * hands only valid requests to startGetSubscription. That method stores a new task in
 * subscriptionTask and wires it up before starting it. isGetSubscriptionRunning later reads the
 * same field.
 */
package com.zenrivio.verizon.vpn.oobe;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.partner.web.models.request.GetSubscriptionRequest;

public class VerizonVPNGetSubscriptionManager {

	private static final String logTag = VerizonVPNGetSubscriptionManager.class.getSimpleName();
	private GetSubscriptionTask subscriptionTask;
	private Context context;

	public enum GetSubscriptionState {
		INVALID_GET_SUBSCRIPTION_REQUEST,
		GET_SUBSCRIPTION_STARTED,
		GET_SUBSCRIPTION_ALREADY_STARTED
	}

	public VerizonVPNGetSubscriptionManager(Context context) {
		// Only the application context is stored, so no caller's Activity is kept alive by this
		// manager or its tasks.
		this.context = context.getApplicationContext();
	}

	private boolean isValidRequest(GetSubscriptionRequest getSubscriptionRequest) {
		boolean validRequest = true;

		// Invalid means a null request or a null or empty account id; for example, an account id
		// of length zero makes getSubscription return INVALID_GET_SUBSCRIPTION_REQUEST without
		// creating a task.
		if (getSubscriptionRequest == null || TextUtils.isEmpty(getSubscriptionRequest.getAccountId())) {
			validRequest = false;
		}

		if (Logger.isLoggable(logTag, Log.DEBUG)) {
			Logger.debug(logTag, "isValidRequest: " + validRequest);
		}

		return validRequest;
	}

	private GetSubscriptionState startGetSubscription(GetSubscriptionRequest getSubscriptionRequest, GetSubscriptionCallback callback) {
		GetSubscriptionState state;
		subscriptionTask = new GetSubscriptionTask(context, getSubscriptionRequest);

		// If the new task is not reported as running, it gets a GetSubscriptionListener and the
		// callback and is started. Otherwise only the callback is added and
		// GET_SUBSCRIPTION_ALREADY_STARTED is returned.
		if (!isGetSubscriptionRunning()) {
			attachListener();
			subscriptionTask.addCallback(callback);
			subscriptionTask.start();
			state = GetSubscriptionState.GET_SUBSCRIPTION_STARTED;
		} else {
			subscriptionTask.addCallback(callback);
			state = GetSubscriptionState.GET_SUBSCRIPTION_ALREADY_STARTED;
		}

		return state;
	}

	private void attachListener() {
		GetSubscriptionListener subscriptionListener = new GetSubscriptionListener(context);
		subscriptionTask.setListener(subscriptionListener);
	}

	public GetSubscriptionState getSubscription(GetSubscriptionRequest getSubscriptionRequest, GetSubscriptionCallback callback) {
		GetSubscriptionState state;

		if (isValidRequest(getSubscriptionRequest)) {
			state = startGetSubscription(getSubscriptionRequest, callback);
		} else {
			state = GetSubscriptionState.INVALID_GET_SUBSCRIPTION_REQUEST;
		}

		return state;
	}

	public boolean isGetSubscriptionRunning() {
		// True only when a task exists and its isRunning() returns true; before the first valid
		// request the field is null and this returns false.
		return !((subscriptionTask == null) || (subscriptionTask.isRunning() == false));
	}
}
