/*
 * Declares the subscription service contract: callers look up subscription info and properties,
 * run operations through execute() and receive an OperationListener callback with an
 * OperationStatus, and register listeners that are told a subscription name when it changes.
 */
package com.zenrivio.sdk.enablers.subscription;

import android.os.Bundle;

import com.zenrivio.sdk.request.OperationRequest;
import com.zenrivio.sdk.response.ApiResult;
import com.zenrivio.stp.prop.SDKProperty;

import java.util.List;

public interface SdkSubscription {
	public static final String NAME = "mfe:SUBMngrV2";

	public static interface OperationListener {
		public void onOperationCompleted(OperationRequest request, OperationStatus status);
	}

	public static interface SdkSubscriptionChangeListener {
		public void onSubscriptionChanged(String name);
	}

	/**
	 * Status codes are plain ints, so isSuccess() only compares against SUCCESS (1000); NONE is 1,
	 * and the failure and account codes are neither success nor zero.
	 */
	public static class OperationStatus extends ApiResult {
	    public static final int NONE 				    = 1;
		public static final int SUCCESS                 = 1000;
		public static final int FAILURE                 = 2;
		public static final int ERROR__NETWORK          = 3;
		public static final int ERROR__UNKNOWN          = 4;
		public static final int ERROR_ACCOUNT_LOCKED    = 5;

        public static final int ACCOUNT_DONT_EXIST      = 1005;
        public static final int PHONENUM_ALREADY_EXIST  = 1006;
        public static final int LICENSE_EXCEEDED        = 1007;

		public OperationStatus(Bundle extras) {
			super(extras);
		}

		public OperationStatus(int resultCode, String status) {
			super(resultCode, status);
		}
		
		/**
		 * For example, a result code of 1005 (ACCOUNT_DONT_EXIST) or 1 (NONE) yields false.
		 */
		public boolean isSuccess() {
			return getResultCode() == SUCCESS;
		}
	}

	String getName();

	SDKProperty getProperty(String key);

	SdkSubscriptionInfo getSubscriptionInfo(String name);

	List<SdkSubscriptionInfo> getSubscriptionInfos();

	/**
	 * The outcome of the operation arrives through the callback's onOperationCompleted, paired
	 * with the same request object.
	 */
	boolean execute(OperationRequest operationRequest, OperationListener callback);

	void reset(String name);

	void addSubscriptionChangeListener(SdkSubscriptionChangeListener listener);
	void removeSubscriptionChangeListener(SdkSubscriptionChangeListener listener);
}
