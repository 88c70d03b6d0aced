/*
 * Holds one fetched custom policy: its body text, the HTTP status it came with, an expiry string,
 * the entity tag used for conditional requests, a stale flag and a JSON string of extra response
 * headers; the accessors do no checking.
 */
package com.zenrivio.csp.internal.base.policy.custompolicy;

public class CspCustomPolicy
{

	private static final String TAG = "CspCustomPolicy";

	private String policy;
	private int httpResponseCode;
	/**
	 * Expiry as a string; the policy client fills it with the current time plus the response
	 * max-age.
	 */
	private String ttl;
	private String eTag;
	private boolean isStale;
	private String additionalInfo;

	public String getAdditionalInfo()
	{
		return additionalInfo;
	}

	public int getHttpResponseCode()
	{
		return httpResponseCode;
	}

	public String getPolicy()
	{
		return policy;
	}

	public String getTtl()
	{
		return ttl;
	}

	public String geteTag()
	{
		return eTag;
	}

	public boolean isStale()
	{
		return isStale;
	}

	public void setAdditionalInfo(String additionalInfo)
	{
		this.additionalInfo = additionalInfo;
	}

	public void setHttpResponseCode(int responseCode)
	{
		httpResponseCode = responseCode;
	}

	public void setPolicy(String policy)
	{
		this.policy = policy;
	}

	public void setStale(boolean isStale)
	{
		this.isStale = isStale;
	}

	public void setTtl(String ttl)
	{
		this.ttl = ttl;
	}

	public void seteTag(String eTag)
	{
		this.eTag = eTag;
	}

}
