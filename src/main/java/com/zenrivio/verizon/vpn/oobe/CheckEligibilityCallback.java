package com.zenrivio.verizon.vpn.oobe;

import com.zenrivio.partner.web.models.request.CheckEligibilityRequest;
import com.zenrivio.partner.web.models.response.CheckEligibilityResponse;

/**
 * Outcome of a CheckEligibility request.
 */
public interface CheckEligibilityCallback {

	void onCheckEligibilitySuccess(CheckEligibilityRequest request, CheckEligibilityResponse response);

	void onCheckEligibilityFailure(CheckEligibilityRequest request, CheckEligibilityResponse response);
}
