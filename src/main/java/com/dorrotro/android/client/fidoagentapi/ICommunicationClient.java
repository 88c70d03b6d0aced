package com.dorrotro.android.client.fidoagentapi;

/**
 * Interface for client communication library
 */
public interface ICommunicationClient {
	public String[] getServiceModuleList(String fidoClientId);

	/**
	 * Returns a unique transaction id, which is what removeRequest and waitForResponse take.
	 */
	public long sendRequest(String serviceModuleName, String transID, Object request, ICommunicationClientResponse callback);

	/**
	 * This must be called when the client is not waiting for a response.
	 */
	public void removeRequest(long uniqTransId); // must be called if the client is not waiting for a response

	public void postRequest(String serviceModuleName, String transID, Object request);

	public void waitForResponse(long uniqTransId);

}
