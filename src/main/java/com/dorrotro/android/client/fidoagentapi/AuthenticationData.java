package com.dorrotro.android.client.fidoagentapi;

import java.util.HashMap;

/**
 * Result of authenticate/transact: the session data returned by the server and, when sent, the
 * user's profile data.
 */
public class AuthenticationData {
	public SessionData sessionData;
	public HashMap<String, String> profileData;

	@Override
	public String toString() {
		return "AuthenticationData{sessionData=" + (sessionData == null ? null : sessionData.getMap())
				+ ", profileData=" + profileData + "}";
	}
}
