/*
 * Rebuilds an exception reported from elsewhere, keeping the remote type name and message apart
 * while chaining a rebuilt cause and adopting the remote stack trace.
 */
package com.dorrotro.android.client.fidoagentapi;

public class AppSDKRemoteException extends Exception {
	
	private final String mOriginalMessage;
	private final String mOriginalType;

	AppSDKRemoteException(String originalType, String originalMessage,
							AppSDKRemoteException cause, StackTraceElement[] originalStackTrace) {
		// The message joins type and text with a colon, e.g. type "IllegalStateException" and
		// message "busy" give "IllegalStateException:busy".
		super(String.format("%s:%s", originalType, originalMessage), cause);
		mOriginalMessage = originalMessage;
		mOriginalType = originalType;

		// setStackTrace rejects null, so a missing trace becomes an empty array.
		if (originalStackTrace == null) {
			originalStackTrace = new StackTraceElement[0];
		}
		setStackTrace(originalStackTrace);
	}
	
	public String getOriginalType() {
		return mOriginalType;
	}
	
	public String getOriginalMessage() {
		return mOriginalMessage;
	}	
}
