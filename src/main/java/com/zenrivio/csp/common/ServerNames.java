/*
 * Server identifiers, each tied to the text that toString returns, such as "CSP_Policy" for
 * SERVER_POLICY. Some names lack the CSP_ prefix, for example "Discovery" and "LocalService", so
 * callers need toString rather than building names from the constant.
 */
package com.zenrivio.csp.common;

public enum ServerNames {
	SERVER_COMMAND_TRACKER("CSP_CommandTracker"),
	SERVER_DISCOVERY("Discovery"),
	SERVER_ENROLLMENT("CSP_Enrollment"),
	SERVER_GLOBAL_SERVICE("CSP_GNS"),
	SERVER_LIGHT_STREAMER("LightStreamer"),
	SERVER_LIGHT_STREAMER_LOCATOR("CSP_LNS"),
	SERVER_LOCAL_SERVICE("LocalService"),
	SERVER_POLICY("CSP_Policy"),
	SERVER_DATA_ANALYTICS("CSP_DataAnalytics"),
	SERVER_DATA_ANALYTICS_FLUME("CSP_GenAnalytics"),
	SERVER_MSG("CSP_MSG"),
	SERVER_BASIC_ENROLLMENT("CSP_BasicEnrollment"),
	SERVER_CONTEXT_ENROLLMENT("CSP_ContextEnrollment"),
	SERVER_CUSTOM_POLICY("CSP_CustomPolicy"),
	SERVER_POLICY_ORCHESTRATION("CSP_PolicyOrchestration"),
	SERVER_SHP_ROUTER("CSP_SHPRouter");
	
	String serverName;
	ServerNames(String s){
		serverName = s;
	}
	@Override
	public String toString() { return serverName; };
}
