/*
 * Wraps a general policy request together with the category it applies to, where the category is
 * read from the request's additional params under key category. Comparison, merging and JSON
 * conversion are delegated to CspPolicyRequest.
 */
package com.zenrivio.csp.internal.base.policy.custompolicy;

import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.policy.CspPolicyRequest;

public class CspCustomPolicyRequest
{
	private CspPolicyRequest	policyRequest;
	private static final String	TAG			= "CspCustomPolicyRequest";
	public static final String	JSON_CATEGORY	= "category";

	private String				category;

	/**
	 * Returns false when this request or the other object is null; otherwise
	 * CspPolicyRequest.comparePolicyRequest decides.
	 */
	public boolean comparePolicyRequest(CspCustomPolicyRequest otherPolicyRequest)
	{
		boolean result = false;

		if (policyRequest != null && otherPolicyRequest != null)
		{
			result = policyRequest.comparePolicyRequest(otherPolicyRequest.policyRequest);
		}

		return result;
	}

	public String getCategory()
	{
		return category;
	}

	

	public CspPolicyRequest getPolicyRequest()
	{
		return policyRequest;
	}

	/**
	 * Replaces the wrapped request. It returns true only when the parsed additional params contain
	 * category. Without one, the parsed request is kept and category is left unchanged; an
	 * exception clears the request.
	 */
	public boolean loadJSON(String json)
	{
		boolean result = false;

		try
		{
			policyRequest = new CspPolicyRequest();
			policyRequest.loadJSON(json);

			if (policyRequest.getAdditionalParams() != null
					&& policyRequest.getAdditionalParams().containsKey(JSON_CATEGORY))
			{
				category = policyRequest.getAdditionalParams().get(JSON_CATEGORY);
				result = true;
			}
			else
			{
				Tracer.e(TAG, "Category is not present");
			}

		}
		catch (Exception e)
		{
			Tracer.e(TAG, "Exception in load :" + e.getMessage());
			policyRequest = null;
		}

		return result;
	}



	/**
	 * This object's request must be non-null; the other's values are merged into it.
	 */
	public void mergeParams(CspCustomPolicyRequest otherPolicyRequest)
	{

		getPolicyRequest().mergeParams(otherPolicyRequest.policyRequest);
	}

	/**
	 * Does not update category, which only loadJSON sets.
	 */
	public void setPolicyRequest(CspPolicyRequest policyRequest)
	{
		this.policyRequest = policyRequest;
	}

	/**
	 * Returns null when there is no wrapped request or when serialization throws.
	 */
	public String toJSON()
	{
		String json = null;

		try
		{
			if (policyRequest != null)
			{
				json = policyRequest.toJSON();
			}
		}
		catch (Exception e)
		{
			Tracer.e(TAG, "Exception in toJSON" + e.getMessage());
		}

		return json;
	}

}
