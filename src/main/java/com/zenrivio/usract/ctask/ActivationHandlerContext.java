/*
 * Wraps a quick activation request so it can be passed in place of the request. The EULA getters
 * and setters delegate to the wrapped request. The wrapper also carries the caller's listener and
 * a status slot, which ActivationHandlerTask fills in and later reports.
 */
package com.zenrivio.usract.ctask;

import android.os.Bundle;

import com.zenrivio.sdk.enablers.STATUS;
import com.zenrivio.sdk.enablers.activation.SdkActivation;

public class ActivationHandlerContext extends SdkActivation.QuickActivationRequest {
	private final SdkActivation.QuickActivationRequest mRequest;
	private final SdkActivation.QuickActivationListener mListener;
	/**
	 * Stays null until setStatus is called; the task writes it before any completion notice, so
	 * onChainableTaskCompleted can read it back.
	 */
	private STATUS mStatus;
	
	public ActivationHandlerContext(SdkActivation.QuickActivationRequest request,
			SdkActivation.QuickActivationListener listener) {
		mRequest = request;
		mListener = listener;
	}
	
	@Override
	public Bundle getBundle() {
		return mRequest.getBundle();
	}
	
	@Override
	public long getEulaAcceptedTime() {
		return mRequest.getEulaAcceptedTime();
	}
	
	public SdkActivation.QuickActivationListener getListener() {
	    return mListener;
	}
	
	public STATUS getStatus() {
	    return mStatus;
	}
	
	@Override
	public boolean isEulaAccepted() {
		return mRequest.isEulaAccepted();
	}

	@Override
	public void setEulaAccepted(boolean accepted) {
		mRequest.setEulaAccepted(accepted);
	}
	
	@Override
	public void setEulaAcceptedTime(long time) {
		mRequest.setEulaAcceptedTime(time);
	}
	
	public void setStatus(STATUS status) {
		mStatus = status;
	}
}
