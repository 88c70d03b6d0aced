package com.zenrivio.verizon.vpn.oobe;

import android.content.Context;

import com.zenrivio.partner.web.PartnerWebService;
import com.zenrivio.partner.web.models.request.CheckEligibilityRequest;
import com.zenrivio.partner.web.models.response.CheckEligibilityResponse;

/**
 * Sends one CheckEligibilityRequest to the carrier's VPN web service.
 */
public class CheckEligibilityTask extends PartnerWebTask<CheckEligibilityRequest, CheckEligibilityResponse, CheckEligibilityCallback> {

	public CheckEligibilityTask(Context context, CheckEligibilityRequest request) {
		super(context, request);
	}

	@Override
	protected CheckEligibilityResponse call(PartnerWebService service, CheckEligibilityRequest request) {
		return service.checkEligibility(request);
	}

	@Override
	protected void report(CheckEligibilityCallback callback, CheckEligibilityRequest request, CheckEligibilityResponse response, boolean success) {
		if (success) {
			callback.onCheckEligibilitySuccess(request, response);
		} else {
			callback.onCheckEligibilityFailure(request, response);
		}
	}
}
