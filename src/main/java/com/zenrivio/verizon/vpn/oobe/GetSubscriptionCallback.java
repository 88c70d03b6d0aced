package com.zenrivio.verizon.vpn.oobe;

import com.zenrivio.partner.web.models.request.GetSubscriptionRequest;
import com.zenrivio.partner.web.models.response.GetSubscriptionResponse;

/**
 * Outcome of a GetSubscription request.
 */
public interface GetSubscriptionCallback {

	void onGetSubscriptionSuccess(GetSubscriptionRequest request, GetSubscriptionResponse response);

	void onGetSubscriptionFailed(GetSubscriptionRequest request, GetSubscriptionResponse response);
}
