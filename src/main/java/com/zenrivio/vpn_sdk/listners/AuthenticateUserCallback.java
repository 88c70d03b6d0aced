package com.zenrivio.vpn_sdk.listners;

import com.zenrivio.vpn_sdk.impl.CountryStructure;
import com.lanrinor.sdk.model.DataUsageResponse;
import com.lanrinor.sdk.model.UserInfo;

import java.util.List;

/**
 * Receives the results of the VPN account requests (authentication, user info, countries, data
 * usage, plan change) made through the VPN manager.
 */
public interface AuthenticateUserCallback {

    void onInitialized(boolean isInitialised);

    void onAuthSuccess();

    void onAuthFaliure(Throwable throwable);

    void onUserInfo(UserInfo userInfo);

    void onNetworkError(Throwable error);

    /** The system VPN permission is needed before connecting. */
    void onNeedPermission();

    void onCountryListResponse(List<CountryStructure> countryList);

    void onCountrySelected(String countryName);

    void onPlanChangeRequested();

    void onDataUsageResponse(DataUsageResponse dataUsageResponse);
}
