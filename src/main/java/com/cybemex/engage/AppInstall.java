/*
 * Holds the attribution details of an app install that came through a smart link, and converts
 * them to and from JSON for storage. One constructor copies the link's fields and the install time
 * from a SmartLink. fromJson rebuilds an instance from text produced by toJson or toString. Fields
 * are package-private so SDK code can fill them directly, while other callers read them through
 * the getters.
 */
package com.cybemex.engage;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppInstall {
    String googlePlayReferrer;
    EngageInstallType installType;
    String smartLinkId;
    String smartLinkClickId;
    String smartLinkUrl;
    String referrer;
    String client;
    String transactionId;
    String channel;
    EngageSmartLinkAction action;
    String deeplink;
    EngageSmartLinkFallback fallback;
    String fallbackUrl;
    String minimumClientVersion;
    String maximumClientVersion;
    /**
     * campaign, utm and data are kept as raw JSON objects and passed through unchanged in both
     * directions.
     */
    JSONObject campaign;
    JSONObject utm;
    JSONObject data;
    /**
     * Kept as a Date and written to JSON as epoch milliseconds.
     */
    Date installDate;

    public AppInstall() {
    }

    /**
     * referrer, transactionId, channel and installDate are read with the strict getters, so a
     * missing one throws JSONException. Every other string key falls back to an empty string, and
     * the three object keys fall back to null.
     */
    static AppInstall fromJson(final String installData) throws JSONException {
        final JSONObject json = new JSONObject(installData);
        final AppInstall install = new AppInstall();
        install.smartLinkId = json.optString("smartLinkId");
        install.smartLinkClickId = json.optString("smartLinkClickId");
        install.smartLinkUrl = json.optString("smartLinkUrl");
        install.referrer = json.getString("referrer");
        install.client = json.optString("client");
        install.transactionId = json.getString("transactionId");
        install.channel = json.getString("channel");
        install.action = EngageSmartLinkAction.parse(json.optString("action"));
        install.deeplink = json.optString("deeplink");
        install.fallback = EngageSmartLinkFallback.parse(json.optString("fallback"));
        install.fallbackUrl = json.optString("fallbackUrl");
        install.minimumClientVersion = json.optString("minimumClientVersion");
        install.maximumClientVersion = json.optString("maximumClientVersion");
        install.googlePlayReferrer = json.optString("googlePlayReferrer");
        install.installType = EngageInstallType.parse(json.optString("installType"));
        install.campaign = json.optJSONObject("campaign");
        install.utm = json.optJSONObject("utm");
        install.data = json.optJSONObject("data");
        // Expects epoch milliseconds, which is the format toJson writes.
        install.installDate = new Date(json.getLong("installDate"));
        return install;
    }

    /**
     * In org.json, put with a null value removes the key, so null fields are left out. After a
     * round trip through fromJson, a null string comes back as an empty string and a null object
     * stays null. A JSONException is only logged, so the returned object may be partly filled.
     */
    final JSONObject toJson() {
        final JSONObject installData = new JSONObject();

        try {
            installData.put("smartLinkId", smartLinkId);
            installData.put("smartLinkClickId", smartLinkClickId);
            installData.put("smartLinkUrl", smartLinkUrl);
            installData.put("referrer", referrer);
            installData.put("client", client);
            installData.put("transactionId", transactionId);
            installData.put("channel", channel);
            installData.put("action", action.toString());
            installData.put("deeplink", deeplink);
            installData.put("fallback", fallback.toString());
            installData.put("fallbackUrl", fallbackUrl);
            installData.put("minimumClientVersion", minimumClientVersion);
            installData.put("maximumClientVersion", maximumClientVersion);
            installData.put("googlePlayReferrer", googlePlayReferrer);
            installData.put("installType", installType.toString());
            installData.put("campaign", campaign);
            installData.put("utm", utm);
            installData.put("data", data);
            installData.put("installDate", installDate.getTime());
        } catch (JSONException e) {
            Log.e("ENGAGE-AppInstall", "Error populating App Install Request", e);
        }

        return installData;
    }

    public final EngageSmartLinkAction getAction() {
        return action;
    }

    public final JSONObject getCampaign() {
        return campaign;
    }

    public final String getChannel() {
        return channel;
    }

    public final String getClient() {
        return client;
    }

    public final JSONObject getData() {
        return data;
    }

    public final String getDeeplink() {
        return deeplink;
    }

    public final EngageSmartLinkFallback getFallback() {
        return fallback;
    }

    public final String getFallbackUrl() {
        return fallbackUrl;
    }

    public final String getGooglePlayReferrer() {
        return googlePlayReferrer;
    }

    /**
     * Returns the stored Date instance itself, so a caller that changes it also changes this
     * record.
     */
    public final Date getInstallDate() {
        return installDate;
    }

    public final EngageInstallType getInstallType() {
        return installType;
    }

    public final String getMaximumClientVersion() {
        return maximumClientVersion;
    }

    public final String getMinimumClientVersion() {
        return minimumClientVersion;
    }

    public final String getReferrer() {
        return referrer;
    }

    public final String getSmartLinkClickId() {
        return smartLinkClickId;
    }

    public final String getSmartLinkId() {
        return smartLinkId;
    }

    public final String getSmartLinkUrl() {
        return smartLinkUrl;
    }

    public final String getTransactionId() {
        return transactionId;
    }

    public final JSONObject getUtm() {
        return utm;
    }

    @Override
    @NonNull
    public final String toString() {
        // Produces the same JSON text that toJson builds, so the result can be given back to
        // fromJson.
        return toJson().toString();
    }

    /**
     * Builds an install record from a resolved smart link and the time of install.
     * googlePlayReferrer and installType are not set here and stay null.
     */
    public AppInstall(final SmartLink link, final Date installDate) {
        this.smartLinkId = link.getId();
        this.smartLinkClickId = link.getClickId();
        this.smartLinkUrl = link.getShortUrl();
        this.referrer = link.getReferrer();
        this.client = link.getClient();
        this.transactionId = link.getTransactionId();
        this.channel = link.getChannel();
        this.action = link.getAction();
        this.deeplink = link.getDeeplink();
        this.fallback = link.getFallback();
        this.fallbackUrl = link.getFallbackUrl();
        this.minimumClientVersion = link.getMinimumClientVersion();
        this.maximumClientVersion = link.getMaximumClientVersion();
        this.campaign = link.getCampaign();
        this.utm = link.getUtm();
        this.data = link.getData();
        this.installDate = installDate;
    }
}
