package com.dorrotro.android.client.fidoagentapi;

/**
 * Settings of an AppSDK instance: the registration and authentication servers, the adapter used
 * to talk to them, and whether the FIDO client runs remotely. The object is shared, not copied.
 */
public class AppSdkPlusConfig {
	public String regServerURL;
	public String authServerURL;
	public IAppSDKPlus.ServerAdapter serverAdapter;
	public boolean remote;
	public boolean sendDiscoveryInfo;

	public AppSdkPlusConfig(String regServerURL, String authServerURL, IAppSDKPlus.ServerAdapter serverAdapter, boolean remote) {
		this.regServerURL = regServerURL;
		this.authServerURL = authServerURL;
		this.serverAdapter = serverAdapter;
		this.remote = remote;
	}
}
