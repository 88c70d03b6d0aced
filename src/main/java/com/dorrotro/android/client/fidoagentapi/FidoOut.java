package com.dorrotro.android.client.fidoagentapi;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Result returned by the FIDO client, serialized with Gson.
 * Holds the client's JSON response and the FIDO status, plus optional extra data.
 */
public class FidoOut {
	
	@Expose
	public List<String> syncedRegTokens;		
	@Expose
	public String fidoResponse;				
	/**
	 * Checked against SUCCESS before fidoResponse is parsed.
	 */
	@Expose
	public ResultType fidoStatus;
	@Expose
	public String registrationID;
	@Expose
	public String discoveryData;
	@Expose
	public String responseParams;
}
