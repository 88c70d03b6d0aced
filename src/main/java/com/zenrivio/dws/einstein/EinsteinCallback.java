package com.zenrivio.dws.einstein;

import com.zenrivio.dws.einstein.data.Asset;
import com.zenrivio.dws.einstein.data.BreachDetailResponse;
import com.zenrivio.dws.einstein.data.RequestOTPResponse;
import com.zenrivio.dws.einstein.data.breachhistory.BreachHistoryResponse;

/**
 * Results of the Einstein (dark-web) calls. onFailure gets the HTTP or server error code (null when
 * the call did not reach the server) and a message.
 */
public interface EinsteinCallback {

    interface BaseCallback {
        void onFailure(String code, String message);
    }

    interface AccountBreachCallback extends BaseCallback {
        void onSuccess(BreachHistoryResponse breachHistory);
    }

    interface BreachCountCallback extends BaseCallback {
        void onSuccess(int breachCount);
    }

    interface BreachDetailCallback extends BaseCallback {
        void onSuccess(BreachDetailResponse breachDetail);
    }

    interface RemediationCallback extends BaseCallback {
        void onSuccess(boolean remediated);
    }

    interface AssetCallBack extends BaseCallback {
        void onSuccess(Asset assetResponse);
    }

    interface RequestOTPCallBack extends BaseCallback {
        void onSuccess(RequestOTPResponse assetResponse);
    }

    interface ReSendOTPCallBack extends BaseCallback {
        void onSuccess(RequestOTPResponse assetResponse);
    }
}
