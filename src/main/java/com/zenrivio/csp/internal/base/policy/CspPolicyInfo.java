/*
 * Holds one app's policy both as the raw JSON it came from and as the parsed policy object, along
 * with its last retrieval time, a TTL-expired flag and an ETag. The constructor sets everything
 * except the ETag, which stays null until seteTag is called, and starts the TTL flag as false.
 */
package com.zenrivio.csp.internal.base.policy;

import org.json.JSONObject;

public class CspPolicyInfo {
	private String appid;
	private JSONObject rawPolicy;
	private CspPolicySerializer policy;
	private String lastRetrievalTime;
	private boolean ttlExpired;
	private String eTag;

	public CspPolicyInfo(String appId, JSONObject rawJsonPolicy, CspPolicySerializer policy, String lastPolicyRetrievalTime) {
		this.appid = appId;
		this.rawPolicy = rawJsonPolicy;
		this.policy = policy;
		this.lastRetrievalTime = lastPolicyRetrievalTime;
		this.ttlExpired = false;
	}

	public String getAppid() {
		return appid;
	}
	public String getLastRetrievalTime() {
		return lastRetrievalTime;
	}
	public CspPolicySerializer getPolicy() {
		return policy;
	}
	public JSONObject getRawPolicy() { return rawPolicy; }
	/**
	 * Returns null when there is no raw policy; otherwise returns the JSON object rendered as
	 * compact text.
	 */
	public String getRawPolicyAsString() {
		if(rawPolicy == null) {
			return null;
		}
		return rawPolicy.toString();
	}

	public String geteTag() {
		return eTag;
	}
	public boolean isTtlExpired() {
		return ttlExpired;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public void setLastRetrievalTime(String lastRetrievalTime) {
		this.lastRetrievalTime = lastRetrievalTime;
	}
	public void setPolicy(CspPolicySerializer policy) {
		this.policy = policy;
	}
	public void setRawPolicy(JSONObject rawPolicy) {this.rawPolicy = rawPolicy;	}
	public void setTtlExpired(boolean ttlExpired) {
		this.ttlExpired = ttlExpired;
	}
	public void seteTag(String eTag) {
		this.eTag = eTag;
	}

}
