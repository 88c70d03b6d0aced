/*
 * Validates an eligibility request and launches a CheckEligibilityTask for it, reporting the
 * outcome as a CheckEligibilityState instead of throwing. checkEligibility runs isValidRequest
 * first and reaches startCheck only for a valid request. startCheck stores a new task in the
 * checkTask field; when isCheckRunning reports no running task, it attaches a
 * CheckEligibilityListener and the caller's callback and starts the task. isCheckRunning reads
 * that same field, so it always reflects the most recently created task.
 */
package com.zenrivio.verizon.vpn.oobe;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.partner.web.models.request.CheckEligibilityRequest;

public class VerizonVPNCheckEligibilityManager {

	private static final String logTag = VerizonVPNCheckEligibilityManager.class.getSimpleName();
	private CheckEligibilityTask checkTask;
	private Context context;

	public enum CheckEligibilityState {
		INVALID_CHECK_ELIGIBILITY_REQUEST,
		CHECK_ELIGIBILITY_STARTED,
		CHECK_ELIGIBILITY_ALREADY_STARTED
	}

	public VerizonVPNCheckEligibilityManager(Context context) {
		// Only the application context is kept, so the manager and the tasks it builds do not hold
		// on to an Activity that the caller passes in.
		this.context = context.getApplicationContext();
	}

	private boolean isValidRequest(CheckEligibilityRequest checkEligibilityRequest) {
		boolean validRequest = true;

		// A null request, or a null or empty account id, makes the request invalid; no other field
		// of the request is checked here.
		if (checkEligibilityRequest == null || TextUtils.isEmpty(checkEligibilityRequest.getAccountId())) {
			validRequest = false;
		}

		if (Logger.isLoggable(logTag, Log.DEBUG)) {
			Logger.debug(logTag, "isValidRequest: " + validRequest);
		}

		return validRequest;
	}

	private CheckEligibilityState startCheck(CheckEligibilityRequest checkEligibilityRequest, CheckEligibilityCallback callback) {

		CheckEligibilityState state;
		// The field is replaced on every valid call, so an earlier task can no longer be reached
		// through this manager.
		checkTask = new CheckEligibilityTask(context, checkEligibilityRequest);

		if (!isCheckRunning()) {
			attachListener();
			checkTask.addCallback(callback);
			checkTask.start();
			state = CheckEligibilityState.CHECK_ELIGIBILITY_STARTED;
		} else {
			checkTask.addCallback(callback);
			state = CheckEligibilityState.CHECK_ELIGIBILITY_STARTED;
		}

		return state;
	}

	private void attachListener() {
		CheckEligibilityListener checkEligibilityListener = new CheckEligibilityListener(context);
		checkTask.setListener(checkEligibilityListener);
	}

	public CheckEligibilityState checkEligibility(CheckEligibilityRequest checkEligibilityRequest, CheckEligibilityCallback callback) {
		CheckEligibilityState state;

		if (isValidRequest(checkEligibilityRequest)) {
			state = startCheck(checkEligibilityRequest, callback);
		} else {
			state = CheckEligibilityState.INVALID_CHECK_ELIGIBILITY_REQUEST;
		}

		return state;
	}

	public boolean isCheckRunning() {
		return !((checkTask == null) || (checkTask.isRunning() == false));
	}
}
