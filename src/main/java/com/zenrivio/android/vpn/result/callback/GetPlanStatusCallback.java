/*
 * Returns remaining traffic through success, or a GetPlanStatusException through failure when the
 * plan status request fails.
 */
package com.zenrivio.android.vpn.result.callback;

import com.zenrivio.android.vpn.exception.GetPlanStatusException;
import com.zenrivio.android.vpn.result.data.RemainingTraffic;

public interface GetPlanStatusCallback {

    void success(RemainingTraffic remainingTraffic);

    void failure(GetPlanStatusException e);
}
