package com.cybemex.engage;

import org.json.JSONObject;

import java.util.Date;

/**
 * The values a smart link is assembled from when it is not parsed from JSON; the SmartLink
 * constructor that takes a builder copies them field by field.
 */
class SmartLinkBuilder {
    String id;
    String clickId;
    String transactionId;
    String shortUrl;
    String referrer;
    String client;
    String channel;
    EngageSmartLinkAction action;
    String deeplink;
    EngageSmartLinkFallback fallback;
    String fallbackUrl;
    String minimumClientVersion;
    String maximumClientVersion;
    String userId;
    Date clickDate;
    EngageInstallType installType;
    JSONObject data;
    JSONObject campaign;
    JSONObject utm;
}
