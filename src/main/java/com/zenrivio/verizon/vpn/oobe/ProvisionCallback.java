package com.zenrivio.verizon.vpn.oobe;

import com.zenrivio.partner.web.models.request.ProvisionRequest;
import com.zenrivio.partner.web.models.response.ProvisionResponse;

/**
 * Outcome of a Provision request.
 */
public interface ProvisionCallback {

	void onProvisionSuccess(ProvisionRequest request, ProvisionResponse response);

	void onProvisionFailure(ProvisionRequest request, ProvisionResponse response);
}
