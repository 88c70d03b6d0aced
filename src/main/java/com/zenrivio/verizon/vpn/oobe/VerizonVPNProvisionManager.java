/*
 * Validates a provision request and starts a ProvisionTask for it, returning a ProvisionState.
 * provision runs isValidRequest and passes valid requests to startProvision. startProvision stores
 * the new task in provisionTask and, when no task is reported running, gives it a
 * ProvisionListener and the caller's callback and starts it. isProvisionRunning checks that field.
 */
package com.zenrivio.verizon.vpn.oobe;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.partner.web.models.request.ProvisionRequest;

public class VerizonVPNProvisionManager {

	private static final String logTag = VerizonVPNProvisionManager.class.getSimpleName();
	private ProvisionTask provisionTask;
	private Context context;

	public enum ProvisionState {
		INVALID_PROVISION_REQUEST,
		PROVISION_STARTED,
		PROVISION_ALREADY_STARTED
	}

	public VerizonVPNProvisionManager(Context context) {
		this.context = context.getApplicationContext();
	}

	private boolean isValidRequest(ProvisionRequest provisionRequest) {
		boolean validRequest = true;

		// All five ids (device, product, subscription, partner and account) must be non-null and
		// non-empty. A single empty value, such as a blank partner id, makes provision return
		// INVALID_PROVISION_REQUEST.
		if (provisionRequest == null || TextUtils.isEmpty(provisionRequest.getDeviceId()) || TextUtils.isEmpty(provisionRequest.getProductId()) ||
				TextUtils.isEmpty(provisionRequest.getSubscriptionId()) || TextUtils.isEmpty(provisionRequest.getPartnerId()) ||
				TextUtils.isEmpty(provisionRequest.getAccountId())) {
			validRequest = false;
		}

		if (Logger.isLoggable(logTag, Log.DEBUG)) {
			Logger.debug(logTag, "isValidRequest: " + validRequest);
		}

		return validRequest;
	}

	private ProvisionState startProvision(ProvisionRequest provisionRequest, ProvisionCallback callback) {
		ProvisionState state;
		provisionTask = new ProvisionTask(context, provisionRequest);

		if (!isProvisionRunning()) {
			attachListener();
			provisionTask.addCallback(callback);
			provisionTask.start();
			state = ProvisionState.PROVISION_STARTED;
		} else {
			provisionTask.addCallback(callback);
			state = ProvisionState.PROVISION_STARTED;
		}

		return state;
	}

	private void attachListener() {
		// startProvision calls this before start(), so the listener is set before the task begins.
		ProvisionListener provisionListener = new ProvisionListener(context);
		provisionTask.setListener(provisionListener);
	}

	public ProvisionState provision(ProvisionRequest provisionRequest, ProvisionCallback callback) {
		ProvisionState state;

		if (isValidRequest(provisionRequest)) {
			state = startProvision(provisionRequest, callback);
		} else {
			state = ProvisionState.INVALID_PROVISION_REQUEST;
		}

		return state;
	}

	public boolean isProvisionRunning() {
		// False when no task was ever created or when the stored task is not running.
		return !((provisionTask == null) || (provisionTask.isRunning() == false));
	}
}
