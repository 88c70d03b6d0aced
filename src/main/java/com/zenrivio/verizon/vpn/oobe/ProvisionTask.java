package com.zenrivio.verizon.vpn.oobe;

import android.content.Context;

import com.zenrivio.partner.web.PartnerWebService;
import com.zenrivio.partner.web.models.request.ProvisionRequest;
import com.zenrivio.partner.web.models.response.ProvisionResponse;

/**
 * Sends one ProvisionRequest to the carrier's VPN web service.
 */
public class ProvisionTask extends PartnerWebTask<ProvisionRequest, ProvisionResponse, ProvisionCallback> {

	public ProvisionTask(Context context, ProvisionRequest request) {
		super(context, request);
	}

	@Override
	protected ProvisionResponse call(PartnerWebService service, ProvisionRequest request) {
		return service.provision(request);
	}

	@Override
	protected void report(ProvisionCallback callback, ProvisionRequest request, ProvisionResponse response, boolean success) {
		if (success) {
			callback.onProvisionSuccess(request, response);
		} else {
			callback.onProvisionFailure(request, response);
		}
	}
}
