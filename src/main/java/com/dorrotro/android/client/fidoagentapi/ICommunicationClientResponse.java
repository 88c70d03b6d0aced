package com.dorrotro.android.client.fidoagentapi;

/**
 * Interface for client communication library response
 */
public interface ICommunicationClientResponse {
	/**
	 * The implementation in FidoAgentApi expects result to be a FidoOut.
	 */
	public void onResponse(String uniqTransId, Object result);
	public void onRemoveRequest();
	public void onError(String uniqTransId);
}
