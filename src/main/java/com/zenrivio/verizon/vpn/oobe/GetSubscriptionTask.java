package com.zenrivio.verizon.vpn.oobe;

import android.content.Context;

import com.zenrivio.partner.web.PartnerWebService;
import com.zenrivio.partner.web.models.request.GetSubscriptionRequest;
import com.zenrivio.partner.web.models.response.GetSubscriptionResponse;

/**
 * Sends one GetSubscriptionRequest to the carrier's VPN web service.
 */
public class GetSubscriptionTask extends PartnerWebTask<GetSubscriptionRequest, GetSubscriptionResponse, GetSubscriptionCallback> {

	public GetSubscriptionTask(Context context, GetSubscriptionRequest request) {
		super(context, request);
	}

	@Override
	protected GetSubscriptionResponse call(PartnerWebService service, GetSubscriptionRequest request) {
		return service.getSubscription(request);
	}

	@Override
	protected void report(GetSubscriptionCallback callback, GetSubscriptionRequest request, GetSubscriptionResponse response, boolean success) {
		if (success) {
			callback.onGetSubscriptionSuccess(request, response);
		} else {
			callback.onGetSubscriptionFailed(request, response);
		}
	}
}
