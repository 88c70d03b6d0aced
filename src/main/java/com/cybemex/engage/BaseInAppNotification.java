/*
 * Shared base for in-app notification views that take their content from a NotificationPayload and
 * report what happens to them. Subclasses supply the layout id and the dismiss logic, and they
 * call the helpers here. setSubtitle, setContentStyle and setButtonStyle apply the payload's
 * styling. scheduleAutoDismiss and scheduleExpiration post timers on the main looper, and
 * onNotificationDisplayed records each display. The display, button and collapse paths send HTTP
 * delivery receipts or broadcast an EngageNotificationAction to the app's own package.
 */
package com.cybemex.engage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseInAppNotification implements InAppNotification {
    /**
     * File extensions tried, in this order, when looking up a font under assets/fonts.
     */
    private static final List<String> FONT_EXTENSIONS = new ArrayList<String>() {{
        add("otf");
        add("ttf");
        add("woff");
        add("woff2");
        add("eot");
        add("svg");
    }};
    /**
     * Expected to be the host Activity. canDisplay, getActivity and hideKeyboard all return false,
     * null or nothing for any other kind of context.
     */
    private Context context;
    private NotificationPayload payload;
    /**
     * Records whether the notification was shown while the app was in the foreground. It selects
     * the _Foreground event names in onNotificationDisplayed.
     */
    private final boolean foreground;
    /**
     * Bound to the main looper so that the auto-dismiss and expiration callbacks run on the UI
     * thread, whichever thread built the notification.
     */
    private final Handler mainHandler;

    protected BaseInAppNotification(final Context context, final NotificationPayload payload, final boolean foreground) {
        this.context = context;
        this.payload = payload;
        this.foreground = foreground;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns false when the context is missing, is not an Activity, or belongs to an Activity
     * that is finishing or already destroyed.
     */
    protected boolean canDisplay() {
        if (getContext() == null || !(getContext() instanceof Activity)) {
            return false;
        }

        final Activity activity = (Activity) context;
        return !activity.isDestroyed() && !activity.isFinishing();
    }

    @Override
    public boolean collapse(final String collapseKey, final boolean sendCollapseReceipt) {
        // A null or empty key never matches, so no receipt is sent for it.
        if (TextUtils.isEmpty(collapseKey)) {
            return false;
        }

        // Matches only this payload's own collapseKey. A receipt with status Collapsed is sent
        // only when the caller asks for it.
        final boolean collapsed = collapseKey.equals(payload.collapseKey);

        if (collapsed && sendCollapseReceipt) {
            sendDeliveryReceipt(Engage.getAppContext(), "Collapsed", getPayload());
        }

        return collapsed;
    }

    /**
     * A button is shown only if it exists, its action type is neither UNKNOWN nor NONE, and it has
     * label text.
     */
    protected boolean displayButton(final NotificationContent.NotificationButton button) {
        return button != null &&
                button.actionType != EngageNotificationActionType.UNKNOWN &&
                button.actionType != EngageNotificationActionType.NONE &&
                !TextUtils.isEmpty(button.text);
    }

    protected boolean displayButton1() {
        return displayButton(getPayload().content.button1);
    }

    protected boolean displayButton2() {
        return displayButton(getPayload().content.button2);
    }

    @Override
    public abstract void dismiss(String dismissReason);

    @Override
    protected void finalize() throws Throwable {
        String.format(Locale.US, "Finalizing In App notification. TransactionId=%s, Type=%s", payload.transactionId, payload.content.type);
        context = null;
        payload = null;
        super.finalize();
    }

    protected Activity getActivity() {
        return getContext() instanceof Activity ? (Activity) context : null;
    }

    protected Context getContext() {
        return context;
    }

    @Override
    public String getId() {
        // Joins the transaction id and user id with a dash: transaction t1 and user u1 give
        // "t1-u1".
        return String.format("%s-%s", payload.transactionId, payload.userId);
    }

    protected abstract int getLayoutId();

    protected LayoutInflater getLayoutInflater() {
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public NotificationPayload getPayload() {
        return payload;
    }

    @Override
    public Constants.Engage.InAppMessageType getType() {
        return payload.content.type;
    }

    @Override
    public UUID getUserId() {
        return payload.userId;
    }

    /**
     * Acts only when the context is an Activity with a focused view, and then hides the soft
     * keyboard for that view's window.
     */
    protected void hideKeyboard() {
        if (!(getContext() instanceof Activity)) {
            return;
        }

        final Activity activity = (Activity) getContext();
        final View view = activity.getCurrentFocus();

        if (view != null) {
            String.format(Locale.US, "Hiding keyboard and removing focus from View=%s, Id=%d", view.getClass().getSimpleName(), view.getId());
            final InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Increments the display count in content.displayData, broadcasts a display action, tracks an
     * event, and saves the payload again while displays remain.
     */
    protected void onNotificationDisplayed() {
        JSONObject displayData = getPayload().content.displayData;

        if (displayData == null) {
            displayData = new JSONObject();
        }

        // A missing counter counts as 0, so the first display writes 1.
        final int newDisplayCount = displayData.optInt(NotificationContent.DISPLAY_COUNT, 0) + 1;

        try {
            displayData.put(NotificationContent.DISPLAY_COUNT, newDisplayCount);
        } catch (JSONException e) {
            String.format(Locale.US, "Error updating DisplayCount=%d for In App Notification TransactionId=%s", newDisplayCount, getPayload().transactionId);
            Log.w("ENG-BInAppNotifPresentr", "Error updating display count for In App Notification");
        }

        // Writes the object back, so a payload that had no displayData now carries one holding the
        // count.
        getPayload().content.displayData = displayData;
        InAppNotificationManager.getInstance();

        final NotificationPayload displayedPayload = getPayload();
        final EngageNotificationAction action = new EngageNotificationAction(displayedPayload,
                EngageNotificationActionType.parse(displayedPayload.content.type.toString()));
        final DisplayEvent displayEvent = new DisplayEvent(displayedPayload.content.type, foreground);
        final String eventName;
        // Chooses one of four event names: system overlay or other in-app type, each with or
        // without the _Foreground suffix depending on the foreground flag.
        if (displayEvent.type == Constants.Engage.InAppMessageType.SYSTEM_OVERLAY) {
            eventName = displayEvent.foreground ? "System_Overlay_Displayed_Foreground" : "System_Overlay_Displayed";
        } else {
            eventName = displayEvent.foreground ? "In_App_Displayed_Foreground" : "In_App_Displayed";
        }

        final Context appContext = Engage.getAppContext();
        final Intent intent = new Intent("com.cybemex.engage.notification.action");
        intent.setPackage(EngageUtils.getPackageName(appContext));
        intent.putExtra("notificationAction", action);
        // The broadcast is limited to the app's own package and to receivers that hold the SDK
        // broadcast permission.
        appContext.sendBroadcast(intent, EngageUtils.getBroadcastPermission(appContext));
        InAppNotificationManager.trackEvent(Engage.getAppContext(), eventName, displayedPayload);

        // The payload is saved again only while the new count is below maxDisplayCount. With a
        // maximum of 3, it is saved after displays 1 and 2 and not after display 3.
        if (newDisplayCount < getPayload().content.maxDisplayCount) {
            SdkPreferences.getInstance(getContext()).saveInAppNotification(getPayload());
        }
    }

    /**
     * Only sends the Expired receipt for this payload; it does not dismiss the view.
     */
    protected void onNotificationExpired() {
        sendDeliveryReceipt(context, "Expired", payload);
    }

    /**
     * Works in this order: a receipt whose status is the given actionId, a broadcast of the
     * action, removal of the payload from SdkPreferences, and removal of this notification from
     * the InAppNotificationManager.
     */
    protected void processButtonAction(final Context context, final EngageNotificationAction action, final String actionId) {
        sendDeliveryReceipt(context, actionId, action);

        final Intent intent = new Intent("com.cybemex.engage.notification.action");
        intent.setPackage(EngageUtils.getPackageName(context));
        intent.putExtra("notificationAction", action);
        context.sendBroadcast(intent, EngageUtils.getBroadcastPermission(context));

        SdkPreferences.getInstance(context).removeInAppNotification(getPayload(), true, true);
        final InAppNotificationManager manager = InAppNotificationManager.getInstance();
        final EngageNotificationActionType actionType = action.getActionType();
        manager.remove(this);

        String.format(Locale.US, "Notification Id=%s, ActionType=%s removed from currentNotifications. Displayed Notifications=%s",
                getId(), actionType, manager.displayedNotifications);
    }

    /**
     * A delay of 0 or more posts dismiss("Auto_Dismiss"), and a negative delay turns auto-dismiss
     * off. The delay is in seconds, so 5 becomes 5000 ms.
     */
    protected void scheduleAutoDismiss() {
        if (getPayload().content.autoDismissDelay >= 0) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final Constants.Engage.InAppMessageType type = getPayload().content.type;
                    String.format(Locale.US, "Auto Dismissing in app notification TransactionId=%s, Type=%s after Duration=%d",
                            getPayload().transactionId, type, getPayload().content.autoDismissDelay);
                    dismiss("Auto_Dismiss");
                }
            }, getPayload().content.autoDismissDelay * 1000);
        }
    }

    /**
     * Nothing is scheduled when there is no expiration info or the payload has already expired.
     * seconds takes priority over date: seconds 30 fires after 30000 ms, while seconds 0 with a
     * date ten minutes ahead fires after 600000 ms. A date already in the past gives 0, and a
     * duration of 0 schedules nothing.
     */
    protected void scheduleExpiration() {
        long expirationDuration = 0;
        final BaseNotification.Content.ExpirationInfo info = getPayload().content.expiration;

        if (info != null) {
            if (!ExpirationChecker.isExpired(getPayload())) {
                // Use Seconds before an actual date
                if (info.seconds > 0) {
                    expirationDuration = info.seconds * 1000;
                } else if (info.date != null) {
                    final Date now = new Date();
                    expirationDuration = info.date.getTime() - now.getTime();
                    if (expirationDuration <= 0) {
                        expirationDuration = 0;
                    }
                }

                if (expirationDuration > 0) {
                    final long finalExpirationDuration = expirationDuration;
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final Constants.Engage.InAppMessageType type = getPayload().content.type;
                            String.format(Locale.US, "Expired in app notification TransactionId=%s, Type=%s, Duration=%d",
                                getPayload().transactionId, type, finalExpirationDuration);
                            onNotificationExpired();
                        }
                    }, expirationDuration);
                }
            }
        }
    }

    /**
     * Receipt for a button action: the notification data comes from the action rather than from
     * displayData, while notificationType still comes from this notification's payload.
     */
    protected void sendDeliveryReceipt(final Context context, final String deliveryStatus, final EngageNotificationAction action) {
        final DeliveryReceiptSender sender = new HttpDeliveryReceiptSender();
        final DeliveryReceiptRequest request = new DeliveryReceiptRequest(context, deliveryStatus, action, action.getNotificationData());
        request.notificationType = getPayload().content.type.toString();
        sender.send(context, request);
    }

    /**
     * The label is always set, but colors, font and size are applied only when the button defines
     * a style. The font name comes from the notification's shared text style. Buttons are never
     * centered, and isFirstButton is passed as the bold flag, so the first button's font is bold.
     */
    protected void setButtonStyle(final Context context
            , final Button button
            , final NotificationContent.NotificationButton buttonDef
            , final boolean isFirstButton) {
        button.setText(buttonDef.text);

        final NotificationContent.ButtonStyle style = buttonDef.style;

        if (style != null) {
            final String systemTypeface = getPayload().content.textStyle != null
                    ? getPayload().content.textStyle.fontName
                    : null;
            setBackgroundColorFromString(button, style.backgroundColor);
            setTextViewStyle(context
                    , button
                    , style.textColor
                    , systemTypeface
                    , style.fontSize
                    , false
                    , isFirstButton);
        }
    }

    protected void setContentStyle(final View wrapperView
            , final TextView title
            , final TextView subtitle
            , final TextView content) {
        // Nothing is styled when the payload has no text style. Title and subtitle are bold, and
        // content is not.
        if (getPayload().content.textStyle != null) {
            final NotificationContent.TextStyle textStyle = getPayload().content.textStyle;
            setBackgroundColorFromString(wrapperView, textStyle.backgroundColor);
            setTextViewStyle(getContext(), title, textStyle.titleColor, textStyle.fontName, textStyle.titleFontSize, textStyle.titleCentered, true);

            // A banner that asks for size 30 gets 24, while any other message type keeps 30.
            int contentFontSize = textStyle.contentFontSize;

            // Banner content font size is capped at 24.
            if (getPayload().content.type == Constants.Engage.InAppMessageType.BANNER && contentFontSize > 24) {
                contentFontSize = 24;
            }

            setTextViewStyle(getContext(), content, textStyle.contentColor, textStyle.fontName, contentFontSize, textStyle.contentCentered, false);

            // Subtitle styling is skipped when there is no subtitle text, which is when
            // setSubtitle hides that view.
            if (!TextUtils.isEmpty(getPayload().content.subtitle)) {
                setTextViewStyle(getContext(), subtitle, textStyle.subtitleColor, textStyle.fontName, textStyle.subtitleFontSize, textStyle.subtitleCentered, true);
            }
        }
    }

    /**
     * Ignores a null view. Hides the subtitle when the payload has no subtitle text, and otherwise
     * shows it with that text.
     */
    protected void setSubtitle(final TextView subtitle) {
        if (subtitle == null) {
            return;
        }

        if (TextUtils.isEmpty(getPayload().content.subtitle)) {
            subtitle.setVisibility(View.GONE);
        } else {
            subtitle.setVisibility(View.VISIBLE);
            subtitle.setText(getPayload().content.subtitle);
        }
    }

    /**
     * Applies each setting only when it is given: an empty color or font keeps the current one, a
     * size of 0 or less keeps the current size, and centered false leaves the gravity unchanged.
     * Sizes are in scaled pixels.
     */
    protected void setTextViewStyle(final Context context, final TextView textView
            , final String colorString, final String systemTypeface, final int fontSize
            , final boolean centered, final boolean bold) {
        if (textView == null) {
            return;
        }

        // Set Color
        if (!TextUtils.isEmpty(colorString)) {
            try {
                // A string that Color.parseColor rejects, such as "blue-ish", is logged and the
                // current text color is kept.
                textView.setTextColor(Color.parseColor(colorString));
            } catch (Exception e) {
                String.format(Locale.US, "Error setting TextView Color. Color=%s", colorString);
                Log.w("ENG-BInAppNotifPresentr", "Unable to parse color for TextView. Using default color");
            }
        }

        // Set Typeface
        if (!TextUtils.isEmpty(systemTypeface)) {
            // A font name with no matching asset yields null, and that null is passed on to
            // setTypeface.
            final Typeface typeface = loadTypeface(context, systemTypeface);

            if (bold) {
                textView.setTypeface(typeface, Typeface.BOLD);
            } else {
                textView.setTypeface(typeface);
            }
        }

        // Set Font Size
        if (fontSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }

        // Set alignment
        if (centered) {
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }

    @Override
    @NonNull
    public String toString() {
        final NotificationContent content = getPayload().content;
        return String.format(Locale.US, "Type=%s, TransactionId=%s, UserId=%s, DisplayCount=%d",
                content.type,
                getPayload().transactionId,
                getPayload().userId,
                getPayload().displayCount);
    }

    /**
     * Ignores an empty color or a null view. A color that Color.parseColor rejects leaves the
     * background unchanged.
     */
    private static void setBackgroundColorFromString(final View view, final String colorString) {
        if (TextUtils.isEmpty(colorString) || view == null) return;

        try {
            view.setBackgroundColor(Color.parseColor(colorString));
        } catch (Exception e) {
            String.format(Locale.US, "Error setting View Background Color. Color=%s", colorString);
            Log.w("ENG-BInAppNotifPresentr", "Unable to parse color for View Background. Using default color");
        }
    }

    /**
     * Drops everything from the first dot, so "OpenSans.ttf" becomes "OpenSans". It then tries
     * "OpenSans.otf", "OpenSans.ttf" and so on in FONT_EXTENSIONS order, loading the first
     * candidate that appears in assets/fonts. Returns null when no candidate is found, and
     * Typeface.DEFAULT when listing or loading throws.
     */
    private static Typeface loadTypeface(final Context context, final String systemTypeface) {
        Typeface typeface = null;

        try {
            final List<String> files = Arrays.asList(context.getAssets().list("fonts"));
            int extensionIndex = 0;

            // The loop stops at the first match because it requires typeface to still be null.
            while (typeface == null && extensionIndex < FONT_EXTENSIONS.size() - 1) {
                final String extension = FONT_EXTENSIONS.get(extensionIndex);
                final String requestedFilename = String.format(Locale.US, "%s.%s", systemTypeface.split("\\.")[0], extension);

                if (files.contains(requestedFilename)) {
                    typeface = Typeface.createFromAsset(context.getAssets(), String.format(Locale.US, "fonts/%s", requestedFilename));
                }

                extensionIndex++;
            }
        } catch (Exception e) {
            Log.e("ENG-BInAppNotifPresentr", "Error creating Typeface", e);
            String.format(Locale.US, "Error creating Typeface Font=%s", systemTypeface);
            typeface = Typeface.DEFAULT;
        }

        return typeface;
    }

    /**
     * Receipt for the whole payload: displayData is sent as the notification data, and the
     * payload's message type as notificationType.
     */
    protected void sendDeliveryReceipt(final Context context, final String deliveryStatus, final NotificationPayload payload) {
        final DeliveryReceiptSender sender = new HttpDeliveryReceiptSender();
        final DeliveryReceiptRequest request = new DeliveryReceiptRequest(context, deliveryStatus, payload, payload.content.displayData);
        request.notificationType = payload.content.type.toString();
        sender.send(context, request);
    }

    /**
     * Wraps the tapped button in an action and uses the button's text as the receipt status, so a
     * button labelled "Shop now" reports status "Shop now".
     */
    protected void processButtonAction(final Context context, final NotificationPayload payload, final NotificationContent.NotificationButton button) {
        final EngageNotificationAction action = new EngageNotificationAction(payload, button);
        processButtonAction(context, action, button.text);
    }
}
