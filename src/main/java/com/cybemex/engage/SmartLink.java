package com.cybemex.engage;

import android.util.Log;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Details of a smart link click
 *
 * @see SmartLinkCallback
 */
public class SmartLink implements Serializable {

    /**
     * Unique identifier for a single smart link
     */
    private String id;

    /**
     * Unique identifier for a single smart link click
     */
    private String clickId;

    /**
     * Id of the transaction associated with this smart link
     */
    private String transactionId;

    /**
     * Link that was clicked
     */
    private String shortUrl;

    /**
     * Referrer associated with the click
     */
    private String referrer;

    /**
     * Data associated with the smart link click
     */
    private JSONObject data;

    /**
     * Campaign information associated with the smart link click
     */
    private JSONObject campaign;

    /**
     * UTM information associated with the smart link click
     */
    private JSONObject utm;

    /**
     * Identifier for the client application
     */
    private String client;

    /**
     * Channel context associated with the smart link
     */
    private String channel;

    /**
     * Platform native behavior associated with navigating to the provided deeplink
     */
    private EngageSmartLinkAction action;

    /**
     * Application specific uri to open
     */
    private String deeplink;

    /**
     * Behavior indicator that will be applied when fallbackUrl needs to be evaluated
     */
    private EngageSmartLinkFallback fallback;

    /**
     * Fallback redirect url
     */
    private String fallbackUrl;

    /**
     * Optional App Store URL associated with the client
     */
    private String storeUrl;

    /**
     * Customizable message for prompting the user to update their client
     */
    private String updatePromptMessage;

    /**
     * Minimum client version required for the linked deeplink
     */
    private String minimumClientVersion;

    /**
     * Maximum client version this link can be used for
     */
    private String maximumClientVersion;

    /**
     * Optional user id associated with the smart link click
     */
    private String userId;

    /**
     * Date and time of the click, the current time when not provided
     */
    private Date clickDate;

    /**
     * Date and time the smart link was created, null when not provided
     */
    private Date createdDate;

    /**
     * Flag that indicates if the smart link has expired or not
     */
    private boolean expired;

    /**
     * Flag indicating the client is to prompt the user of an available update for the deeplink
     */
    private boolean promptToUpdate;

    /**
     * Flag indicating whether the click is attributed to an app install
     */
    private boolean appInstalled;

    /**
     * Flag indicating whether to deeplink or go straight to the fallback url
     */
    private boolean deeplinkEnabled;

    private final static long serialVersionUID = 4805844174235907214L;

    /**
     * Builder path: deeplinkEnabled is always true, appInstalled holds only for an INSTALL install
     * type, and storeUrl, updatePromptMessage and createdDate stay unset.
     */
    SmartLink(SmartLinkBuilder builder) {
        id = builder.id;
        clickId = builder.clickId;
        transactionId = builder.transactionId;
        shortUrl = builder.shortUrl;
        referrer = builder.referrer;
        client = builder.client;
        channel = builder.channel;
        action = builder.action;
        deeplink = builder.deeplink;
        fallback =  builder.fallback;
        fallbackUrl = builder.fallbackUrl;
        minimumClientVersion = builder.minimumClientVersion;
        maximumClientVersion = builder.maximumClientVersion;
        userId = builder.userId;
        clickDate = builder.clickDate;
        deeplinkEnabled = true;
        appInstalled = builder.installType == EngageInstallType.INSTALL;
        data = builder.data;
        campaign = builder.campaign;
        utm = builder.utm;
    }

    SmartLink(String json) throws JSONException {
        this(new JSONObject(json), null);
    }

    /**
     * transactionId, shortUrl, deeplink, fallback and fallbackUrl are required; if one is missing,
     * the error is logged and the fields after it keep their defaults, leaving a partly filled
     * object instead of throwing.
     */
    SmartLink(JSONObject json, String defaultReferrer) {
        try {
            id = json.optString("id");
            clickId = json.optString("clickId");
            client = json.optString("client");
            transactionId = json.getString("transactionId");
            shortUrl = json.getString("shortUrl");
            // The caller's referrer is used only when the JSON has no referrer key.
            referrer = json.optString("referrer", defaultReferrer);
            channel = json.optString("channel");
            // A missing action defaults to DEEPLINK.
            action = json.has("action")
                    ? EngageSmartLinkAction.parse(json.getString("action"))
                    : EngageSmartLinkAction.DEEPLINK;
            deeplink = json.getString("deeplink");
            fallback = EngageSmartLinkFallback.parse(json.getString("fallback"));
            fallbackUrl = json.getString("fallbackUrl");
            storeUrl = json.optString("storeUrl");
            minimumClientVersion = json.optString("minimumClientVersion");
            maximumClientVersion = json.optString("maximumClientVersion");
            updatePromptMessage = json.optString("updatePromptMessage");
            userId = json.optString("userId");
            // A missing clickDate becomes the time of parsing, so the same JSON parsed twice can
            // give different click times.
            clickDate = new Date(json.optLong("clickDate", System.currentTimeMillis()));
            // Zero or negative means no created date; toJson writes 0 for null, so the pair
            // round-trips.
            createdDate = json.optLong("createdDate", 0) > 0 ? new Date(json.getLong("createdDate")) : null;
            appInstalled = json.optBoolean("appInstalled", false);
            // Deeplinking is on unless the JSON turns it off explicitly.
            deeplinkEnabled = json.optBoolean("deeplinkEnabled", true);
            expired = json.optBoolean("expired", false);
            promptToUpdate = json.optBoolean("promptToUpdate", false);
            data = json.optJSONObject("data");
            campaign = json.optJSONObject("campaign");
            utm = json.optJSONObject("utm");
        } catch (JSONException e) {
            Log.e("ENGAGE-SmartLink", "Error creating SmartLink from JSON", e);
        }
    }

    /**
     * Convert the current instance to its JSON equivalent
     * @return JSONObject representation of current instance
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("clickId", clickId);
            json.put("client", client);
            json.put("transactionId", transactionId);
            json.put("shortUrl", shortUrl);
            json.put("referrer", referrer);
            json.put("channel", channel);
            // Throws on a null action; the catch then returns only the keys written so far.
            json.put("action", action.toString());
            json.put("deeplink", deeplink);
            json.put("fallback", fallback);
            json.put("fallbackUrl", fallbackUrl);
            json.put("storeUrl", storeUrl);
            json.put("minimumClientVersion", minimumClientVersion);
            json.put("maximumClientVersion", maximumClientVersion);
            json.put("updatePromptMessage", updatePromptMessage);
            json.put("userId", userId);
            // Throws on a null clickDate, which the builder path can leave unset.
            json.put("clickDate", clickDate.getTime());
            json.put("createdDate", (createdDate != null) ? createdDate.getTime() : 0);
            json.put("appInstalled", appInstalled);
            json.put("deeplinkEnabled", deeplinkEnabled);
            json.put("appInstalled", appInstalled);
            json.put("expired", expired);
            json.put("promptToUpdate", promptToUpdate);
            json.put("data", data);
            json.put("campaign", campaign);
            json.put("utm", utm);
        } catch (Exception e){
            Log.e("ENGAGE-SmartLink", "Error converting SmartLink to JSON", e);
        }
        return json;
    }

    /**
     * Convert the provided JSON String to a SmartLink instance
     * @return SmartLink instance
     * @throws JSONException if the String is not valid JSON
     */
    public static SmartLink fromJson(String json) throws JSONException {
        // Throws only when the string is not a JSON object; missing required fields are logged
        // inside the constructor instead.
        return new SmartLink(json);
    }

    /**
     * Get id associated with the current smart link
     * @return Smart link id
     */
    public String getId() {
        return id;
    }

    /**
     * Get id associated with the current smart link click
     * @return Id associated with the current smart link click
     */
    public  String getClickId() {
        return clickId;
    }

    /**
     * Get Engage transaction id associated with the current smart link
     * @return Engage transaction id associated with the current smart link
     */
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Get link that was clicked
     * @return Link that was clicked
     */
    public String getShortUrl() {
        return shortUrl;
    }

    /**
     * Get referrer for the current click
     * @return Referrer for the current click
     */
    public String getReferrer() {
        return referrer;
    }

    /**
     * Get client id associated with the current smart link
     * @return Client id associated with the current smart link
     */
    public String getClient() {
        return client;
    }

    /**
     * Get channel context associated with the current smart link
     * @return Channel context associated with the current smart link
     */
    public String getChannel() {
        return channel;
    }

    /**
     * Get platform native behavior associated with navigating to the provided deeplink
     * @return Platform native behavior associated with navigating to the provided deeplink
     */
    public EngageSmartLinkAction getAction() {
        return action;
    }

    /**
     * Get application specific uri to open
     * @return Application specific uri to open
     */
    public String getDeeplink() {
        return deeplink;
    }

    /**
     * Get the behavior indicator that will be applied when fallbackUrl needs to be evaluated
     * @return Behavior indicator that will be applied when fallbackUrl needs to be evaluated
     */
    public EngageSmartLinkFallback getFallback() {
        return fallback;
    }

    /**
     * Get fallback redirect url
     * @return Fallback redirect url
     */
    public String getFallbackUrl() {
        return fallbackUrl;
    }

    /**
     * Get optional App Store URL associated with the client
     * @return Optional App Store URL associated with the client
     */
    public String getStoreUrl() {
        return storeUrl;
    }

    /**
     * Get minimum client version required for the linked deeplink
     * @return Minimum client version required for the linked deeplink
     */
    public String getMinimumClientVersion() {
        return minimumClientVersion;
    }

    /**
     * Get maximum client version this link can be used for
     * @return Maximum client version this link can be used for
     */
    public String getMaximumClientVersion() {
        return maximumClientVersion;
    }

    /**
     * Get update message for the promptToUpdate flag
     * @return Update message for the promptToUpdate flag
     */
    public String getUpdatePromptMessage() {
        return updatePromptMessage;
    }

    /**
     * Get optional user id associated with the smart link click
     * @return Optional user id associated with the smart link click
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Get flag indicating the client is to prompt the user of an available update for the deeplink
     * @return Flag indicating the client is to prompt the user of an available update for the deeplink
     */
    public boolean isPromptToUpdate() {
        return promptToUpdate;
    }

    /**
     * Get data associated with the smart link click
     * @return JSONObject with the data associated with the smart link click
     */
    public JSONObject getData() {
        return data;
    }

    /**
     * Get campaign information associated with the smart link click
     * @return JSONObject with the campaign information associated with the smart link click
     */
    public JSONObject getCampaign() {
        return campaign;
    }

    /**
     * Get UTM information associated with the smart link click
     * @return JSONObject with the UTM information associated with the smart link click
     */
    public JSONObject getUtm() {
        return utm;
    }
}
