/*
 * Plain data holder for one network. Its getters turn null strings into empty strings and a null
 * type into UNKNOWN, and getNetworkID builds the comma-joined key that CspNetworkStore uses to
 * match and insert rows.
 */
package com.zenrivio.csp.internal.base.enrollment;

import com.zenrivio.csp.internal.constants.NetworkType;

public class CspNetwork{
	NetworkType type;
	String gatewayMac;
	String routerMac;
	String ssid;
	String getewayIP;
	private String lastEnrolledTime;
	private String lastSeenTime;

	/**
	 * Exact, case-sensitive match against each listed type's string value; anything else gives
	 * UNKNOWN. A null argument throws from compareTo.
	 */
	public static NetworkType stringToNetworkType(String networkTypeString) {
		NetworkType type = NetworkType.UNKNOWN;
		if (networkTypeString.compareTo(NetworkType.WIFI.getStringValue()) == 0)
			type = NetworkType.WIFI;
		else if (networkTypeString.compareTo(NetworkType.LAN.getStringValue()) == 0)
			type = NetworkType.LAN;
		else if (networkTypeString.compareTo(NetworkType.BLUETOOTH.getStringValue()) == 0)
			type = NetworkType.BLUETOOTH;
		else if (networkTypeString.compareTo(NetworkType.DIRECT.getStringValue()) == 0)
			type = NetworkType.DIRECT;
		return type;
	}

	public String getGatewayMac() {
		return gatewayMac == null ? "" : gatewayMac;
	}

	public String getGetewayIP() {
		return getewayIP == null ? "" : getewayIP;
	}

	public String getLastEnrolledTime() {
		return lastEnrolledTime;
	}

	public String getLastSeenTime() {
		return lastSeenTime;
	}
	
	/**
	 * For a DIRECT network the type's string replaces the gateway MAC. For example, gateway "aa",
	 * router "bb" and SSID "home" give "aa,bb,home", and with all three null the result is ",,".
	 */
	public String getNetworkID(){
		StringBuilder sb = new StringBuilder();
		sb.append((type == NetworkType.DIRECT) ? type.getStringValue() : getGatewayMac());
		sb.append(",");
		sb.append(getRouterMac());
		sb.append(",");
		sb.append(getSsid());
		return sb.toString();
	}
	
	public String getRouterMac() {
		return routerMac == null ? "" : routerMac;
	}
	public String getSsid() {
		return ssid == null ? "" : ssid;
	}
	public NetworkType getType() {
		return type == null ? NetworkType.UNKNOWN : type;
	}
	public void setGatewayMac(String gatewayMAC) {
		this.gatewayMac = gatewayMAC;
	}

	public void setGetewayIP(String getewayIP) {
		this.getewayIP = getewayIP;
	}

	public void setLastEnrolledTime(String lastEnrolledTime) {
		this.lastEnrolledTime = lastEnrolledTime;
	}

	public void setLastSeenTime(String lastSeenTime) {
		this.lastSeenTime = lastSeenTime;
	}

	public void setRouterMac(String routerMAC) {
		this.routerMac = routerMAC;
	}
	public void setSsid(String sSID) {
		this.ssid = sSID;
	}
	public void setType(NetworkType type) {
		this.type = type;
	}
}
