/*
 * Defers an operation failure to a later run, handing the stored handler and exception to one of
 * two static notifiers on LoginSvcClientBase, chosen by the variant number.
 */
package com.pelvatix.loginenginesvc.clientsdk.internal;

public final class OperationFailureNotifier implements Runnable {
	public final int variant;
	public final LoginSvcClientBase.OperationHandler handler;
	public final Exception failure;

	public OperationFailureNotifier(LoginSvcClientBase.OperationHandler handler, Exception ex, int variant) {
		this.variant = variant;
		this.handler = handler;
		this.failure = ex;
	}

	@Override
	public final void run() {
		switch (variant) {
			case 0:
				LoginSvcClientBase.notifyOperationError(handler, failure);
				break;
			// Any variant other than 0, negative values included, takes the failure path.
			default:
				LoginSvcClientBase.notifyOperationFailure(handler, failure);
		}
	}
}
