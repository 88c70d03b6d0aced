package com.zenrivio.partner.web;

import com.zenrivio.partner.web.models.request.CheckEligibilityRequest;
import com.zenrivio.partner.web.models.request.GetSubscriptionRequest;
import com.zenrivio.partner.web.models.request.ProvisionRequest;
import com.zenrivio.partner.web.models.response.CheckEligibilityResponse;
import com.zenrivio.partner.web.models.response.GetSubscriptionResponse;
import com.zenrivio.partner.web.models.response.ProvisionResponse;

import java.util.ArrayList;

/**
 * STAND-IN: the carrier's VPN web service (eligibility, provisioning, subscription) is not rebuilt.
 * This plain stand-in answers every account "not eligible" (no catalog, no trial), refuses every
 * provisioning ("not provisioned") and reports no active subscription.
 */
public class PartnerWebService {

	public CheckEligibilityResponse checkEligibility(CheckEligibilityRequest request) {
		CheckEligibilityResponse response = new CheckEligibilityResponse();
		response.setTransactionSuccessful(true);
		response.setEligible(false);
		response.setTrialAvailable(false);
		response.setCatalogItems(new ArrayList<>());
		return response;
	}

	public ProvisionResponse provision(ProvisionRequest request) {
		ProvisionResponse response = new ProvisionResponse();
		response.setTransactionSuccessful(false);
		return response;
	}

	public GetSubscriptionResponse getSubscription(GetSubscriptionRequest request) {
		GetSubscriptionResponse response = new GetSubscriptionResponse();
		response.setTransactionSuccessful(true);
		return response;
	}
}
