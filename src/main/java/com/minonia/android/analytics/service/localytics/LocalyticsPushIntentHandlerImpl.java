/*
 * Interprets Localytics push payloads for the app. handleBundleExtra sorts a notification's extras
 * into feature, action, attachment, deep-link or plain-message kinds and stores the values in
 * instance fields, which the getters and is-Notification checks then report. feedContentIntent
 * rewrites a notification intent so that its url extra opens through an ACTION_VIEW launch intent
 * carrying a Localytics token. getContentIntentRequestCode reads a request code from the "ll"
 * JSON. A bundle counts as a Localytics push only when it holds an "ll" key, and the getters
 * reflect only what handleBundleExtra has stored.
 */
package com.minonia.android.analytics.service.localytics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.localytics.androidx.Localytics;
import com.minonia.android.analytics.api.PushIntentHandler;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalyticsPushIntentHandlerImpl implements PushIntentHandler {

    private static final String LOG_TAG = LocalyticsPushIntentHandlerImpl.class.getName();

    private static final String FEATURE = "feature";

    private static final String PUSH_MESSAGE = "message";

    private final Log log;

    private final Context context;

    /**
     * Holds the last bundle given to handleBundleExtra and may be null; createButtonsMap reads
     * from it, so it must be set first.
     */
    private Bundle bundle;

    private String notificationMessage;

    private String featureType;

    private String actionType;

    private String attachmentUrl;

    private String deeplinkUrl;

    /**
     * Built only in the action branch of handleBundleExtra; getNotificationButtons hides it when
     * it is empty.
     */
    private Map<String, String> notificationButtons;

    private TextUtils textUtils;

    @Inject
    public  LocalyticsPushIntentHandlerImpl(Log log,
                                               Context context,
                                               TextUtils textUtils) {
        this.log = log;
        this.context = context;
        this.textUtils = textUtils;
    }

    @NonNull
    public Intent createIntent(@NonNull String url) {
        // setFlags replaces any existing flags with FLAG_ACTIVITY_NEW_TASK, which Android requires
        // when an activity is started from a non-activity Context.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Copies up to three label/action pairs from bundle under their original keys, skipping values
     * that textUtils reports empty and trimming the rest. For example, a firstButtonLabel of "
     * Open " and no other button keys yields {firstButtonLabel=Open}.
     */
    private Map<String, String> createButtonsMap() {
        Map<String, String> buttonsMap = new HashMap<>();
        String label = bundle.getString("firstButtonLabel");
        if (!textUtils.isEmpty(label)) {
            buttonsMap.put("firstButtonLabel", label.trim());
        }
        String action = bundle.getString("firstButtonAction");
        if (!textUtils.isEmpty(action)) {
            buttonsMap.put("firstButtonAction", action.trim());
        }
        label = bundle.getString("secondButtonLabel");
        if (!textUtils.isEmpty(label)) {
            buttonsMap.put("secondButtonLabel", label.trim());
        }
        action = bundle.getString("secondButtonAction");
        if (!textUtils.isEmpty(action)) {
            buttonsMap.put("secondButtonAction", action.trim());
        }
        label = bundle.getString("thirdButtonLabel");
        if (!textUtils.isEmpty(label)) {
            buttonsMap.put("thirdButtonLabel", label.trim());
        }
        action = bundle.getString("thirdButtonAction");
        if (!textUtils.isEmpty(action)) {
            buttonsMap.put("thirdButtonAction", action.trim());
        }
        return buttonsMap;
    }

    /**
     * Removes the ll_deep_link_url extra; feedContentIntent calls this last for every non-null
     * intent, whether or not a url was found.
     */
    private void disableLaunchIntentOption(final Intent intent) {
        intent.removeExtra("ll_deep_link_url");
    }

    private void handleFeatureExtra(Bundle extrasBundle) {
        // The message is always stored, but featureType is assigned only when the message is
        // non-empty; a feature key with a blank message leaves featureType as it was.
        this.notificationMessage = extrasBundle.getString(PUSH_MESSAGE);
        // If the notification doesn't contain a message, do not handle the custom extras
        if (!textUtils.isEmpty(this.notificationMessage)) {
            this.featureType = extrasBundle.getString(FEATURE);
        }
    }

    @Override
    public void feedContentIntent(final Intent intent) {
        // A null intent is ignored entirely.
        if (intent != null) {
            if (isPushIntent(intent.getExtras())) {
                // This step runs only for Localytics pushes, meaning extras holding "ll", and it
                // runs before the url is read.
                LocalyticsWorkAround.INSTANCE.addPackageNamePrefix(context, "ll", intent);
                log.d(LOG_TAG, "feedContentIntent, after work around: %s", intent.getExtras());
            }
            final String url = getContentIntentUrl(intent.getExtras());
            log.d(LOG_TAG, "feedContentIntent, url: %s", url);
            // Without a url extra, no launch intent or token is attached, but the deep-link extra
            // is still removed below.
            if (url != null) {
                intent.putExtra("ll_launch_intent", createIntent(url));
                // The Localytics local authentication token travels with the launch intent under
                // ll_launch_intent_token.
                intent.putExtra("ll_launch_intent_token", getLocalyticsLocalAuthenticationToken());
            }
            disableLaunchIntentOption(intent);
        }
    }

    @Override
    public String getActionType() {
        return this.actionType;
    }

    @Override
    public String getAttachmentUrl() {
        return this.attachmentUrl;
    }

    @Override
    public int getContentIntentRequestCode(final Bundle payload, final int requestCode) {
        // Payloads that are not Localytics pushes, including null, return the caller's requestCode
        // unchanged.
        if (isPushIntent(payload)) {
            try {
                final JSONObject json = getNewJsonObject(payload.getString("ll"));
                // The "ll" extra is parsed as JSON and its "ca" integer is returned, so {"ca":42}
                // gives 42. Malformed JSON or a missing or non-numeric "ca" raises JSONException,
                // which is logged before falling back to requestCode.
                return json.getInt("ca");
            } catch (JSONException exc) {
                log.e(LOG_TAG, "JSONException:", exc);
            }
        }
        return requestCode;
    }

    public String getContentIntentUrl(final Bundle payload) {
        // Both a null payload and a missing url key give null.
        return payload != null ? payload.getString("url") : null;
    }

    @Override
    public String getDeeplinkUrl() {
        return this.deeplinkUrl;
    }

    @Override
    public String getFeatureType() {
        return this.featureType;
    }

    public String getLocalyticsLocalAuthenticationToken() {
        return Localytics.getLocalAuthenticationToken();
    }

    public JSONObject getNewJsonObject(final String json) throws JSONException {
        return new JSONObject(json);
    }

    @Override
    public Map<String, String> getNotificationButtons() {
        // A map that is empty or was never built is reported as null, so callers need only a null
        // check.
        if (this.notificationButtons != null && this.notificationButtons.size() > 0) {
            return this.notificationButtons;
        }
        return null;
    }

    @Override
    public String getNotificationMessage() {
        return this.notificationMessage;
    }

    @Override
    public Bundle getPushBundle() {
        return this.bundle;
    }

    @Override
    public void handleBundleExtra(Bundle extrasBundle) {
        // The bundle is stored before the null check, so a null bundle clears getPushBundle's
        // result but no other field.
        this.bundle = extrasBundle;
        if (extrasBundle != null) {
            // Ensure both FEATURE and PUSH_MESSAGE handled together
            if (extrasBundle.containsKey(FEATURE) && extrasBundle.containsKey(PUSH_MESSAGE)) {
                handleFeatureExtra(extrasBundle);
            } else if (extrasBundle.containsKey("action")) {
                this.actionType = extrasBundle.getString("action");
                this.notificationMessage = extrasBundle.getString(PUSH_MESSAGE);
                this.notificationButtons = createButtonsMap();
            } else if (extrasBundle.containsKey("ll_attachment_url")) {
                this.attachmentUrl = extrasBundle.getString("ll_attachment_url");
                // The deep link is optional when an attachment is present.
                if (extrasBundle.containsKey("url")) {
                    this.deeplinkUrl = extrasBundle.getString("url");
                }
                this.notificationMessage = extrasBundle.getString(PUSH_MESSAGE);
            } else if (extrasBundle.containsKey("url")) {
                this.deeplinkUrl = extrasBundle.getString("url");
                this.notificationMessage = extrasBundle.getString(PUSH_MESSAGE);
            } else if (extrasBundle.containsKey(PUSH_MESSAGE)) {
                this.notificationMessage = extrasBundle.getString(PUSH_MESSAGE);
            }
        }
    }

    @Override
    public boolean isActionBasedNotification() {
        // Each is-Notification check tests whether handleBundleExtra has left the matching field
        // non-empty according to textUtils.
        return !textUtils.isEmpty(this.actionType);
    }

    @Override
    public boolean isAttachmentUrlNotification() {
        return !textUtils.isEmpty(this.attachmentUrl);
    }

    @Override
    public boolean isDeeplinkNotification() {
        return !textUtils.isEmpty(this.deeplinkUrl);
    }

    @Override
    public boolean isFeatureBasedNotification() {
        return !textUtils.isEmpty(this.featureType);
    }

    @Override
    public boolean isNotificationShownByAnalyticsSDK() {
        // The result is fixed at false regardless of the payload.
        return false;
    }

    @Override
    public boolean isPushIntent(final Bundle payload) {
        // Returns true only for a non-null bundle holding an "ll" key; the key's value is not
        // examined.
        return (payload != null && payload.containsKey("ll")) ? true : false;
    }

}
