/*
 * Core-layer operations of the SDK. Each method takes a CspApiClient first and returns an IResult,
 * from which the caller reads the status, the error info and any result callback. The calls cover
 * event registration and reporting, enrollment data, app parameters, tokens, policies, app info,
 * lookups and endpoint configuration. This interface does not fix which concrete result type is
 * returned.
 */
package com.zenrivio.csp.core;

import android.content.Intent;

import com.zenrivio.csp.common.api.CspApiClient;
import com.zenrivio.csp.common.interfaces.IResult;

public interface ICore {

    public IResult registerEvent(
            CspApiClient client,
            String appId,
            String eventName,
            String eventCodeClass);

    public IResult getEnrollmentData(CspApiClient client, String appId);

    public IResult getClientId(CspApiClient client, String appId);

    public IResult unRegisterEvent(
            CspApiClient client,
            String appId,
            String eventName);

    public IResult getPolicySync(CspApiClient client, String appId);

    public IResult getAppInfoSync(CspApiClient client, String appId);

    public IResult reportEvent(CspApiClient client, String eventXml);

    public IResult reportRawEvent(
            CspApiClient client,
            String eventName,
            String rawData);

    /**
     * eventType picks one of the four EventType cases, and intent is the Android Intent that came
     * with it. As in registerEvent, eventCodeClass is passed as a class name string.
     */
    public IResult onReceive(
            CspApiClient client,
            EventType eventType,
            Intent intent,
            String eventCodeClass);

    /**
     * enrollmentDataXml arrives as a raw string, and isNgc is a plain flag handed to the
     * implementation.
     */
    public IResult setEnrollmentData(
            CspApiClient client,
            String appId,
            String enrollmentDataXml,
            boolean isNgc);

    public IResult setParamsForApp(
            CspApiClient client,
            String appId,
            String pushToken,
            String analyticsDebugMode,
            boolean broadcastPushToken);

    public IResult getTokens(CspApiClient client, String appId);

    public IResult getPolicyItem(
            CspApiClient client,
            String appId,
            String ngcModuleName);

    public IResult getPolicy(CspApiClient client, String appId);

    public IResult getCustomPolicy(CspApiClient client, String appId);

    public IResult getAppInfo(CspApiClient client, String appId);

    public IResult getSHPRouterIdSync(CspApiClient client);

    public IResult createLookup(
            CspApiClient client,
            String appID,
            String dbName);

    public IResult configureEndPoint(CspApiClient client, String baseUrl);
}
